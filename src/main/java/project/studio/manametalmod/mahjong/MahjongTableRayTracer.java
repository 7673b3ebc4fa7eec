/*
 * Finds which tile or action button of a table a ray from start to end meets first. The public
 * entry builds a fresh layout from the snapshot, while the package overload takes a prebuilt one.
 * Both run an exact pass first. Only if that pass hits nothing do they run a second pass, with
 * bounds grown by 0.025 for tiles and 0.045 for buttons, so thin tiles and buttons are easier to
 * hit.
 */
package project.studio.manametalmod.mahjong;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

/** Ray traces against table tile and action button bounds, retrying with padded bounds when nothing is hit exactly. */
public final class MahjongTableRayTracer {
    private MahjongTableRayTracer() {
    }

    public static MahjongTableRayTraceResult rayTrace(TileEntityMahjongTable table,
            MahjongGameSnapshot snapshot, Vec3 start, Vec3 end) {
        return rayTrace(table, snapshot, MahjongTableLayout.create(snapshot), start, end);
    }

    static MahjongTableRayTraceResult rayTrace(TileEntityMahjongTable table,
            MahjongGameSnapshot snapshot, MahjongTableLayout layout, Vec3 start, Vec3 end) {
        // Any null argument, or a table whose func_145837_r() returns true, gives no result.
        if (table == null || snapshot == null || layout == null || start == null || end == null
                || table.func_145837_r()) {
            return null;
        }

        MahjongTableRayTraceResult exact = rayTrace(table, snapshot, layout, start, end, 0.0D, 0.0D);
        // An exact hit always wins over the padded pass, even when a padded box would be nearer.
        return exact != null ? exact : rayTrace(table, snapshot, layout, start, end, 0.025D, 0.045D);
    }

    /**
     * Tiles are tested first, then buttons. A button replaces the current nearest only when
     * strictly closer, so on an equal distance the tile is kept. Each new nearest clears the other
     * kind, so at most one is set when the loops end.
     */
    private static MahjongTableRayTraceResult rayTrace(TileEntityMahjongTable table,
            MahjongGameSnapshot snapshot, MahjongTableLayout layout, Vec3 start, Vec3 end,
            double tilePadding, double buttonPadding) {
        MahjongTilePlacement nearest = null;
        MahjongActionButtonPlacement nearestButton = null;
        Vec3 nearestHit = null;
        double nearestDistanceSq = Double.MAX_VALUE;
        for (int i = 0; i < layout.getTiles().size(); i++) {
            MahjongTilePlacement placement = layout.getTiles().get(i);
            AxisAlignedBB bounds = placement.getWorldBounds(
                    table.field_145851_c, table.field_145848_d, table.field_145849_e)
                    .func_72314_b(tilePadding, tilePadding, tilePadding);
            MovingObjectPosition hit = bounds.func_72327_a(start, end);
            if (hit == null || hit.field_72307_f == null) continue;

            // Squared distance from the ray start to the hit point.
            double distanceSq = start.func_72436_e(hit.field_72307_f);
            if (distanceSq < nearestDistanceSq) {
                nearest = placement;
                nearestButton = null;
                nearestHit = hit.field_72307_f;
                nearestDistanceSq = distanceSq;
            }
        }

        for (int i = 0; i < layout.getButtons().size(); i++) {
            MahjongActionButtonPlacement button = layout.getButtons().get(i);
            MovingObjectPosition hit = button.getWorldBounds(
                    table.field_145851_c, table.field_145848_d, table.field_145849_e)
                    .func_72314_b(buttonPadding, buttonPadding, buttonPadding)
                    .func_72327_a(start, end);
            if (hit == null || hit.field_72307_f == null) continue;

            double distanceSq = start.func_72436_e(hit.field_72307_f);
            if (distanceSq < nearestDistanceSq) {
                nearest = null;
                nearestButton = button;
                nearestHit = hit.field_72307_f;
                nearestDistanceSq = distanceSq;
            }
        }

        if (nearestButton != null) {
            return new MahjongTableRayTraceResult(table, snapshot, nearestButton, nearestHit, nearestDistanceSq);
        }
        return nearest == null ? null
                : new MahjongTableRayTraceResult(table, snapshot, nearest, nearestHit, nearestDistanceSq);
    }
}
