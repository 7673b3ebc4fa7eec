/*
 * Checks and applies airship movement against world blocks on the server side. tryMove splits a
 * translation into substeps and tries each axis on its own. tryRotate samples the turn along the
 * arc traced by the hull's farthest corner. Both accept a pose only when canMoveTo finds the
 * center chunk loaded, canOccupy finds no overlap between any surface block's collision boxes and
 * solid world blocks, and the platform carrier accepts the move. canOccupy fills a per-thread
 * scratch list and empties it before every return. hasWorldBlockCollision is a separate test of
 * one box against loaded world blocks.
 */
package project.studio.manametalmod.airship;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public final class AirshipWorldCollision {

    /**
     * Largest distance in blocks for one tested step. Translations are split so no axis moves more
     * than this per step, and rotations so the farthest corner's arc per step stays within it.
     */
    private static final double MAX_SUBSTEP = 0.25D;
    /**
     * Shrinks box edges inward before flooring, so a box that only touches a block face counts as
     * outside it. For example, maxX exactly 5.0 covers blocks up to 4, not 5.
     */
    private static final double EPSILON = 1.0E-7D;
    /**
     * Scratch list that canOccupy reuses to collect block collision boxes; each thread gets its
     * own list.
     */
    private static final ThreadLocal<List<AxisAlignedBB>> BOXES = new ThreadLocal<List<AxisAlignedBB>>() {
        @Override
        protected List<AxisAlignedBB> initialValue() {
            return new ArrayList<AxisAlignedBB>(4);
        }
    };

    private AirshipWorldCollision() {
    }

    /**
     * Moves the airship by up to (dx, dy, dz) and returns true if any axis advanced at least once.
     * A blocked axis is skipped rather than ending the move, so the ship slides along obstacles.
     */
    public static boolean tryMove(EntityAirship airship, double dx, double dy, double dz) {
        if (!isServerAirship(airship)) {
            return false;
        }
        double distance = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        // For example, dx = 1.0 and dz = 0.3 give distance 1.0 and 4 steps of 0.25 in X and 0.075
        // in Z. A zero move still runs one step, which tests nothing.
        int steps = Math.max(1, (int) Math.ceil(distance / MAX_SUBSTEP));
        double stepX = dx / steps;
        double stepY = dy / steps;
        double stepZ = dz / steps;
        boolean moved = false;
        for (int i = 0; i < steps; i++) {
            // Y, then X, then Z are each tested from the position the previous axis left. An axis
            // blocked in one step can still succeed in a later step once another axis has moved.
            if (stepY != 0.0D && canMoveTo(airship, airship.field_70165_t, airship.field_70163_u + stepY,
                    airship.field_70161_v, airship.getCollisionYaw())) {
                airship.func_70107_b(airship.field_70165_t, airship.field_70163_u + stepY, airship.field_70161_v);
                moved = true;
            }
            if (stepX != 0.0D && canMoveTo(airship, airship.field_70165_t + stepX, airship.field_70163_u,
                    airship.field_70161_v, airship.getCollisionYaw())) {
                airship.func_70107_b(airship.field_70165_t + stepX, airship.field_70163_u, airship.field_70161_v);
                moved = true;
            }
            if (stepZ != 0.0D && canMoveTo(airship, airship.field_70165_t, airship.field_70163_u,
                    airship.field_70161_v + stepZ, airship.getCollisionYaw())) {
                airship.func_70107_b(airship.field_70165_t, airship.field_70163_u, airship.field_70161_v + stepZ);
                moved = true;
            }
        }
        return moved;
    }

    /**
     * Turns toward targetYaw all or nothing: every sampled yaw must be free, or the yaw stays
     * unchanged and false is returned.
     */
    public static boolean tryRotate(EntityAirship airship, float targetYaw) {
        if (!isServerAirship(airship) || Float.isNaN(targetYaw) || Float.isInfinite(targetYaw)) {
            return false;
        }
        float startYaw = airship.getCollisionYaw();
        // Wrapped into the -180..180 degree range, so a target of 350 from a start of 10 becomes a
        // turn of -20.
        float delta = MathHelper.func_76142_g(targetYaw - startYaw);
        AirshipBuildBounds bounds = airship.getStructure().getBounds();
        // Block-center offsets of the structure's extreme local columns, used for the distance to
        // the farthest corner. For example, X from -3 to 2 and Z from -1 to 1 give offsets
        // -2.5..2.5 and -0.5..1.5, so the radius is sqrt(6.25 + 2.25), about 2.92.
        double minX = bounds.getMinLocalX() + 0.5D;
        double maxX = bounds.getMaxLocalX() + 0.5D;
        double minZ = bounds.getMinLocalZ() + 0.5D;
        double maxZ = bounds.getMaxLocalZ() + 0.5D;
        double radius = Math.sqrt(
                Math.max(
                        minX == 0.0D ? 0.0D : minX * minX,
                        maxX == 0.0D ? 0.0D : maxX * maxX)
                        + Math.max(
                        minZ == 0.0D ? 0.0D : minZ * minZ,
                        maxZ == 0.0D ? 0.0D : maxZ * maxZ));
        // Arc length swept by that corner. A 90 degree turn at radius 2.92 is about 4.58 blocks,
        // which gives 19 samples.
        double arcDistance = radius * Math.abs(Math.toRadians(delta));
        int steps = Math.max(1, (int) Math.ceil(arcDistance / MAX_SUBSTEP));
        for (int i = 1; i <= steps; i++) {
            // Samples start one step past the current yaw, and the last sample is the final yaw.
            float sampledYaw = startYaw + delta * i / steps;
            if (!canMoveTo(airship, airship.field_70165_t, airship.field_70163_u, airship.field_70161_v,
                    sampledYaw)) {
                return false;
            }
        }
        // Stored as startYaw plus the wrapped delta, which can differ from targetYaw by a multiple
        // of 360.
        airship.setAirshipYaw(startYaw + delta);
        return true;
    }

    /**
     * A pose passes only if three checks hold. The chunk under its center must be loaded, with Y
     * clamped into the world height. The hull must fit among world blocks. The platform carrier
     * must accept a move from the current platform position and yaw to this one.
     */
    private static boolean canMoveTo(EntityAirship airship, double centerX, double centerY, double centerZ, float yaw) {
        World world = airship.field_70170_p;
        int centerBlockX = MathHelper.func_76128_c(centerX);
        int centerBlockY = MathHelper.func_76128_c(centerY);
        int centerBlockZ = MathHelper.func_76128_c(centerZ);
        if (!world.func_72899_e(centerBlockX,
                Math.max(0, Math.min(world.func_72800_K() - 1, centerBlockY)),
                centerBlockZ)) {
            return false;
        }
        return canOccupy(airship, centerX, centerY, centerZ, yaw)
                && AirshipPlatformCarrier.canMoveSafely(airship,
                airship.getPlatformX(), airship.getPlatformY(), airship.getPlatformZ(), airship.getPlatformYaw(),
                centerX, centerY, centerZ, yaw);
    }

    /**
     * Returns false as soon as any transformed box reaches an unloaded column, extends outside
     * 0..world height, or meets a solid block's collision boxes. Null and air blocks are skipped,
     * and only the structure's surface blocks are tested.
     */
    public static boolean canOccupy(EntityAirship airship, double centerX, double centerY, double centerZ, float yaw) {
        World world = airship.field_70170_p;
        List<AirshipBlockData> surface = airship.getStructure().getSurfaceBlocks();
        List<AxisAlignedBB> candidates = BOXES.get();
        AirshipCollisionWorld collisionWorld = airship.getCollisionWorld();
        double cos = AirshipTransform.cos(yaw);
        double sin = AirshipTransform.sin(yaw);
        for (int i = 0; i < surface.size(); i++) {
            AirshipBlockData data = surface.get(i);
            AxisAlignedBB[] localBoxes = collisionWorld.getLocalCollisionBoxes(data);
            for (int boxIndex = 0; boxIndex < localBoxes.length; boxIndex++) {
                // Rotates the block's local box by the precomputed cos and sin and places it at
                // the candidate center, giving a world-space box.
                AxisAlignedBB box = AirshipTransform.collisionBox(localBoxes[boxIndex],
                        centerX, centerY, centerZ, cos, sin);
                int minX = MathHelper.func_76128_c(box.field_72340_a + EPSILON);
                int maxX = MathHelper.func_76128_c(box.field_72336_d - EPSILON);
                int minY = MathHelper.func_76128_c(box.field_72338_b + EPSILON);
                int maxY = MathHelper.func_76128_c(box.field_72337_e - EPSILON);
                int minZ = MathHelper.func_76128_c(box.field_72339_c + EPSILON);
                int maxZ = MathHelper.func_76128_c(box.field_72334_f - EPSILON);
                for (int x = minX; x <= maxX; x++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        // Chunk loading is checked once per column, at the box's lowest Y clamped
                        // to 0.
                        if (!world.func_72899_e(x, Math.max(0, minY), z)) {
                            // The scratch list is emptied before every return, so the next call on
                            // this thread starts with an empty list.
                            candidates.clear();
                            return false;
                        }
                        for (int y = minY; y <= maxY; y++) {
                            if (y < 0 || y >= world.func_72800_K()) {
                                candidates.clear();
                                return false;
                            }
                            Block block = world.func_147439_a(x, y, z);
                            if (block == null || block == Blocks.field_150350_a || block.isAir(world, x, y, z)) {
                                continue;
                            }
                            candidates.clear();
                            // The block appends only those of its collision boxes that intersect
                            // box, using its own collision shape, so any entry means overlap.
                            block.func_149743_a(world, x, y, z, box, candidates, airship);
                            if (!candidates.isEmpty()) {
                                candidates.clear();
                                return false;
                            }
                        }
                    }
                }
            }
        }
        candidates.clear();
        return true;
    }

    /**
     * Treats null input, a box below Y 0 or above world height, or any column under the box in an
     * unloaded chunk as blocked. Otherwise it defers to the world's block collision query.
     */
    static boolean hasWorldBlockCollision(World world, AxisAlignedBB box) {
        if (world == null || box == null || box.field_72338_b < 0.0D
                || box.field_72337_e > world.func_72800_K()) {
            return true;
        }
        int minX = MathHelper.func_76128_c(box.field_72340_a + EPSILON);
        int maxX = MathHelper.func_76128_c(box.field_72336_d - EPSILON);
        int minZ = MathHelper.func_76128_c(box.field_72339_c + EPSILON);
        int maxZ = MathHelper.func_76128_c(box.field_72334_f - EPSILON);
        // Column load checks use the box's bottom Y, clamped into the world height.
        int supportY = Math.max(0, Math.min(world.func_72800_K() - 1,
                MathHelper.func_76128_c(box.field_72338_b)));
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                if (!world.func_72899_e(x, supportY, z)) {
                    return true;
                }
            }
        }
        List collisions = world.func_147461_a(box);
        return collisions != null && !collisions.isEmpty();
    }

    /**
     * True only for a live airship in a server-side world, so client calls and dead ships return
     * false without changes.
     */
    private static boolean isServerAirship(EntityAirship airship) {
        return airship != null && airship.field_70170_p != null && !airship.field_70170_p.field_72995_K
                && !airship.field_70128_L;
    }
}
