/*
 * Converts between world coordinates and a frame local to a mirror builder, rotated by the tile's
 * facing. In that frame, lateral runs across the builder, vertical goes up from it and forward
 * points away from it. toWorld and toLocal are inverses, and contains, mirror and getSideBox are
 * built on them. The plane lateral = 0 is the mirror plane, so mirroring negates lateral and keeps
 * the other two coordinates.
 */
package project.studio.manametalmod.mirrorbuilder;

import net.minecraft.util.AxisAlignedBB;

import project.studio.manametalmod.core.Pos;

public final class MirrorBuilderBounds {

    private MirrorBuilderBounds() {}

    public static Pos toWorld(TileEntityMirrorBuilder core, int lateral, int vertical,
                              int forward) {
        // With facing 0, lateral runs along +X and forward along +Z; each following facing turns
        // the frame by a quarter turn.
        int facing = core.getFacing() & 3;
        int x = core.field_145851_c;
        int z = core.field_145849_e;
        if (facing == 0) {
            x += lateral;
            z += forward;
        } else if (facing == 1) {
            x -= forward;
            z += lateral;
        } else if (facing == 2) {
            x -= lateral;
            z -= forward;
        } else {
            x += forward;
            z -= lateral;
        }
        return new Pos(x, core.field_145848_d + vertical, z);
    }

    public static LocalPosition toLocal(TileEntityMirrorBuilder core, int x, int y, int z) {
        int dx = x - core.field_145851_c;
        int dz = z - core.field_145849_e;
        int facing = core.getFacing() & 3;
        // Undoes toWorld's rotation for the same facing.
        if (facing == 0) {
            return new LocalPosition(dx, y - core.field_145848_d, dz);
        }
        if (facing == 1) {
            return new LocalPosition(dz, y - core.field_145848_d, -dx);
        }
        if (facing == 2) {
            return new LocalPosition(-dx, y - core.field_145848_d, -dz);
        }
        return new LocalPosition(-dz, y - core.field_145848_d, dx);
    }

    public static boolean contains(TileEntityMirrorBuilder core, int x, int y, int z) {
        LocalPosition local = toLocal(core, x, y, z);
        // Excludes lateral 0 (the mirror plane) and forward 0 (the builder's own row). For
        // example, sideWidth 3 and depth 4 give lateral -3..-1 and 1..3, and forward 1..4.
        return local.vertical >= 0 && local.vertical < core.getHeight() && local.forward >= 1
                && local.forward <= core.getDepth() && local.lateral != 0
                && Math.abs(local.lateral) <= core.getSideWidth();
    }

    public static Pos mirror(TileEntityMirrorBuilder core, int x, int y, int z) {
        // Example with facing 0 and the builder at (10,64,10): block (12,65,13) is local (2,1,3),
        // mirrors to (-2,1,3), and lands at world (8,65,13).
        LocalPosition local = toLocal(core, x, y, z);
        return toWorld(core, -local.lateral, local.vertical, local.forward);
    }

    public static boolean mirrorsWorldX(TileEntityMirrorBuilder core) {
        int facing = core.getFacing() & 3;
        // For facings 0 and 2, lateral runs along X, so mirroring flips the world X axis; for the
        // other two facings it flips Z.
        return facing == 0 || facing == 2;
    }

    public static AxisAlignedBB getSideBox(TileEntityMirrorBuilder core, boolean blueSide) {
        // Positive lateral is the blue side and negative lateral the other.
        int minLateral = blueSide ? 1 : -core.getSideWidth();
        int maxLateral = blueSide ? core.getSideWidth() : -1;
        Pos first = toWorld(core, minLateral, 0, 1);
        Pos second = toWorld(core, maxLateral, core.getHeight() - 1, core.getDepth());
        // Adds 1 to the maximum corners so the box covers whole blocks. For example, facing 0 with
        // the builder at (0,64,0), width 3, height 5 and depth 4 gives a blue box from (1,64,1) to
        // (4,69,5).
        return AxisAlignedBB.func_72330_a(Math.min(first.X, second.X), core.field_145848_d,
                Math.min(first.Z, second.Z), Math.max(first.X, second.X) + 1.0D,
                core.field_145848_d + core.getHeight(), Math.max(first.Z, second.Z) + 1.0D);
    }

    public static final class LocalPosition {
        public final int lateral;
        public final int vertical;
        public final int forward;

        private LocalPosition(int lateral, int vertical, int forward) {
            this.lateral = lateral;
            this.vertical = vertical;
            this.forward = forward;
        }
    }
}
