package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraftforge.common.IExtendedEntityProperties;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/** Stand-in for Minecraft's entity: world, position, look and life. */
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
        field_70173_aa++;
    }

    public String registerExtendedProperties(String name, IExtendedEntityProperties properties) {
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

    private net.minecraft.nbt.NBTTagCompound customEntityData;

    /** Forge's free data of the entity, saved with it. */
    public net.minecraft.nbt.NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new net.minecraft.nbt.NBTTagCompound();
        return customEntityData;
    }
}
