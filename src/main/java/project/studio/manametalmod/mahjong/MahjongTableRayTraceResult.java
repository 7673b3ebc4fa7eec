/*
 * Carries the winner of a table ray trace: the table and snapshot it was traced against, one
 * target, the hit point and its squared distance from the ray start. The target is either a tile
 * placement or an action button. Each constructor sets the other target to null, so callers tell
 * the two apart by which getter returns non-null.
 */
package project.studio.manametalmod.mahjong;

import net.minecraft.util.Vec3;

/** A ray tracing result for a rendered tile or action button. */
public final class MahjongTableRayTraceResult {
    private final TileEntityMahjongTable table;
    private final MahjongGameSnapshot snapshot;
    private final MahjongTilePlacement placement;
    private final MahjongActionButtonPlacement button;
    /**
     * World-space point where the ray met the target's bounds; after the padded pass, this lies on
     * the padded box.
     */
    private final Vec3 hitVec;
    private final double distanceSq;

    MahjongTableRayTraceResult(TileEntityMahjongTable table, MahjongGameSnapshot snapshot,
            MahjongTilePlacement placement, Vec3 hitVec, double distanceSq) {
        this.table = table;
        this.snapshot = snapshot;
        this.placement = placement;
        button = null;
        this.hitVec = hitVec;
        this.distanceSq = distanceSq;
    }

    MahjongTableRayTraceResult(TileEntityMahjongTable table, MahjongGameSnapshot snapshot,
            MahjongActionButtonPlacement button, Vec3 hitVec, double distanceSq) {
        this.table = table;
        this.snapshot = snapshot;
        placement = null;
        this.button = button;
        this.hitVec = hitVec;
        this.distanceSq = distanceSq;
    }

    public TileEntityMahjongTable getTable() {
        return table;
    }

    public MahjongGameSnapshot getSnapshot() {
        return snapshot;
    }

    public MahjongTilePlacement getPlacement() {
        return placement;
    }

    public MahjongActionButtonPlacement getButton() {
        return button;
    }

    public Vec3 getHitVec() {
        return hitVec;
    }

    public double getDistanceSq() {
        return distanceSq;
    }
}
