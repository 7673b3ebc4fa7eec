/*
 * Moves an assembled block structure through the world as one entity, driven by queued player
 * requests and a control byte taken from AirshipControlManager. On the side where field_72995_K is
 * false, each update first claims persistence through AirshipPersistenceData. It then validates
 * the pilot, ticks embedded tile entities, and drains the equipment, pilot, brake, docking,
 * inspection and disassembly requests. After that it moves the ship either by auto-docking or by
 * the control byte, then fires cannons. Both sides then carry passengers from the previous
 * platform pose to the new one through AirshipPlatformCarrier and refresh AirshipCollisionIndex.
 * Owner, structure revision, pilot id, brake, yaw and docking flags live in the entity's shared
 * data slots, while the structure itself travels as compressed NBT whose cache is cleared whenever
 * the structure or its equipment changes.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.magic.ManaElements;
import project.studio.manametalmod.mob.EntityMagicBallNew;

public class EntityAirship extends Entity {

    /**
     * Highest save format accepted on load; saves always write this value, and version 1 data is
     * still accepted without a valid airship id.
     */
    private static final int DATA_VERSION = 2;
    /**
     * Shared-data keys: func_70088_a registers each with a default and every getter and setter
     * uses the same number, so they must stay distinct within the entity.
     */
    private static final int OWNER_DATA = 20;
    private static final int REVISION_DATA = 21;
    private static final int PILOT_DATA = 22;
    private static final int BRAKE_DATA = 23;
    private static final int YAW_DATA = 24;
    private static final int AUTO_DOCK_DATA = 25;
    /**
     * Reach in blocks for chest and control interaction, used both as the ray length and as the
     * eye-to-block-box distance limit in isNearControl.
     */
    private static final double PILOT_INTERACTION_RANGE = 5.0D;
    /**
     * Consecutive failed range checks in validatePilot before the pilot is dropped; earlier
     * failures only freeze the pilot's motion.
     */
    private static final int PILOT_INVALID_GRACE_TICKS = 5;
    private static final double HORIZONTAL_SPEED = 0.15D;
    private static final double VERTICAL_SPEED = 0.12D;
    /**
     * Speed factor added per engine block; with 3 engines the multiplier is 1 + 0.30 * 3 = 1.9,
     * and at the cap of MAX_EFFECTIVE_ENGINES it is 4.0.
     */
    private static final double ENGINE_SPEED_BONUS = 0.30D;
    private static final int MAX_EFFECTIVE_ENGINES = 10;
    private static final float TURN_SPEED = 1.5F;
    /**
     * Calls skipped between volleys; because the cooldown is decremented and returned before
     * anything else, a volley is attempted once every 41 calls.
     */
    private static final int CANNON_COOLDOWN_TICKS = 40;
    private static final double CANNON_HORIZONTAL_RANGE = 32.0D;
    private static final double CANNON_DOWN_RANGE = 30.0D;
    private static final float CANNON_PROJECTILE_SPEED = 1.5F;
    private static final int AUTO_DOCK_SEARCH_RADIUS = 8;
    /**
     * Consecutive calls without any position or yaw change after which auto-docking gives up as
     * blocked.
     */
    private static final int AUTO_DOCK_STALL_LIMIT = 40;
    private static final double AUTO_DOCK_HORIZONTAL_SPEED = 0.15D;
    private static final double AUTO_DOCK_VERTICAL_SPEED = 0.12D;
    /**
     * Per-axis tolerance for counting a position as grid-aligned, used both for docking arrival
     * and for disassembly readiness.
     */
    private static final double DOCK_ALIGNMENT_EPSILON = 0.125D;

    /**
     * Replaced by an empty default-bounds structure whenever a setter receives null, so later code
     * can read it without a null check.
     */
    private AirshipStructure structure = new AirshipStructure(AirshipBuildBounds.createDefault(), null);
    private String airshipId = UUID.randomUUID().toString();
    private String ownerUuid = "";
    private int forwardDirection;
    /**
     * Cleared on load when the saved data fails the version, id, size or limit checks; while false
     * nobody can pilot and the first update removes the entity.
     */
    private boolean persistenceValid = true;
    /**
     * Set once the first update has tried to claim persistence; from then on setPersistentIdentity
     * no longer replaces the id.
     */
    private transient boolean persistenceChecked;
    /**
     * Lazily filled by getCompressedStructureData and dropped whenever the structure or its
     * equipment changes.
     */
    private byte[] compressedStructureData;
    private transient AirshipCollisionWorld collisionWorld;
    /**
     * The structure the collision world was built from, compared by reference so that assigning a
     * new structure forces a rebuild.
     */
    private transient AirshipStructure collisionWorldStructure;
    /**
     * Pose at the end of the previous update; until it is captured the platform getters fall back
     * to the live pose.
     */
    private transient boolean platformPoseReady;
    private transient double platformX;
    private transient double platformY;
    private transient double platformZ;
    private transient float platformYaw;
    private transient byte lastControlFlags;
    private transient EntityPlayerMP serverPilot;
    /**
     * Live chest inventories keyed by structure block index, recreated from stored tile data in
     * rebuildEquipment.
     */
    private transient Map<Integer, AirshipChestInventory> chestInventories = new HashMap<Integer, AirshipChestInventory>();
    /**
     * Structure copy with live chest and tile data merged in; null means getPersistentStructure
     * must build it again.
     */
    private transient AirshipStructure persistentStructureCache;
    private transient List<AirshipBlockData> cannonBlocks = Collections.emptyList();
    private transient int cannonCooldown;
    private transient AirshipDockingTarget autoDockTarget;
    /**
     * Entity id of the player who started auto-docking, or -1 when none; it is resolved again at
     * the end to report the outcome.
     */
    private transient int autoDockRequesterId = -1;
    private transient int autoDockStalledTicks;
    private transient int pilotInvalidTicks;

    /**
     * Bounds are computed immediately so the entity carries the default structure's size before
     * any structure is assigned.
     */
    public EntityAirship(World world) {
        super(world);
        this.field_70145_X = true;
        field_70158_ak = true;
        updateBounds();
    }

    /**
     * Registers each shared value with its default: empty owner, revision 0, no pilot (-1), brake
     * off, yaw 0, not docking.
     */
    @Override
    protected void func_70088_a() {
        field_70180_af.func_75682_a(OWNER_DATA, "");
        field_70180_af.func_75682_a(REVISION_DATA, Integer.valueOf(0));
        field_70180_af.func_75682_a(PILOT_DATA, Integer.valueOf(-1));
        field_70180_af.func_75682_a(BRAKE_DATA, Byte.valueOf((byte) 0));
        field_70180_af.func_75682_a(YAW_DATA, Float.valueOf(0.0F));
        field_70180_af.func_75682_a(AUTO_DOCK_DATA, Byte.valueOf((byte) 0));
    }

    public String getOwner() {
        return field_70180_af.func_75681_e(OWNER_DATA);
    }

    /**
     * Null becomes the empty string, and names longer than 64 characters are cut to their first
     * 64.
     */
    public void setOwner(String owner) {
        String safeOwner = owner != null ? owner : "";
        if (safeOwner.length() > 64) {
            safeOwner = safeOwner.substring(0, 64);
        }
        field_70180_af.func_75692_b(OWNER_DATA, safeOwner);
    }

    public String getAirshipId() {
        return airshipId;
    }

    /**
     * Accepts only a well-formed UUID, and only before the first update has claimed persistence;
     * later calls are ignored.
     */
    void setPersistentIdentity(String airshipId) {
        if (isUuid(airshipId) && !persistenceChecked) {
            this.airshipId = airshipId;
        }
    }

    void markPersistenceClaimed() {
        persistenceChecked = true;
    }

    public String getOwnerUuid() {
        return ownerUuid;
    }

    public int getForwardDirection() {
        return forwardDirection;
    }

    /**
     * floorMod keeps the value in 0..3 for negative input too, so -1 becomes 3 and 5 becomes 1.
     */
    public void setForwardDirection(int direction) {
        forwardDirection = Math.floorMod(direction, 4);
    }

    /**
     * An owner UUID that is not a parseable 36-character UUID is stored as empty, which makes
     * canPilot fall back to name matching.
     */
    public void setOwner(String owner, String ownerUuid) {
        setOwner(owner);
        this.ownerUuid = isUuid(ownerUuid) ? ownerUuid : "";
    }

    public void setOwner(EntityPlayer player) {
        if (player != null) {
            setOwner(player.func_70005_c_(),
                player.func_110124_au() != null ? player.func_110124_au().toString() : "");
        }
    }

    public int getStructureRevision() {
        return field_70180_af.func_75679_c(REVISION_DATA);
    }

    public AirshipStructure getStructure() {
        return structure;
    }

    /**
     * With no chest inventories and no active tiles, the live structure is returned as is.
     * Otherwise a copy is built once with tile data replaced per block index, first from the
     * collision world's active tiles and then from the chest inventories. A chest therefore wins
     * when both supply the same index. The copy stays cached until markEquipmentDirty or
     * rebuildEquipment clears it.
     */
    public AirshipStructure getPersistentStructure() {
        boolean hasActiveTiles = collisionWorld != null && collisionWorld.hasActiveTileEntities();
        if (chestInventories.isEmpty() && !hasActiveTiles) {
            return structure;
        }
        if (persistentStructureCache == null) {
            Map<Integer, NBTTagCompound> replacements = new HashMap<Integer, NBTTagCompound>();
            if (collisionWorld != null) {
                collisionWorld.writeActiveTileData(replacements);
            }
            for (Map.Entry<Integer, AirshipChestInventory> entry : chestInventories.entrySet()) {
                AirshipBlockData data = structure.getBlockByIndex(entry.getKey().intValue());
                if (data != null && data.getBlock() == AirshipCore.chest) {
                    // Only indices that still hold a chest in the current structure are written;
                    // each chest serializes into a copy of its block's stored tile data.
                    replacements.put(entry.getKey(), entry.getValue().writeTileData(data.copyTileData()));
                }
            }
            persistentStructureCache = structure.withTileData(replacements);
        }
        return persistentStructureCache;
    }

    /**
     * Drops both caches so the next save or network send serializes the current chest and tile
     * contents.
     */
    void markEquipmentDirty() {
        persistentStructureCache = null;
        compressedStructureData = null;
        // Only where field_72995_K is false and field_70175_ag is set is the chunk at
        // field_70176_ah/field_70164_aj marked through func_76630_e, so the changed entity data is
        // included when that chunk is saved.
        if (!field_70170_p.field_72995_K && field_70175_ag) {
            field_70170_p.func_72964_e(field_70176_ah, field_70164_aj).func_76630_e();
        }
    }

    void checkpointEquipment() {
        if (!field_70170_p.field_72995_K) {
            AirshipPersistenceData.checkpoint(this);
        }
    }

    public IInventory getChestInventory(int blockIndex) {
        return chestInventories.get(blockIndex);
    }

    /**
     * A player may use a chest only when both are alive in the same world, the index still holds a
     * chest, and the squared distance to that block's rotated center is at most 64, i.e. within 8
     * blocks.
     */
    boolean canUseChest(EntityPlayer player, int blockIndex) {
        if (player == null || player.field_70128_L || player.field_70170_p != field_70170_p || field_70128_L) {
            return false;
        }
        AirshipBlockData data = structure.getBlockByIndex(blockIndex);
        if (data == null || data.getBlock() != AirshipCore.chest) {
            return false;
        }
        Vec3 center = getBlockCenter(data);
        return player.func_70092_e(center.field_72450_a, center.field_72448_b, center.field_72449_c) <= 64.0D;
    }

    /**
     * Linear scan over all structure blocks; a single matching block is enough.
     */
    public boolean hasControlBlock(Block block) {
        if (block == null) {
            return false;
        }
        List<AirshipBlockData> blocks = structure.getBlocks();
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getBlock() == block) {
                return true;
            }
        }
        return false;
    }
    public int getPilotEntityId() {
        return field_70180_af.func_75679_c(PILOT_DATA);
    }

    public boolean isBrakeEngaged() {
        return field_70180_af.func_75683_a(BRAKE_DATA) != 0;
    }

    public boolean isAutoDocking() {
        return field_70180_af.func_75683_a(AUTO_DOCK_DATA) != 0;
    }

    /**
     * Ready only when not docking, braked, yaw within 0.5 degrees of zero, and each coordinate
     * within DOCK_ALIGNMENT_EPSILON of its nearest integer. Rounding uses floor(v + 0.5): x = 10.9
     * rounds to 11 and is off by 0.1, which passes, while x = 10.8 is off by 0.2 and fails. This
     * matches the pose and brake state that a successful auto-dock leaves behind.
     */
    public boolean isReadyForDisassembly() {
        if (isAutoDocking() || !isBrakeEngaged() || Math.abs(MathHelper.func_76142_g(getCollisionYaw())) > 0.5F) {
            return false;
        }
        int x = MathHelper.func_76128_c(field_70165_t + 0.5D);
        int y = MathHelper.func_76128_c(field_70163_u + 0.5D);
        int z = MathHelper.func_76128_c(field_70161_v + 0.5D);
        return Math.abs(field_70165_t - x) <= DOCK_ALIGNMENT_EPSILON
            && Math.abs(field_70163_u - y) <= DOCK_ALIGNMENT_EPSILON
            && Math.abs(field_70161_v - z) <= DOCK_ALIGNMENT_EPSILON;
    }

    void setBrakeEngaged(boolean engaged) {
        field_70180_af.func_75692_b(BRAKE_DATA, engaged ? (byte) 1 : (byte) 0);
        lastControlFlags = 0;
    }

    /**
     * Before taking the helm, the player is released from every other airship in the world's
     * entity list, so among them a player holds at most one helm. Queued input is cleared for both
     * the old and the new pilot, and the new pilot is stopped and loses flight. Passing null only
     * releases the current pilot.
     */
    private void setPilot(EntityPlayerMP player) {
        EntityPlayerMP previous = serverPilot;
        if (player != null) {
            releasePlayerFromOtherAirships(player);
        }
        serverPilot = player;
        pilotInvalidTicks = 0;
        field_70180_af.func_75692_b(PILOT_DATA, Integer.valueOf(player != null ? player.func_145782_y() : -1));
        lastControlFlags = 0;
        if (previous != null && previous != player) {
            AirshipControlManager.clearInput(previous);
        }
        if (player != null) {
            AirshipControlManager.clearInput(player);
            stopPilotMotion(player);
        }
        disablePilotFlight(player);
    }

    /**
     * Used once on taking the helm and on every out-of-range check during the grace period, so the
     * player cannot drift away while the count runs.
     */
    private void stopPilotMotion(EntityPlayerMP player) {
        player.field_70159_w = 0.0D;
        player.field_70181_x = 0.0D;
        player.field_70179_y = 0.0D;
        player.field_70143_R = 0.0F;
        player.field_70133_I = true;
    }

    private void releasePlayerFromOtherAirships(EntityPlayerMP player) {
        List<?> entities = field_70170_p.field_72996_f;
        for (int i = 0; i < entities.size(); i++) {
            Object value = entities.get(i);
            if (value instanceof EntityAirship && value != this) {
                ((EntityAirship) value).releasePilot(player);
            }
        }
    }

    /**
     * Only touches the player when field_75100_b is set; validatePilot calls this on every valid
     * check, so the flag cannot stay set while piloting.
     */
    private void disablePilotFlight(EntityPlayerMP player) {
        if (player != null && player.field_71075_bZ.field_75100_b) {
            player.field_71075_bZ.field_75100_b = false;
            player.field_70143_R = 0.0F;
            player.func_71016_p();
        }
    }

    /**
     * Acts only where field_72995_K is false, and only when this player's entity id is the one in
     * the pilot slot, so release calls from other airships for a player who is not their pilot do
     * nothing.
     */
    void releasePilot(EntityPlayer player) {
        if (!field_70170_p.field_72995_K && player != null && player.func_145782_y() == getPilotEntityId()) {
            setPilot(null);
        }
    }

    /**
     * Requires persistenceValid, and a player with field_75098_d set may always pilot. Otherwise,
     * when both the stored owner UUID and the player's UUID exist, they must match exactly. If
     * either is absent, the names are compared case-insensitively, and an empty owner name admits
     * nobody.
     */
    public boolean canPilot(EntityPlayer player) {
        if (player == null || !persistenceValid) {
            return false;
        }
        if (player.field_71075_bZ.field_75098_d) {
            return true;
        }
        if (ownerUuid.length() > 0 && player.func_110124_au() != null) {
            return ownerUuid.equals(player.func_110124_au().toString());
        }
        return getOwner().length() > 0 && getOwner().equalsIgnoreCase(player.func_70005_c_());
    }

    /**
     * Where field_72995_K is false, the shared revision is incremented so that holders of an older
     * copy accept the new one in applyClientStructure, and nearby players are sent the structure
     * only when field_70175_ag is set. Equipment is rebuilt first so chest inventories match the
     * new block indices.
     */
    public void setStructure(AirshipStructure structure) {
        this.structure = structure != null ? structure
            : new AirshipStructure(AirshipBuildBounds.createDefault(), null);
        rebuildEquipment();
        if (!field_70170_p.field_72995_K) {
            recoverLegacyOwnerFromStructure();
        }
        compressedStructureData = null;
        platformPoseReady = false;
        updateBounds();
        if (!field_70170_p.field_72995_K) {
            field_70180_af.func_75692_b(REVISION_DATA, Integer.valueOf(getStructureRevision() + 1));
            if (field_70175_ag) {
                AirshipNetwork.sendToNearby(this);
            }
        }
    }

    /**
     * Only applies where field_72995_K is set, and ignores revisions older than the current one;
     * an equal revision is applied again. The shared revision is set to the received value rather
     * than incremented.
     */
    public void applyClientStructure(AirshipStructure structure, int revision) {
        if (!field_70170_p.field_72995_K || revision < getStructureRevision()) {
            return;
        }
        this.structure = structure != null ? structure
            : new AirshipStructure(AirshipBuildBounds.createDefault(), null);
        rebuildEquipment();
        compressedStructureData = null;
        platformPoseReady = false;
        field_70180_af.func_75692_b(REVISION_DATA, Integer.valueOf(revision));
        updateBounds();
    }

    /**
     * Serializes the persistent structure, so chest and tile contents are included, and reuses the
     * bytes until a structure change or markEquipmentDirty clears them.
     */
    byte[] getCompressedStructureData() throws IOException {
        if (compressedStructureData == null) {
            NBTTagCompound tag = new NBTTagCompound();
            getPersistentStructure().writeToNBT(tag);
            compressedStructureData = CompressedStreamTools.func_74798_a(tag);
        }
        return compressedStructureData;
    }

    /**
     * The width is the larger horizontal extent because the ship can face any yaw. The collision
     * world is dropped so the next getCollisionWorld builds one for the current structure.
     */
    private void updateBounds() {
        AirshipBuildBounds bounds = structure.getBounds();
        field_70130_N = Math.max(bounds.getWidth(), bounds.getLength());
        field_70131_O = bounds.getHeight();
        collisionWorld = null;
        collisionWorldStructure = null;
        updateCollisionBounds();
    }

    /**
     * Rounds yaw to the nearest quarter turn: 100 degrees gives floor(1.11 + 0.5) = 1, while -100
     * gives floor(-0.61) = -1, which floorMod maps to 3.
     */
    public int getCollisionRotation() {
        return Math.floorMod((int) Math.floor(field_70177_z / 90.0F + 0.5F), 4);
    }

    public float getCollisionYaw() {
        return field_70177_z;
    }

    /**
     * The rotation is reduced mod 4 and turned into degrees, so 5 asks for 90 and -1 for 270
     * before setAirshipYaw wraps the angle.
     */
    public void setCardinalRotation(int rotation) {
        setAirshipYaw(nearestEquivalentYaw(field_70177_z, Math.floorMod(rotation, 4) * 90.0F));
    }

    /**
     * NaN or infinite yaw is ignored. The stored yaw is wrapped by func_76142_g, and field_70126_B
     * receives the old yaw shifted by whole turns to lie within 180 degrees of it, so the step
     * between them takes the short way round. Only a null world or one with field_72995_K false
     * writes the shared yaw slot that synchronizeClientYaw follows.
     */
    public void setAirshipYaw(float yaw) {
        if (Float.isNaN(yaw) || Float.isInfinite(yaw)) {
            return;
        }
        float normalized = MathHelper.func_76142_g(yaw);
        field_70126_B = nearestEquivalentYaw(normalized, field_70177_z);
        field_70177_z = normalized;
        if (field_70170_p == null || !field_70170_p.field_72995_K) {
            field_70180_af.func_75692_b(YAW_DATA, Float.valueOf(normalized));
        }
        updateCollisionBounds();
        AirshipCollisionIndex.update(this);
    }

    public void setAirshipPose(double x, double y, double z, int rotation) {
        func_70107_b(x, y, z);
        setCardinalRotation(rotation);
    }

    public void setAirshipPose(double x, double y, double z, float yaw) {
        func_70107_b(x, y, z);
        setAirshipYaw(yaw);
    }

    /**
     * Until the first update captures a pose, the platform getters report the live position and
     * yaw.
     */
    double getPlatformX() {
        return platformPoseReady ? platformX : field_70165_t;
    }

    double getPlatformY() {
        return platformPoseReady ? platformY : field_70163_u;
    }

    double getPlatformZ() {
        return platformPoseReady ? platformZ : field_70161_v;
    }

    float getPlatformYaw() {
        return platformPoseReady ? platformYaw : getCollisionYaw();
    }

    /**
     * Built lazily and rebuilt whenever the structure reference differs from the one it was built
     * for.
     */
    AirshipCollisionWorld getCollisionWorld() {
        if (collisionWorld == null || collisionWorldStructure != structure) {
            collisionWorld = new AirshipCollisionWorld(field_70170_p, structure);
            collisionWorldStructure = structure;
        }
        return collisionWorld;
    }

    /**
     * structure can still be null when this runs from the base constructor, before this class's
     * field initializers have assigned it.
     */
    private void updateCollisionBounds() {
        if (structure == null) {
            return;
        }
        AirshipBuildBounds bounds = structure.getBounds();
        AxisAlignedBB box = AirshipTransform.structureBounds(
            bounds, field_70165_t, field_70163_u, field_70161_v, getCollisionYaw());
        field_70121_D.func_72324_b(box.field_72340_a, box.field_72338_b, box.field_72339_c,
            box.field_72336_d, box.field_72337_e, box.field_72334_f);
    }

    /**
     * Computes the same rotated box for a hypothetical pose without changing the entity.
     */
    AxisAlignedBB createCollisionBounds(double x, double y, double z, float yaw) {
        return AirshipTransform.structureBounds(structure.getBounds(), x, y, z, yaw);
    }

    @Override
    public void func_70071_h_() {
        if (field_70170_p.field_72995_K) {
            synchronizeClientYaw();
        }
        // Persistence is checked only on the first update. Invalid saved data, an id that
        // AirshipPersistenceData says to remove, or a failed claim kills the entity before
        // anything else runs.
        if (!field_70170_p.field_72995_K && !persistenceChecked) {
            persistenceChecked = true;
            if (!persistenceValid
                || AirshipPersistenceData.shouldRemove(field_70170_p, airshipId)
                || !AirshipPersistenceData.claim(this)) {
                func_70106_y();
                return;
            }
        }
        // Captures the starting pose once, so the first carry step sees no movement.
        if (!platformPoseReady) {
            platformX = field_70165_t;
            platformY = field_70163_u;
            platformZ = field_70161_v;
            platformYaw = getCollisionYaw();
            platformPoseReady = true;
        }
        if (!field_70170_p.field_72995_K) {
            validatePilot();
            AirshipCollisionWorld tileWorld = getCollisionWorld();
            tileWorld.tickActiveTileEntities();
            // Tile entities that report changed data invalidate the cached persistent structure
            // and compressed bytes.
            if (tileWorld.consumeActiveTileDirty()) {
                markEquipmentDirty();
            }
            processEquipmentRequests();

            // Each request kind is consumed at most once per update in a fixed order: release,
            // pilot toggle, brake, auto-dock, inspect, disassemble.
            EntityPlayerMP pilotRelease = AirshipControlManager.consumePilotReleasePlayer(this);
            if (pilotRelease != null) {
                releasePilot(pilotRelease);
            }
            EntityPlayerMP pilotRequest = AirshipControlManager.consumePilotTogglePlayer(this);
            if (pilotRequest != null) {
                togglePilot(pilotRequest);
            }
            EntityPlayerMP brakeRequest = AirshipControlManager.consumeBrakeTogglePlayer(this);
            if (brakeRequest != null) {
                toggleBrake(brakeRequest);
            }
            EntityPlayerMP autoDockRequest = AirshipControlManager.consumeAutoDockPlayer(this);
            if (autoDockRequest != null) {
                startAutoDock(autoDockRequest);
            }
            EntityPlayerMP inspectRequest = AirshipControlManager.consumeInspectPlayer(this);
            if (inspectRequest != null) {
                inspectAirship(inspectRequest);
            }

            EntityPlayerMP disassembler = AirshipControlManager.consumeDisassemblePlayer(this);
            // Disassembly needs the player within reach of a construction core block. On success
            // the update returns here, skipping movement, cannons and passenger carrying.
            if (disassembler != null && isNearControl(disassembler, AirshipCore.constructionCore)) {
                AirshipAssemblyResult result = AirshipAssemblyManager.disassemble(this, disassembler);
                MMM.addMessage(disassembler,
                    result.isSuccess() ? "MMM.info.Airship.DisassembleSuccess"
                        : "MMM.info.Airship.Disassemble." + result.getStatus().name(),
                    Integer.valueOf(result.getX()), Integer.valueOf(result.getY()),
                    Integer.valueOf(result.getZ()));
                if (result.isSuccess()) {
                    return;
                }
            }

            // Auto-docking replaces manual control entirely; the control byte is not read while it
            // runs.
            if (isAutoDocking()) {
                updateAutoDock();
            } else {
                applyServerControls(AirshipControlManager.getControls(this));
            }
            updateCannons();
        }

        // Passengers are carried by the difference between the pose saved at the end of the
        // previous update and the current pose, and then that saved pose is replaced by the
        // current one. Velocity is zeroed because this class moves the ship only through
        // AirshipWorldCollision and func_70107_b.
        updateCollisionBounds();
        field_70169_q = platformX;
        field_70167_r = platformY;
        field_70166_s = platformZ;
        field_70126_B = nearestEquivalentYaw(field_70177_z, platformYaw);
        AirshipPlatformCarrier.carry(this, platformX, platformY, platformZ, platformYaw);
        AirshipPlatformCarrier.recoverPassengerPenetration(this);
        platformX = field_70165_t;
        platformY = field_70163_u;
        platformZ = field_70161_v;
        platformYaw = getCollisionYaw();
        field_70159_w = 0.0D;
        field_70181_x = 0.0D;
        field_70179_y = 0.0D;
        AirshipCollisionIndex.update(this);
    }

    /**
     * Drops the pilot at once when the id no longer resolves to a player, the helm block is gone,
     * the resolved player is not the one this airship set, the player is dead or in another world,
     * or canPilot fails. Being outside the box grown by 4 blocks, or out of reach of every helm,
     * only counts toward PILOT_INVALID_GRACE_TICKS. The fifth consecutive failure releases the
     * pilot, earlier failures freeze the player, and one passing check resets the count.
     */
    private void validatePilot() {
        int pilotId = getPilotEntityId();
        if (pilotId < 0) {
            return;
        }
        Object value = field_70170_p.func_73045_a(pilotId);
        if (!(value instanceof EntityPlayerMP)) {
            setPilot(null);
            return;
        }
        EntityPlayerMP player = (EntityPlayerMP) value;
        if (!hasControlBlock(AirshipCore.helm) || serverPilot != player || player.field_70128_L
            || player.field_70170_p != field_70170_p || !canPilot(player)) {
            setPilot(null);
            return;
        }

        boolean insideBounds = field_70121_D.func_72314_b(4.0D, 4.0D, 4.0D)
            .func_72318_a(Vec3.func_72443_a(player.field_70165_t, player.field_70163_u, player.field_70161_v));
        if (!insideBounds || !isNearControl(player, AirshipCore.helm)) {
            pilotInvalidTicks++;
            if (pilotInvalidTicks >= PILOT_INVALID_GRACE_TICKS) {
                setPilot(null);
                return;
            }
            stopPilotMotion(player);
        } else {
            pilotInvalidTicks = 0;
        }
        disablePilotFlight(player);
    }

    /**
     * Drains every queued request. Action 1 opens the moving chest only if canUseChest passes and
     * a 5-block ray from the player's eyes hits that same block index as a chest; all other
     * requests are discarded.
     */
    private void processEquipmentRequests() {
        AirshipEquipmentManager.Request request;
        while ((request = AirshipEquipmentManager.consume(this)) != null) {
            if (request.action == 1
                && canUseChest(request.player, request.blockIndex)) {
                Vec3 start = Vec3.func_72443_a(request.player.field_70165_t,
                    request.player.field_70163_u + request.player.func_70047_e(), request.player.field_70161_v);
                Vec3 look = request.player.func_70676_i(1.0F);
                AirshipRayTraceResult hit = AirshipRayTracer.rayTrace(this, start,
                    start.func_72441_c(look.field_72450_a * PILOT_INTERACTION_RANGE,
                        look.field_72448_b * PILOT_INTERACTION_RANGE,
                        look.field_72449_c * PILOT_INTERACTION_RANGE));
                if (hit != null
                    && structure.indexOfBlock(hit.getLocalX(), hit.getLocalY(), hit.getLocalZ())
                    == request.blockIndex
                    && hit.getBlockData().getBlock() == AirshipCore.chest) {
                    AirshipGuiBridge.openMovingChest(request.player, this, request.blockIndex);
                }
            }
        }
    }

    /**
     * The cooldown restarts as soon as any cannon exists, even when no shooter or mob is found, so
     * failed searches also wait a full period. At most the first four cannon blocks fire, each at
     * the nearest valid mob below it, so several cannons may pick the same target.
     */
    private void updateCannons() {
        if (cannonCooldown > 0) {
            cannonCooldown--;
            return;
        }
        List<AirshipBlockData> cannons = cannonBlocks;
        if (cannons.isEmpty()) {
            return;
        }
        cannonCooldown = CANNON_COOLDOWN_TICKS;
        EntityLivingBase shooter = findCannonShooter();
        if (shooter == null) {
            return;
        }
        AxisAlignedBB searchBox = field_70121_D.func_72314_b(
            CANNON_HORIZONTAL_RANGE, CANNON_DOWN_RANGE, CANNON_HORIZONTAL_RANGE);
        List<?> nearbyMobs = field_70170_p.func_72872_a(EntityMob.class, searchBox);
        if (nearbyMobs.isEmpty()) {
            return;
        }
        int shots = Math.min(cannons.size(), 4);
        for (int i = 0; i < shots; i++) {
            AirshipBlockData cannon = cannons.get(i);
            Vec3 source = getBlockCenter(cannon);
            EntityMob target = nearestLowerMob(nearbyMobs, shooter, source);
            if (target != null) {
                fireCannon(shooter, source, target);
            }
        }
    }

    /**
     * The live pilot is preferred. Otherwise the first player anywhere in the world list who
     * passes canPilot is used, regardless of distance.
     */
    private EntityLivingBase findCannonShooter() {
        if (serverPilot != null && !serverPilot.field_70128_L
            && serverPilot.field_70170_p == field_70170_p) {
            return serverPilot;
        }
        List<?> players = field_70170_p.field_73010_i;
        for (int i = 0; i < players.size(); i++) {
            Object value = players.get(i);
            if (value instanceof EntityPlayer && canPilot((EntityPlayer) value)) {
                return (EntityPlayer) value;
            }
        }
        return null;
    }

    /**
     * Keeps mobs that are alive with positive health, pass the shooter's func_70685_l check, have
     * their center between 0 and 30 blocks below the cannon and within 32 blocks horizontally, and
     * are not blocked by a world ray trace. The smallest 3D squared distance wins: a mob 3 below
     * and 4 across scores 25 and beats one 10 straight below, which scores 100.
     */
    private static EntityMob nearestLowerMob(List<?> nearbyMobs, EntityLivingBase shooter, Vec3 source) {
        EntityMob nearest = null;
        double nearestDistanceSq = Double.MAX_VALUE;
        for (int i = 0; i < nearbyMobs.size(); i++) {
            Object value = nearbyMobs.get(i);
            if (!(value instanceof EntityMob)) {
                continue;
            }
            EntityMob mob = (EntityMob) value;
            if (mob.field_70128_L || mob.func_110143_aJ() <= 0.0F || !shooter.func_70685_l(mob)) {
                continue;
            }
            double targetY = mob.field_70163_u + mob.field_70131_O * 0.5D;
            double dy = source.field_72448_b - targetY;
            if (dy < 0.0D || dy > CANNON_DOWN_RANGE) {
                continue;
            }
            double dx = mob.field_70165_t - source.field_72450_a;
            double dz = mob.field_70161_v - source.field_72449_c;
            double distanceSq = dx * dx + dy * dy + dz * dz;
            if (dx * dx + dz * dz > CANNON_HORIZONTAL_RANGE * CANNON_HORIZONTAL_RANGE) {
                continue;
            }
            if (!hasCannonLineOfSight(source, mob)) {
                continue;
            }
            if (distanceSq < nearestDistanceSq) {
                nearest = mob;
                nearestDistanceSq = distanceSq;
            }
        }
        return nearest;
    }

    /**
     * A null ray trace result means no block lies between the cannon center and the mob's middle
     * height.
     */
    private static boolean hasCannonLineOfSight(Vec3 source, EntityMob target) {
        Vec3 rayStart = Vec3.func_72443_a(source.field_72450_a, source.field_72448_b, source.field_72449_c);
        Vec3 destination = Vec3.func_72443_a(target.field_70165_t,
            target.field_70163_u + target.field_70131_O * 0.5D, target.field_70161_v);
        return target.field_70170_p.func_72901_a(rayStart, destination, false) == null;
    }

    /**
     * Aims at the mob's middle and adds its velocity multiplied by an estimated flight time of
     * distance / 1.5, capped at 20. A mob 15 blocks away is led by 10 steps of its motion; one 45
     * away is led by 20.
     */
    private void fireCannon(EntityLivingBase shooter, Vec3 source, EntityMob target) {
        double dx = target.field_70165_t - source.field_72450_a;
        double dy = target.field_70163_u + target.field_70131_O * 0.5D - source.field_72448_b;
        double dz = target.field_70161_v - source.field_72449_c;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double leadTicks = Math.min(20.0D, distance / CANNON_PROJECTILE_SPEED);
        dx += target.field_70159_w * leadTicks;
        dy += target.field_70181_x * leadTicks;
        dz += target.field_70179_y * leadTicks;
        EntityMagicBallNew ball = new EntityMagicBallNew(field_70170_p, shooter, 500, ManaElements.Fire, 9, null);
        ball.func_70080_a(source.field_72450_a, source.field_72448_b, source.field_72449_c, 0.0F, 0.0F);
        ball.setSpaceTextureID(4);
        ball.damagePlayer = false;
        ball.func_70186_c(dx, dy, dz, CANNON_PROJECTILE_SPEED, 0.0F);
        field_70170_p.func_72838_d(ball);
        field_70170_p.func_72908_a(source.field_72450_a, source.field_72448_b, source.field_72449_c,
            MMM.getMODID() + ":cannon", 4.0F, 1.0F);
    }

    /**
     * Rotates the block center's offset (local coordinates plus 0.5) around the entity position by
     * the current yaw; the vertical offset is not rotated.
     */
    private Vec3 getBlockCenter(AirshipBlockData data) {
        double cos = AirshipTransform.cos(getCollisionYaw());
        double sin = AirshipTransform.sin(getCollisionYaw());
        double localX = data.getLocalX() + 0.5D;
        double localZ = data.getLocalZ() + 0.5D;
        return Vec3.func_72443_a(
            field_70165_t + localX * cos - localZ * sin,
            field_70163_u + data.getLocalY() + 0.5D,
            field_70161_v + localX * sin + localZ * cos);
    }

    /**
     * Chest inventories are recreated from each chest block's stored tile data, so contents held
     * only in the previous inventories are not carried over.
     */
    private void rebuildEquipment() {
        chestInventories = new HashMap<Integer, AirshipChestInventory>();
        cannonBlocks = structure.getBlocks(AirshipCore.cannon);
        for (int i = 0; i < structure.getBlockCount(); i++) {
            AirshipBlockData data = structure.getBlockByIndex(i);
            if (data != null && data.getBlock() == AirshipCore.chest) {
                chestInventories.put(Integer.valueOf(i),
                    new AirshipChestInventory(this, i, data.copyTileData()));
            }
        }
        persistentStructureCache = null;
    }

    /**
     * Checks run in order: permission, reach of a construction core (refused without a message),
     * not already docking, and a free target. Starting drops the pilot and engages the brake,
     * which stays on afterwards whether docking succeeds or fails.
     */
    private void startAutoDock(EntityPlayerMP player) {
        if (!canPilot(player)) {
            MMM.addMessage(player, "MMM.info.Airship.NotOwner");
            return;
        }
        if (!isNearControl(player, AirshipCore.constructionCore)) {
            return;
        }
        if (isAutoDocking()) {
            MMM.addMessage(player, "MMM.info.Airship.AutoDock.InProgress");
            return;
        }
        AirshipDockingTarget target = AirshipAssemblyManager.findDockingTarget(this, AUTO_DOCK_SEARCH_RADIUS);
        if (target == null) {
            MMM.addMessage(player, "MMM.info.Airship.AutoDock.NoSpace");
            return;
        }
        setPilot(null);
        setBrakeEngaged(true);
        autoDockTarget = target;
        autoDockRequesterId = player.func_145782_y();
        autoDockStalledTicks = 0;
        field_70180_af.func_75692_b(AUTO_DOCK_DATA, Byte.valueOf((byte) 1));
        MMM.addMessage(player, "MMM.info.Airship.AutoDock.Started",
            Integer.valueOf(target.x), Integer.valueOf(target.y), Integer.valueOf(target.z));
    }

    /**
     * Each call turns at most 1.5 degrees toward yaw 0 and moves at most 0.15 horizontally and
     * 0.12 vertically per axis: a target 3 blocks east and 1.2 down needs 20 calls east and 10
     * down. Arrival snaps to the exact pose once within tolerance and when the target can be
     * occupied at yaw 0. Otherwise 40 calls in a row without any change end with Blocked.
     */
    private void updateAutoDock() {
        if (autoDockTarget == null) {
            finishAutoDock(false, "MMM.info.Airship.AutoDock.Failed");
            return;
        }
        double oldX = field_70165_t;
        double oldY = field_70163_u;
        double oldZ = field_70161_v;
        float oldYaw = getCollisionYaw();
        float yawDelta = MathHelper.func_76142_g(-oldYaw);
        if (Math.abs(yawDelta) > 0.01F) {
            float yawStep = Math.max(-TURN_SPEED, Math.min(TURN_SPEED, yawDelta));
            AirshipWorldCollision.tryRotate(this, oldYaw + yawStep);
        }
        // Each axis is clamped separately, so a diagonal approach covers more distance per call
        // than a straight one.
        double dx = clamp(autoDockTarget.x - field_70165_t, AUTO_DOCK_HORIZONTAL_SPEED);
        double dy = clamp(autoDockTarget.y - field_70163_u, AUTO_DOCK_VERTICAL_SPEED);
        double dz = clamp(autoDockTarget.z - field_70161_v, AUTO_DOCK_HORIZONTAL_SPEED);
        if (Math.abs(dx) > 0.000001D || Math.abs(dy) > 0.000001D || Math.abs(dz) > 0.000001D) {
            AirshipWorldCollision.tryMove(this, dx, dy, dz);
        }
        if (isAtAutoDockTarget() && AirshipWorldCollision.canOccupy(
                this, autoDockTarget.x, autoDockTarget.y, autoDockTarget.z, 0.0F)) {
            func_70107_b(autoDockTarget.x, autoDockTarget.y, autoDockTarget.z);
            setAirshipYaw(0.0F);
            finishAutoDock(true, "MMM.info.Airship.AutoDock.Complete");
            return;
        }
        boolean progressed = Math.abs(field_70165_t - oldX) > 0.000001D
            || Math.abs(field_70163_u - oldY) > 0.000001D
            || Math.abs(field_70161_v - oldZ) > 0.000001D
            || Math.abs(MathHelper.func_76142_g(getCollisionYaw() - oldYaw)) > 0.0001F;
        autoDockStalledTicks = progressed ? 0 : autoDockStalledTicks + 1;
        if (autoDockStalledTicks >= AUTO_DOCK_STALL_LIMIT) {
            finishAutoDock(false, "MMM.info.Airship.AutoDock.Blocked");
        }
    }

    private boolean isAtAutoDockTarget() {
        return autoDockTarget != null
            && Math.abs(field_70165_t - autoDockTarget.x) <= DOCK_ALIGNMENT_EPSILON
            && Math.abs(field_70163_u - autoDockTarget.y) <= DOCK_ALIGNMENT_EPSILON
            && Math.abs(field_70161_v - autoDockTarget.z) <= DOCK_ALIGNMENT_EPSILON
            && Math.abs(MathHelper.func_76142_g(getCollisionYaw())) <= 0.5F;
    }

    /**
     * The requester is resolved before its id is cleared, and no message is sent if it is no
     * longer a player. Failure engages the brake again so the ship stays where it stopped.
     */
    private void finishAutoDock(boolean success, String message) {
        Object requester = autoDockRequesterId >= 0 ? field_70170_p.func_73045_a(autoDockRequesterId) : null;
        autoDockTarget = null;
        autoDockRequesterId = -1;
        autoDockStalledTicks = 0;
        field_70180_af.func_75692_b(AUTO_DOCK_DATA, Byte.valueOf((byte) 0));
        if (requester instanceof EntityPlayerMP) {
            MMM.addMessage((EntityPlayerMP) requester, message);
        }
        if (!success) {
            setBrakeEngaged(true);
        }
    }

    /**
     * Requires reach of a construction core. Reports the owner ("-" when unnamed), the total and
     * per-type block counts, the rounded position, the yaw and the brake state.
     */
    private void inspectAirship(EntityPlayerMP player) {
        if (!isNearControl(player, AirshipCore.constructionCore)) {
            return;
        }
        String owner = getOwner().length() > 0 ? getOwner() : "-";
        MMM.addMessage(player, "MMM.info.Airship.Inspect", owner,
            Integer.valueOf(structure.getBlockCount()),
            Integer.valueOf(structure.getBlockCount(AirshipCore.engine)),
            Integer.valueOf(structure.getBlockCount(AirshipCore.chest)),
            Integer.valueOf(structure.getBlockCount(AirshipCore.cannon)));
        MMM.addMessage(player, "MMM.info.Airship.InspectPose",
            Integer.valueOf(MathHelper.func_76128_c(field_70165_t + 0.5D)),
            Integer.valueOf(MathHelper.func_76128_c(field_70163_u + 0.5D)),
            Integer.valueOf(MathHelper.func_76128_c(field_70161_v + 0.5D)),
            Float.valueOf(getCollisionYaw()), Boolean.valueOf(isBrakeEngaged()));
    }

    private static double clamp(double value, double limit) {
        return Math.max(-limit, Math.min(limit, value));
    }

    /**
     * The current pilot toggling again releases the helm. Another pilot's presence refuses with
     * their name, and docking refuses. Otherwise the helm must exist and be looked at or within
     * reach. A new pilot is told when the brake is on, because applyServerControls ignores
     * movement while braked.
     */
    private void togglePilot(EntityPlayerMP player) {
        if (!canPilot(player)) {
            MMM.addMessage(player, "MMM.info.Airship.NotOwner");
            return;
        }
        if (player.func_145782_y() == getPilotEntityId()) {
            setPilot(null);
        } else if (getPilotEntityId() >= 0) {
            Object current = field_70170_p.func_73045_a(getPilotEntityId());
            if (current instanceof EntityPlayer) {
                MMM.addMessage(player, "MMM.info.Airship.InUse",
                    ((EntityPlayer) current).func_70005_c_());
            }
        } else if (isAutoDocking()) {
            MMM.addMessage(player, "MMM.info.Airship.AutoDock.InProgress");
        } else if (hasControlBlock(AirshipCore.helm) && isLookingAtControl(player, AirshipCore.helm)) {
            setPilot(player);
            if (isBrakeEngaged()) {
                MMM.addMessage(player, "MMM.info.Airship.BrakeOn");
            }
        }
    }

    /**
     * Owner and docking checks come first with their own messages; the brake flips only when a
     * brake block is looked at or within reach.
     */
    private void toggleBrake(EntityPlayerMP player) {
        if (!canPilot(player)) {
            MMM.addMessage(player, "MMM.info.Airship.NotOwner");
        } else if (isAutoDocking()) {
            MMM.addMessage(player, "MMM.info.Airship.AutoDock.InProgress");
        } else if (isLookingAtControl(player, AirshipCore.brake)) {
            setBrakeEngaged(!isBrakeEngaged());
            MMM.addMessage(player, isBrakeEngaged() ? "MMM.info.Airship.BrakeOn"
                : "MMM.info.Airship.BrakeOff");
        }
    }

    /**
     * Either a ray hit on the expected block or merely being near one counts, so a player standing
     * close enough passes while looking elsewhere.
     */
    private boolean isLookingAtControl(EntityPlayerMP player, Block expectedBlock) {
        Vec3 start = Vec3.func_72443_a(player.field_70165_t,
            player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        Vec3 look = player.func_70676_i(1.0F);
        AirshipRayTraceResult hit = AirshipRayTracer.rayTraceControl(this, start,
            start.func_72441_c(look.field_72450_a * PILOT_INTERACTION_RANGE,
                look.field_72448_b * PILOT_INTERACTION_RANGE,
                look.field_72449_c * PILOT_INTERACTION_RANGE), expectedBlock);
        return hit != null || isNearControl(player, expectedBlock);
    }

    /**
     * Measures from the eye to the nearest point of each rotated block box, with an axis
     * contributing zero when the eye lies within the box's range on it. An eye 2 blocks beside and
     * 1.5 above a box gives 4 + 2.25 = 6.25, within the limit of 25.
     */
    private boolean isNearControl(EntityPlayerMP player, Block expectedBlock) {
        double collisionCos = AirshipTransform.cos(getCollisionYaw());
        double collisionSin = AirshipTransform.sin(getCollisionYaw());
        double eyeX = player.field_70165_t;
        double eyeY = player.field_70163_u + player.func_70047_e();
        double eyeZ = player.field_70161_v;
        double maxDistanceSq = PILOT_INTERACTION_RANGE * PILOT_INTERACTION_RANGE;
        List<AirshipBlockData> blocks = structure.getBlocks();
        for (int i = 0; i < blocks.size(); i++) {
            AirshipBlockData data = blocks.get(i);
            if (data.getBlock() != expectedBlock) {
                continue;
            }
            AxisAlignedBB box = AirshipTransform.blockBox(data, field_70165_t, field_70163_u,
                field_70161_v, collisionCos, collisionSin);
            double dx = eyeX < box.field_72340_a ? box.field_72340_a - eyeX
                : eyeX > box.field_72336_d ? eyeX - box.field_72336_d : 0.0D;
            double dy = eyeY < box.field_72338_b ? box.field_72338_b - eyeY
                : eyeY > box.field_72337_e ? eyeY - box.field_72337_e : 0.0D;
            double dz = eyeZ < box.field_72339_c ? box.field_72339_c - eyeZ
                : eyeZ > box.field_72334_f ? eyeZ - box.field_72334_f : 0.0D;
            if (dx * dx + dy * dy + dz * dz <= maxDistanceSq) {
                return true;
            }
        }
        return false;
    }

    /**
     * While braked, the byte is only recorded. Because controls is a byte, widening it to int
     * copies bit 0x80 into all higher bits, so masking with ~0x7f is non-zero exactly when that
     * top bit is set.
     */
    private void applyServerControls(byte controls) {
        if (isBrakeEngaged()) {
            lastControlFlags = controls;
            return;
        }
        // Control bits: 0x80 turn right, 0x40 turn left, 1/2 forward/back, 4/8 strafe, 0x10/0x20 up/down
        int turn = ((controls & ~0x7f) != 0 ? 1 : 0)
            - ((controls & 0x40) != 0 ? 1 : 0);
        if (turn != 0) {
            AirshipWorldCollision.tryRotate(this, getCollisionYaw() + turn * TURN_SPEED);
        }
        lastControlFlags = controls;

        int forward = ((controls & 1) != 0 ? 1 : 0)
            - ((controls & 2) != 0 ? 1 : 0);
        int strafe = ((controls & 4) != 0 ? 1 : 0)
            - ((controls & 8) != 0 ? 1 : 0);
        int vertical = ((controls & 0x10) != 0 ? 1 : 0)
            - ((controls & 0x20) != 0 ? 1 : 0);
        // Turning is applied before this early return, so a turn-only input still rotates the
        // ship.
        if (forward == 0 && strafe == 0 && vertical == 0) {
            return;
        }

        // Diagonal input is normalized: forward plus strafe has length sqrt(2), so each part
        // becomes about 0.707 and horizontal speed matches a straight move. Vertical input is
        // scaled separately and not normalized.
        double localX = strafe;
        double localZ = forward;
        double length = Math.sqrt(localX * localX + localZ * localZ);
        if (length > 1.0D) {
            localX /= length;
            localZ /= length;
        }
        // The engine count is capped at 10; with 3 engines, straight forward moves 0.15 * 1.9 =
        // 0.285 per call.
        int engineCount = Math.min(structure.getBlockCount(AirshipCore.engine), MAX_EFFECTIVE_ENGINES);
        double speedMultiplier = 1.0D + ENGINE_SPEED_BONUS * engineCount;
        // forwardDirection rotates the local axes by quarter turns on top of the ship's yaw, so
        // forward input need not follow yaw 0.
        float movementYaw = getCollisionYaw() + forwardDirection * 90.0F;
        double cos = AirshipTransform.cos(movementYaw);
        double sin = AirshipTransform.sin(movementYaw);
        double moveX = localX * cos - localZ * sin;
        double moveZ = localX * sin + localZ * cos;
        AirshipWorldCollision.tryMove(this, moveX * HORIZONTAL_SPEED * speedMultiplier,
            vertical * VERTICAL_SPEED * speedMultiplier, moveZ * HORIZONTAL_SPEED * speedMultiplier);
    }

    /**
     * Every position change also refreshes the rotated collision box.
     */
    @Override
    public void func_70107_b(double x, double y, double z) {
        super.func_70107_b(x, y, z);
        updateCollisionBounds();
    }

    /**
     * Received positions carry passengers from the last known platform pose to the new one, as the
     * update does on the other side, and then record the new pose. The yaw argument is ignored
     * because yaw follows the shared slot through synchronizeClientYaw.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void func_70056_a(double x, double y, double z, float yaw, float pitch, int increments) {
        double oldX = getPlatformX();
        double oldY = getPlatformY();
        double oldZ = getPlatformZ();
        float oldYaw = getPlatformYaw();
        func_70107_b(x, y, z);
        field_70125_A = pitch;
        updateCollisionBounds();
        AirshipPlatformCarrier.carry(this, oldX, oldY, oldZ, oldYaw);
        AirshipPlatformCarrier.recoverPassengerPenetration(this);
        field_70169_q = oldX;
        field_70167_r = oldY;
        field_70166_s = oldZ;
        platformX = field_70165_t;
        platformY = field_70163_u;
        platformZ = field_70161_v;
        platformYaw = getCollisionYaw();
        platformPoseReady = true;
        AirshipCollisionIndex.update(this);
    }

    /**
     * Only the side with field_72995_K false releases the pilot. Both sides drop the persistence
     * claim and the collision index entry before the base removal.
     */
    @Override
    public void func_70106_y() {
        if (!field_70170_p.field_72995_K) {
            setPilot(null);
        }
        AirshipPersistenceData.release(this);
        AirshipCollisionIndex.remove(this);
        super.func_70106_y();
    }

    /**
     * These base hooks answer false or null and the push hook does nothing; the ship's shape is
     * published through AirshipCollisionIndex instead.
     */
    @Override
    public boolean func_70067_L() {
        return false;
    }

    @Override
    public AxisAlignedBB func_70046_E() {
        return null;
    }

    @Override
    public AxisAlignedBB func_70114_g(Entity entity) {
        return null;
    }

    @Override
    public boolean func_70104_M() {
        return false;
    }

    @Override
    public void func_70108_f(Entity entity) {
    }

    /**
     * A missing DataVersion counts as version 1. Yaw is set before the structure is read, so its
     * box uses the old structure until updateBounds runs at the end. Validity needs a version from
     * 1 to DATA_VERSION, a valid saved id unless the version is 1, at least one block, and
     * AirshipPersistenceLimits approval. persistenceChecked is cleared so the next update claims
     * the id again.
     */
    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        int version = tag.func_150297_b("DataVersion", 3) ? tag.func_74762_e("DataVersion") : 1;
        String loadedId = tag.func_74779_i("AirshipId");
        boolean validLoadedId = isUuid(loadedId);
        // A missing or malformed id is replaced by a fresh random UUID, but for data above version
        // 1 that also makes the airship invalid.
        airshipId = isUuid(loadedId) ? loadedId : UUID.randomUUID().toString();
        setOwner(tag.func_74779_i("Owner"), tag.func_74779_i("OwnerUUID"));
        setBrakeEngaged(tag.func_74767_n("Brake"));
        setAirshipYaw(tag.func_150297_b("AirshipYaw", 5) ? tag.func_74760_g("AirshipYaw") : field_70177_z);
        structure = AirshipStructure.readFromNBT(tag.func_74775_l("Structure"));
        rebuildEquipment();
        // Without a saved direction, the first construction core's metadata (0 if there is none)
        // is used, reduced mod 4.
        setForwardDirection(tag.func_150297_b("ForwardDirection", 1)
            ? tag.func_74771_c("ForwardDirection")
            : structure.getFirstMetadata(AirshipCore.constructionCore, 0));
        recoverLegacyOwnerFromStructure();
        persistenceValid = version >= 1 && version <= DATA_VERSION
            && (version == 1 || validLoadedId)
            && structure.getBlockCount() > 0
            && AirshipPersistenceLimits.isStructureAllowed(structure);
        persistenceChecked = false;
        compressedStructureData = null;
        platformPoseReady = false;
        updateBounds();
    }

    /**
     * Saves the persistent structure, so live chest and tile contents are included.
     */
    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74768_a("DataVersion", DATA_VERSION);
        tag.func_74778_a("AirshipId", airshipId);
        tag.func_74778_a("Owner", getOwner());
        tag.func_74778_a("OwnerUUID", ownerUuid);
        tag.func_74774_a("ForwardDirection", (byte) forwardDirection);
        tag.func_74757_a("Brake", isBrakeEngaged());
        tag.func_74776_a("AirshipYaw", getCollisionYaw());
        NBTTagCompound structureTag = new NBTTagCompound();
        getPersistentStructure().writeToNBT(structureTag);
        tag.func_74782_a("Structure", structureTag);
    }

    /**
     * Exactly 36 characters are required before parsing, because UUID.fromString also accepts
     * shorter hyphenated forms.
     */
    private static boolean isUuid(String value) {
        if (value == null || value.length() != 36) {
            return false;
        }
        try {
            UUID.fromString(value);
            return true;
        } catch (IllegalArgumentException error) {
            return false;
        }
    }

    /**
     * Yaw differences under 0.001 degrees are skipped. Otherwise the new yaw is placed within 180
     * degrees of the old one, and the previous yaw within 180 degrees of the new one: a jump from
     * 170 to -170 becomes 170 to 190, a 20-degree step.
     */
    private void synchronizeClientYaw() {
        float syncedYaw = MathHelper.func_76142_g(field_70180_af.func_111145_d(YAW_DATA));
        if (Math.abs(MathHelper.func_76142_g(syncedYaw - field_70177_z)) <= 0.001F) {
            return;
        }
        float oldYaw = field_70177_z;
        field_70177_z = nearestEquivalentYaw(oldYaw, syncedYaw);
        field_70126_B = nearestEquivalentYaw(field_70177_z, oldYaw);
        updateCollisionBounds();
        AirshipCollisionIndex.update(this);
    }

    /**
     * Only runs while no owner UUID is known, and scans construction cores with tile data for a
     * valid OwnerUUID. It takes the core's name and UUID when the airship has no name, or only the
     * UUID when the names match ignoring case; a core that matches neither is skipped and the
     * search continues.
     */
    private void recoverLegacyOwnerFromStructure() {
        if (ownerUuid.length() > 0 || structure == null) {
            return;
        }
        List<AirshipBlockData> blocks = structure.getBlocks();
        for (int i = 0; i < blocks.size(); i++) {
            AirshipBlockData data = blocks.get(i);
            if (data.getBlock() == AirshipCore.constructionCore && data.hasTileData()) {
                NBTTagCompound tile = data.copyTileData();
                String coreOwner = tile.func_74779_i("Owner");
                String coreUuid = tile.func_74779_i("OwnerUUID");
                if (isUuid(coreUuid)) {
                    String currentOwner = getOwner();
                    if (currentOwner.length() == 0 && coreOwner.length() > 0) {
                        setOwner(coreOwner, coreUuid);
                        return;
                    }
                    if (currentOwner.equalsIgnoreCase(coreOwner)) {
                        setOwner(currentOwner, coreUuid);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Shifts yaw by whole turns until it lies within 180 degrees of reference: reference 170 with
     * yaw -170 gives 190, and reference 0 with yaw 350 gives -10.
     */
    private static float nearestEquivalentYaw(float reference, float yaw) {
        while (yaw - reference > 180.0F) {
            yaw -= 360.0F;
        }
        while (yaw - reference < -180.0F) {
            yaw += 360.0F;
        }
        return yaw;
    }
}
