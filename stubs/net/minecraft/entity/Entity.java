package net.minecraft.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.IExtendedEntityProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/** Stand-in for Minecraft's entity: world, position, look and life, its box and how it moves, watched data and saving. */
public abstract class Entity {
    private static int nextEntityId;

    /** entityId */
    public int field_145783_c = nextEntityId++;
    /** worldObj */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    /** rotationYaw, rotationPitch */
    public float field_70177_z;
    public float field_70125_A;
    /** isDead */
    public boolean field_70128_L;
    /** dimension */
    public int field_71093_bK;
    /** ticksExisted */
    public int field_70173_aa;
    protected UUID entityUniqueID = UUID.randomUUID();
    private final Map<String, IExtendedEntityProperties> extendedProperties = new HashMap<String, IExtendedEntityProperties>();

    public Entity(World world) {
        field_70170_p = world;
        if (world != null) field_71093_bK = world.field_73011_w.field_76574_g;
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
    }

    /** getUniqueID */
    public UUID func_110124_au() {
        return entityUniqueID;
    }

    /** getEntityId */
    public int func_145782_y() {
        return field_145783_c;
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        updateBoundingBox();
    }

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        // Minecraft also sets the prev and lastTick position here; this stub leaves them.
        func_70107_b(x, y, z);
        field_70177_z = yaw;
        field_70125_A = pitch;
    }

    /** getEyeHeight */
    public float func_70047_e() {
        return 0.0F;
    }

    /** getPosition(partialTicks): the eye position */
    public Vec3 func_70666_h(float partialTicks) {
        return Vec3.func_72443_a(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
    }

    /** getLook(partialTicks): the unit vector of yaw and pitch */
    public Vec3 func_70676_i(float partialTicks) {
        float yaw = field_70177_z * (float) Math.PI / 180.0F;
        float pitch = field_70125_A * (float) Math.PI / 180.0F;
        float horizontal = MathHelper.func_76134_b(pitch);
        return Vec3.func_72443_a(-MathHelper.func_76126_a(yaw) * horizontal, -MathHelper.func_76126_a(pitch),
            MathHelper.func_76134_b(yaw) * horizontal);
    }

    /** getDistanceSq */
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** setDead */
    public void func_70106_y() {
        field_70128_L = true;
    }

    /** onUpdate */
    public void func_70071_h_() {
        // Minecraft's also copies position and rotation to the prev fields; this stub only counts
        // ticks.
        field_70173_aa++;
    }

    public String registerExtendedProperties(String name, IExtendedEntityProperties properties) {
        // A name in use is overwritten here; Forge registers the new one under a changed name and
        // returns it.
        extendedProperties.put(name, properties);
        properties.init(this, field_70170_p);
        return name;
    }

    public IExtendedEntityProperties getExtendedProperties(String name) {
        return extendedProperties.get(name);
    }

    /** prevPosX, prevPosY, prevPosZ, prevRotationYaw, prevRotationPitch */
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    public float field_70126_B;
    public float field_70127_C;
    /** yOffset, width, height */
    public float field_70129_M;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    /** ridingEntity */
    public Entity field_70154_o;

    /** boundingBox: width by height, standing on the position */
    public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0, 0, 0, 0, 0, 0);

    /** Sets the box around the position, as setPosition does. */
    protected void updateBoundingBox() {
        double half = field_70130_N / 2.0F;
        double bottom = field_70163_u - field_70129_M;
        field_70121_D.func_72324_b(field_70165_t - half, bottom, field_70161_v - half, field_70165_t + half, bottom + field_70131_O, field_70161_v + half);
    }

    /** getLookVec */
    public Vec3 func_70040_Z() {
        return func_70676_i(1.0F);
    }

    /** getDistanceToEntity */
    public float func_70032_d(Entity other) {
        return (float) Math.sqrt(func_70068_e(other));
    }

    /** getDistanceSqToEntity */
    public double func_70068_e(Entity other) {
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    /** isEntityAlive */
    public boolean func_70089_S() {
        return !field_70128_L;
    }

    /** canBeCollidedWith */
    public boolean func_70067_L() {
        return false;
    }

    /** motionX, motionY, motionZ */
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    /** lastTickPosX, lastTickPosY, lastTickPosZ */
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    /** onGround, noClip */
    public boolean field_70122_E;
    public boolean field_70145_X;
    /** distanceWalkedModified, prevDistanceWalkedModified */
    public float field_70140_Q;
    public float field_70141_P;
    /** rand */
    protected Random field_70146_Z = new Random();
    /** dataWatcher: its slots are added by entityInit, which runs as the entity is built */
    protected DataWatcher field_70180_af = new DataWatcher();
    /** isImmuneToFire */
    protected boolean field_70178_ae;
    /** stepHeight */
    public float field_70138_W;

    {
        // This runs before the constructor body, so entityInit sees a null world; Minecraft sets
        // the world and adds slots 0 and 1 first.
        func_70088_a();
    }

    /** entityInit */
    protected void func_70088_a() {
    }

    /** setSize */
    protected void func_70105_a(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        updateBoundingBox();
    }

    /** setPositionAndRotation */
    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        // Minecraft also sets the prev position and rotation; this stub doesn't.
        func_70012_b(x, y, z, yaw, pitch);
    }

    /**
     * moveEntity: as far as the world's collision boxes let the box go, y first, then x, then z;
     * then the blocks it stands in act on it.
     */
    public void func_70091_d(double dx, double dy, double dz) {
        double wantedX = dx, wantedY = dy, wantedZ = dz;
        if (!field_70145_X) {
            List<?> boxes = field_70170_p.func_72945_a(this, field_70121_D.func_72321_a(dx, dy, dz));
            for (Object box : boxes) dy = ((AxisAlignedBB) box).func_72323_b(field_70121_D, dy);
            field_70121_D.func_72317_d(0.0D, dy, 0.0D);
            for (Object box : boxes) dx = ((AxisAlignedBB) box).func_72316_a(field_70121_D, dx);
            field_70121_D.func_72317_d(dx, 0.0D, 0.0D);
            for (Object box : boxes) dz = ((AxisAlignedBB) box).func_72322_c(field_70121_D, dz);
            field_70121_D.func_72317_d(0.0D, 0.0D, dz);
        } else {
            field_70121_D.func_72317_d(dx, dy, dz);
        }
        field_70165_t = (field_70121_D.field_72340_a + field_70121_D.field_72336_d) / 2.0D;
        field_70163_u = field_70121_D.field_72338_b + field_70129_M;
        field_70161_v = (field_70121_D.field_72339_c + field_70121_D.field_72334_f) / 2.0D;
        field_70122_E = wantedY != dy && wantedY < 0.0D;
        if (wantedX != dx) field_70159_w = 0.0D;
        if (wantedY != dy) field_70181_x = 0.0D;
        if (wantedZ != dz) field_70179_y = 0.0D;
        // Landing only clears fallDistance here; Minecraft first calls fall with it.
        if (field_70122_E) field_70143_R = 0.0F;
        else if (dy < 0.0D) field_70143_R -= dy;
        func_145775_I();
    }

    /** doBlockCollisions: onEntityCollidedWithBlock of each block the entity's box is in */
    protected void func_145775_I() {
        double half = field_70130_N / 2.0D;
        int minX = MathHelper.func_76128_c(field_70165_t - half + 0.001D);
        int minY = MathHelper.func_76128_c(field_70163_u - field_70129_M + 0.001D);
        int minZ = MathHelper.func_76128_c(field_70161_v - half + 0.001D);
        int maxX = MathHelper.func_76128_c(field_70165_t + half - 0.001D);
        int maxY = MathHelper.func_76128_c(field_70163_u - field_70129_M + field_70131_O - 0.001D);
        int maxZ = MathHelper.func_76128_c(field_70161_v + half - 0.001D);
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    field_70170_p.func_147439_a(x, y, z).func_149670_a(field_70170_p, x, y, z, this);
                }
            }
        }
    }

    /** handleHealthUpdate: a status byte the server sent */
    public void func_70103_a(byte status) {
    }

    /** canBePushed */
    public boolean func_70104_M() {
        return false;
    }

    /** onCollideWithPlayer */
    public void func_70100_b_(EntityPlayer player) {
    }

    /** attackEntityFrom: a plain entity takes no damage */
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /** playSound: no sound plays here */
    public void func_85030_a(String name, float volume, float pitch) {
    }

    /** writeToNBT: position, motion, rotation, ground, dimension and id, then the entity's own data and its extended properties' */
    public void func_70109_d(NBTTagCompound tag) {
        NBTTagList pos = new NBTTagList();
        NBTTagList motion = new NBTTagList();
        for (double value : new double[] {field_70165_t, field_70163_u, field_70161_v}) pos.func_74742_a(new NBTTagDouble(value));
        for (double value : new double[] {field_70159_w, field_70181_x, field_70179_y}) motion.func_74742_a(new NBTTagDouble(value));
        NBTTagList rotation = new NBTTagList();
        rotation.func_74742_a(new NBTTagFloat(field_70177_z));
        rotation.func_74742_a(new NBTTagFloat(field_70125_A));
        tag.func_74782_a("Pos", pos);
        tag.func_74782_a("Motion", motion);
        tag.func_74782_a("Rotation", rotation);
        tag.func_74757_a("OnGround", field_70122_E);
        tag.func_74768_a("Dimension", field_71093_bK);
        tag.func_74772_a("UUIDMost", entityUniqueID.getMostSignificantBits());
        tag.func_74772_a("UUIDLeast", entityUniqueID.getLeastSignificantBits());
        func_70014_b(tag);
        // Forge also saves getEntityData as ForgeData; this stub doesn't.
        for (IExtendedEntityProperties properties : extendedProperties.values()) properties.saveNBTData(tag);
    }

    /** readFromNBT: extended properties registered by then load their part */
    public void func_70020_e(NBTTagCompound tag) {
        NBTTagList pos = tag.func_150295_c("Pos", 6);
        NBTTagList motion = tag.func_150295_c("Motion", 6);
        NBTTagList rotation = tag.func_150295_c("Rotation", 5);
        func_70012_b(pos.func_150309_d(0), pos.func_150309_d(1), pos.func_150309_d(2), rotation.func_150308_e(0),
            rotation.func_150308_e(1));
        field_70169_q = field_70142_S = field_70165_t;
        field_70167_r = field_70137_T = field_70163_u;
        field_70166_s = field_70136_U = field_70161_v;
        // Minecraft zeroes a saved motion component above 10 in size; this stub keeps it.
        field_70159_w = motion.func_150309_d(0);
        field_70181_x = motion.func_150309_d(1);
        field_70179_y = motion.func_150309_d(2);
        field_70122_E = tag.func_74767_n("OnGround");
        field_71093_bK = tag.func_74762_e("Dimension");
        if (tag.func_150297_b("UUIDMost", 4)) {
            entityUniqueID = new UUID(tag.func_74763_f("UUIDMost"), tag.func_74763_f("UUIDLeast"));
        }
        func_70037_a(tag);
        for (IExtendedEntityProperties properties : extendedProperties.values()) properties.loadNBTData(tag);
    }

    /** writeEntityToNBT */
    protected void func_70014_b(NBTTagCompound tag) {
    }

    /** readEntityFromNBT */
    protected void func_70037_a(NBTTagCompound tag) {
    }

    /** getCommandSenderName */
    public String func_70005_c_() {
        // Minecraft gives the translated entity name, with generic for an unregistered one; this
        // stub gives the class name.
        return getClass().getSimpleName();
    }

    private net.minecraft.nbt.NBTTagCompound customEntityData;

    /** Forge's free data of the entity, saved with it. */
    public net.minecraft.nbt.NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new net.minecraft.nbt.NBTTagCompound();
        return customEntityData;
    }

    /** fallDistance, velocityChanged, ignoreFrustumCheck */
    public float field_70143_R;
    public boolean field_70133_I;
    public boolean field_70158_ak;
    /** addedToChunk, chunkCoordX, chunkCoordY, chunkCoordZ */
    public boolean field_70175_ag;
    public int field_70176_ah;
    public int field_70162_ai;
    public int field_70164_aj;

    /** getDataWatcher */
    public DataWatcher func_70096_w() {
        return field_70180_af;
    }

    /** setPositionAndRotation2: the position a client is told */
    public void func_70056_a(double x, double y, double z, float yaw, float pitch, int increments) {
        func_70012_b(x, y, z, yaw, pitch);
    }

    /** getBoundingBox: the box others collide with, if any */
    public AxisAlignedBB func_70046_E() {
        return null;
    }

    /** getCollisionBox: the box this collides with when it meets the other, if any */
    public AxisAlignedBB func_70114_g(Entity other) {
        return null;
    }

    /** applyEntityCollision */
    public void func_70108_f(Entity other) {
    }

    /** copyDataFrom: takes the other entity's saved data, as a copy made in another world does */
    public void func_82141_a(Entity other, boolean unused) {
        NBTTagCompound tag = new NBTTagCompound();
        other.func_70109_d(tag);
        func_70020_e(tag);
    }

    /** writeToNBTOptional: saves a live, registered entity under its name */
    public boolean func_70039_c(NBTTagCompound tag) {
        String name = EntityList.func_75621_b(this);
        if (field_70128_L || name == null) return false;
        tag.func_74778_a("id", name);
        func_70109_d(tag);
        return true;
    }
}
