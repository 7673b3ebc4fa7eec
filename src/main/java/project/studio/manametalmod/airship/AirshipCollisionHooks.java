/*
 * Adds airship block collision to world collision queries and provides pose-based support, overlap
 * and push-out checks for entities near an airship. Each entry point takes or builds a world-space
 * query box, claims a per-thread Scratch by setting its in-use flag, then calls appendForAirship.
 * appendForAirship maps the box into the airship's local grid, scans only the stored blocks the
 * box can reach, and transforms each block's local collision boxes back into world space. It
 * collects those that intersect the query. A nested call on the same thread sees the flag and
 * returns a neutral result instead of overwriting the shared buffers, and each entry point that
 * claims the scratch releases it in a finally block.
 */
package project.studio.manametalmod.airship;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public final class AirshipCollisionHooks
{
    /**
     * The feet probe in isSupportedBy reaches this far below the entity's bottom, so it finds a
     * surface slightly under the feet.
     */
    private static final double SUPPORT_DEPTH = 0.45D;
    /**
     * The body box used for overlap is shrunk by these insets; the larger bottom inset means a
     * block top up to 0.10 above the feet does not count as overlap.
     */
    private static final double BODY_HORIZONTAL_INSET = 0.01D;
    private static final double BODY_BOTTOM_INSET = 0.10D;
    private static final double BODY_TOP_INSET = 0.01D;
    /**
     * Largest push-up getUpwardCorrection returns; a box needing more lift than this is ignored.
     */
    private static final double MAX_UPWARD_CORRECTION = 1.25D;
    /**
     * Largest single-step descent getFallThroughCorrection sweeps; bigger drops return zero.
     */
    private static final double MAX_FALL_THROUGH_CORRECTION = 4.5D;
    /**
     * Penetration or descent at or below this amount is treated as none.
     */
    private static final double MIN_UPWARD_PENETRATION = 0.01D;
    /**
     * Added to each correction so the entity ends just above the surface rather than exactly flush
     * with it.
     */
    private static final double CORRECTION_EPSILON = 0.001D;
    // per-thread buffers; inUse guards against re-entrant collision queries
    private static final ThreadLocal<Scratch> SCRATCH =
            new ThreadLocal<Scratch>()
            {
                @Override
                protected Scratch initialValue()
                {
                    return new Scratch();
                }
            };

    private AirshipCollisionHooks()
    {
    }

    /**
     * Appends every intersecting airship box to the caller's list in place and returns that same
     * list. A moving airship, null input or a nested call gets the vanilla list unchanged.
     */
    public static List addCollisionBoxes(
            List vanillaBoxes,
            World world,
            Entity movingEntity,
            AxisAlignedBB queryBox)
    {
        if (vanillaBoxes == null || world == null || queryBox == null
                || movingEntity instanceof EntityAirship)
        {
            return vanillaBoxes;
        }
        Scratch scratch = SCRATCH.get();
        if (scratch.inUse)
        {
            return vanillaBoxes;
        }
        scratch.inUse = true;
        try
        {
            scratch.airships.clear();
            // The index fills the scratch list with candidate airships for the box; each is tested
            // at its current position and collision yaw.
            AirshipCollisionIndex.find(world, queryBox, scratch.airships);
            for (int i = 0; i < scratch.airships.size(); i++)
            {
                EntityAirship airship = scratch.airships.get(i);
                appendForAirship(
                        airship,
                        movingEntity,
                        queryBox,
                        vanillaBoxes,
                        scratch,
                        false,
                        airship.field_70165_t,
                        airship.field_70163_u,
                        airship.field_70161_v,
                        airship.getCollisionYaw());
            }
            return vanillaBoxes;
        }
        finally
        {
            scratch.clear();
        }
    }

    /**
     * Ors airship collision into a vanilla block-collision test: a true vanilla result
     * short-circuits, otherwise the first airship box that intersects the query makes the result
     * true.
     */
    public static boolean orHasBlockCollision(
            boolean vanillaResult,
            World world,
            AxisAlignedBB queryBox)
    {
        if (vanillaResult || world == null || queryBox == null)
        {
            return vanillaResult;
        }
        Scratch scratch = SCRATCH.get();
        if (scratch.inUse)
        {
            // vanillaResult is already false at this point, so a nested call answers as if no
            // airship were present.
            return false;
        }
        scratch.inUse = true;
        try
        {
            scratch.airships.clear();
            AirshipCollisionIndex.find(world, queryBox, scratch.airships);
            for (int i = 0; i < scratch.airships.size(); i++)
            {
                EntityAirship airship = scratch.airships.get(i);
                if (appendForAirship(
                        airship,
                        null,
                        queryBox,
                        scratch.resultBoxes,
                        scratch,
                        true,
                        airship.field_70165_t,
                        airship.field_70163_u,
                        airship.field_70161_v,
                        airship.getCollisionYaw()))
                {
                    return true;
                }
            }
            return false;
        }
        finally
        {
            scratch.clear();
        }
    }

    /**
     * Tests whether the airship at the given pose has a block box under the entity's feet. An
     * entity whose vertical motion is above 0.10 is treated as unsupported.
     */
    static boolean isSupportedBy(
            EntityAirship airship,
            Entity entity,
            double airshipX,
            double airshipY,
            double airshipZ,
            float yaw)
    {
        if (airship == null || entity == null || entity.field_70121_D == null
                || entity.field_70181_x > 0.10D)
        {
            return false;
        }
        AxisAlignedBB entityBox = entity.field_70121_D;
        // Horizontal inset is the smaller of 0.05 and a fifth of the width. Example: a 0.6-wide
        // box gets min(0.05, 0.12) = 0.05, so the probe is 0.5 wide and runs from 0.45 below the
        // feet to 0.08 above them.
        double insetX = Math.min(
                0.05D,
                (entityBox.field_72336_d - entityBox.field_72340_a) * 0.20D);
        double insetZ = Math.min(
                0.05D,
                (entityBox.field_72334_f - entityBox.field_72339_c) * 0.20D);
        AxisAlignedBB feet = AxisAlignedBB.func_72330_a(
                entityBox.field_72340_a + insetX,
                entityBox.field_72338_b - SUPPORT_DEPTH,
                entityBox.field_72339_c + insetZ,
                entityBox.field_72336_d - insetX,
                entityBox.field_72338_b + 0.08D,
                entityBox.field_72334_f - insetZ);
        Scratch scratch = SCRATCH.get();
        if (scratch.inUse)
        {
            return false;
        }
        scratch.inUse = true;
        try
        {
            return appendForAirship(
                    airship,
                    entity,
                    feet,
                    scratch.resultBoxes,
                    scratch,
                    true,
                    airshipX,
                    airshipY,
                    airshipZ,
                    yaw);
        }
        finally
        {
            scratch.clear();
        }
    }

    /**
     * Reports whether the entity's box, shrunk by the body insets, overlaps any airship block at
     * the given pose.
     */
    static boolean intersectsBodyAtPose(
            EntityAirship airship,
            AxisAlignedBB entityBox,
            double airshipX,
            double airshipY,
            double airshipZ,
            float yaw)
    {
        if (airship == null || entityBox == null)
        {
            return false;
        }
        AxisAlignedBB body = AxisAlignedBB.func_72330_a(
                entityBox.field_72340_a + BODY_HORIZONTAL_INSET,
                entityBox.field_72338_b + BODY_BOTTOM_INSET,
                entityBox.field_72339_c + BODY_HORIZONTAL_INSET,
                entityBox.field_72336_d - BODY_HORIZONTAL_INSET,
                entityBox.field_72337_e - BODY_TOP_INSET,
                entityBox.field_72334_f - BODY_HORIZONTAL_INSET);
        // A box too small to survive the insets has no body and returns false; for example,
        // anything 0.11 tall or less collapses vertically, since 0.10 is taken from the bottom and
        // 0.01 from the top.
        if (body.field_72336_d <= body.field_72340_a
                || body.field_72337_e <= body.field_72338_b
                || body.field_72334_f <= body.field_72339_c)
        {
            return false;
        }
        Scratch scratch = SCRATCH.get();
        if (scratch.inUse)
        {
            return false;
        }
        scratch.inUse = true;
        try
        {
            return appendForAirship(
                    airship,
                    null,
                    body,
                    scratch.resultBoxes,
                    scratch,
                    true,
                    airshipX,
                    airshipY,
                    airshipZ,
                    yaw);
        }
        finally
        {
            scratch.clear();
        }
    }

    /**
     * Returns how far to lift the entity so its bottom clears the highest shallow airship box it
     * overlaps at the given pose, or 0 when none qualifies.
     */
    static double getUpwardCorrection(
            EntityAirship airship,
            AxisAlignedBB entityBox,
            double airshipX,
            double airshipY,
            double airshipZ,
            float yaw)
    {
        if (airship == null || entityBox == null)
        {
            return 0.0D;
        }
        AxisAlignedBB probe = AxisAlignedBB.func_72330_a(
                entityBox.field_72340_a + BODY_HORIZONTAL_INSET,
                entityBox.field_72338_b,
                entityBox.field_72339_c + BODY_HORIZONTAL_INSET,
                entityBox.field_72336_d - BODY_HORIZONTAL_INSET,
                entityBox.field_72337_e,
                entityBox.field_72334_f - BODY_HORIZONTAL_INSET);
        Scratch scratch = SCRATCH.get();
        if (scratch.inUse)
        {
            return 0.0D;
        }
        scratch.inUse = true;
        try
        {
            appendForAirship(
                    airship,
                    null,
                    probe,
                    scratch.resultBoxes,
                    scratch,
                    false,
                    airshipX,
                    airshipY,
                    airshipZ,
                    yaw);
            double correction = 0.0D;
            for (int i = 0; i < scratch.resultBoxes.size(); i++)
            {
                AxisAlignedBB box = scratch.resultBoxes.get(i);
                // Example: feet at 10.0 and a block top at 10.5 give penetration 0.5 and a lift of
                // 0.501; a top at 11.4 would need 1.401, above the 1.25 cap, and is skipped.
                double penetration = box.field_72337_e
                        - entityBox.field_72338_b;
                double amount = penetration + CORRECTION_EPSILON;
                // A box counts only if its top is more than 0.01 above the feet and more than 0.01
                // below the head; the largest qualifying lift wins.
                if (penetration > MIN_UPWARD_PENETRATION
                        && amount > correction
                        && amount <= MAX_UPWARD_CORRECTION
                        && box.field_72337_e
                        < entityBox.field_72337_e - MIN_UPWARD_PENETRATION)
                {
                    correction = amount;
                }
            }
            return correction;
        }
        finally
        {
            scratch.clear();
        }
    }

    /**
     * Catches a fall that passed an airship surface within one step. The feet box is swept from
     * the current bottom up to 0.05 above the previous bottom, and the highest box top in that
     * span sets how far to push the entity back up.
     */
    static double getFallThroughCorrection(
            EntityAirship airship,
            AxisAlignedBB entityBox,
            double previousFeetY,
            double airshipX,
            double airshipY,
            double airshipZ,
            float yaw)
    {
        if (airship == null || entityBox == null)
        {
            return 0.0D;
        }
        double currentFeetY = entityBox.field_72338_b;
        double descent = previousFeetY - currentFeetY;
        // Descents of 0.01 or less, or more than 4.5, are not checked and return 0.
        if (descent <= MIN_UPWARD_PENETRATION
                || descent > MAX_FALL_THROUGH_CORRECTION)
        {
            return 0.0D;
        }
        double insetX = Math.min(
                0.05D,
                (entityBox.field_72336_d - entityBox.field_72340_a) * 0.20D);
        double insetZ = Math.min(
                0.05D,
                (entityBox.field_72334_f - entityBox.field_72339_c) * 0.20D);
        AxisAlignedBB sweptFeet = AxisAlignedBB.func_72330_a(
                entityBox.field_72340_a + insetX,
                currentFeetY,
                entityBox.field_72339_c + insetZ,
                entityBox.field_72336_d - insetX,
                previousFeetY + 0.05D,
                entityBox.field_72334_f - insetZ);
        Scratch scratch = SCRATCH.get();
        if (scratch.inUse)
        {
            return 0.0D;
        }
        scratch.inUse = true;
        try
        {
            appendForAirship(
                    airship,
                    null,
                    sweptFeet,
                    scratch.resultBoxes,
                    scratch,
                    false,
                    airshipX,
                    airshipY,
                    airshipZ,
                    yaw);
            double landingY = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < scratch.resultBoxes.size(); i++)
            {
                double top = scratch.resultBoxes.get(i).field_72337_e;
                // Tops at or just above the current feet are ignored, as are tops above the swept
                // range.
                if (top > currentFeetY + MIN_UPWARD_PENETRATION
                        && top <= previousFeetY + 0.05D
                        && top > landingY)
                {
                    landingY = top;
                }
            }
            // Example: previous feet 20.0, current feet 18.8 and highest top 19.5 give 19.5 - 18.8
            // + 0.001 = 0.701.
            return landingY == Double.NEGATIVE_INFINITY
                    ? 0.0D
                    : landingY - currentFeetY + CORRECTION_EPSILON;
        }
        finally
        {
            scratch.clear();
        }
    }

    /**
     * Returns true only when stopAtFirst is set and a box was added. Otherwise it appends every
     * match to output and returns false, so callers that collect boxes ignore the result.
     */
    private static boolean appendForAirship(
            EntityAirship airship,
            Entity movingEntity,
            AxisAlignedBB queryBox,
            List output,
            Scratch scratch,
            boolean stopAtFirst,
            double airshipX,
            double airshipY,
            double airshipZ,
            float yaw)
    {
        AirshipStructure structure = airship.getStructure();
        if (structure == null || structure.getBlockCount() == 0)
        {
            return false;
        }
        // Cosine and sine are computed once and shared by the inverse query transform and every
        // block box transform.
        double cos = AirshipTransform.cos(yaw);
        double sin = AirshipTransform.sin(yaw);
        AirshipCollisionWorld collisionWorld = airship.getCollisionWorld();
        // The world query box is mapped into the airship's local frame, and the resulting bounds
        // are written into scratch.local.
        AirshipTransform.inverseBounds(
                queryBox,
                airshipX,
                airshipY,
                airshipZ,
                cos,
                sin,
                scratch.local);
        AirshipBuildBounds bounds = structure.getBounds();
        // Local bounds are floored and widened by one cell each way, then clamped to the
        // structure's stored bounds. Example: a local minX of 2.3 floors to 2, so the scan starts
        // at 1 unless the structure's minimum is higher.
        int minX = Math.max(
                bounds.getMinLocalX(),
                MathHelper.func_76128_c(scratch.local.minX) - 1);
        int maxX = Math.min(
                bounds.getMaxLocalX(),
                MathHelper.func_76128_c(scratch.local.maxX) + 1);
        int minY = Math.max(
                bounds.getMinLocalY(),
                MathHelper.func_76128_c(scratch.local.minY) - 1);
        int maxY = Math.min(
                bounds.getMaxLocalY(),
                MathHelper.func_76128_c(scratch.local.maxY) + 1);
        int minZ = Math.max(
                bounds.getMinLocalZ(),
                MathHelper.func_76128_c(scratch.local.minZ) - 1);
        int maxZ = Math.min(
                bounds.getMaxLocalZ(),
                MathHelper.func_76128_c(scratch.local.maxZ) + 1);
        // An empty range means the query lies outside the structure's bounds.
        if (minX > maxX || minY > maxY || minZ > maxZ)
        {
            return false;
        }
        for (int y = minY; y <= maxY; y++)
        {
            for (int z = minZ; z <= maxZ; z++)
            {
                for (int x = minX; x <= maxX; x++)
                {
                    AirshipBlockData data =
                            structure.getBlockData(x, y, z);
                    if (data == null)
                    {
                        continue;
                    }
                    // Block boxes are in local coordinates; each is rotated and offset to the
                    // given pose, then tested against the original world query.
                    AxisAlignedBB[] localBoxes =
                            collisionWorld.getLocalCollisionBoxes(data);
                    for (int boxIndex = 0;
                            boxIndex < localBoxes.length;
                            boxIndex++)
                    {
                        AxisAlignedBB worldBox =
                                AirshipTransform.collisionBox(
                                        localBoxes[boxIndex],
                                        airshipX,
                                        airshipY,
                                        airshipZ,
                                        cos,
                                        sin);
                        if (worldBox.func_72326_a(queryBox))
                        {
                            output.add(worldBox);
                            if (stopAtFirst)
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Per-thread reusable buffers. resultBoxes collects boxes for the package-level checks, while
     * addCollisionBoxes writes into the caller's list instead.
     */
    private static final class Scratch
    {
        boolean inUse;
        final List<EntityAirship> airships =
                new ArrayList<EntityAirship>(2);
        final List<AxisAlignedBB> resultBoxes =
                new ArrayList<AxisAlignedBB>(4);
        final AirshipTransform.MutableBounds local =
                new AirshipTransform.MutableBounds();

        /**
         * Empties both lists and releases the in-use flag so the next query on this thread can
         * claim the scratch.
         */
        void clear()
        {
            airships.clear();
            resultBoxes.clear();
            inUse = false;
        }
    }
}
