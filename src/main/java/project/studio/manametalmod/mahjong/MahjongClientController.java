/*
 * Turns right-clicks on a mahjong table into network actions, using a tile or button found by ray
 * tracing the player's view against every nearby table's current snapshot and layout. Each render
 * tick refreshes the cached hover result, and the mouse handler reuses it if it is set. Riichi
 * takes two clicks: the riichi button marks a selection tied to the table id and snapshot
 * revision, and the next click on a hand tile sends the riichi option for that tile. A new
 * revision makes the selection stale without any reset. On disconnect the cached snapshots, the
 * selection and the hover are all dropped.
 */
package project.studio.manametalmod.mahjong;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.MouseEvent;

import project.studio.manametalmod.event.EventGUI;

@SideOnly(Side.CLIENT)
public final class MahjongClientController {
    public static final MahjongClientController INSTANCE = new MahjongClientController();
    private static final double INTERACTION_RANGE = 6.0D;
    /**
     * Table id and revision of the snapshot on which the riichi button was pressed; together they
     * are the pending selection.
     */
    private long riichiTableId;
    /**
     * -1 together with id 0 means no selection, because isRiichiSelection then fails for any
     * snapshot whose revision is not -1.
     */
    private int riichiRevision = -1;

    private MahjongClientController() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public void onMouse(MouseEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (!event.buttonstate || minecraft.field_71462_r != null || minecraft.field_71439_g == null) return;
        // mouse key bindings store their button as a key code offset by -100
        int rightButton = minecraft.field_71474_y.field_74313_G.func_151463_i() + 100;
        if (event.button != rightButton) return;
        // Falls back to a fresh trace when no render tick has cached a hover yet.
        MahjongTableRayTraceResult hit = hovered != null ? hovered
                : rayTrace(minecraft.field_71439_g);
        if (hit == null) return;
        MahjongActionButtonPlacement button = hit.getButton();
        if (button != null) {
            useButton(hit, button);
            event.setCanceled(true);
            return;
        }
        MahjongTilePlacement tile = hit.getPlacement();
        MahjongGameSnapshot snapshot = hit.getSnapshot();
        // A click on anything other than one of the viewer's own hand tiles is still cancelled, so
        // it never reaches normal block interaction.
        if (tile == null || tile.getKind() != MahjongTilePlacement.Kind.HAND
                || tile.getSeat() != snapshot.getViewerSeat()
                || tile.getIndex() < 0) {
            event.setCanceled(true);
            return;
        }
        TileEntityMahjongTable table = hit.getTable();
        // While riichi is selected, only a riichi option for exactly this tile is sent. If none
        // matches, the click does nothing, and it does not fall through to a discard.
        MahjongActionOption riichi = getSelectedRiichi(snapshot, tile.getIndex());
        if (riichi != null) {
            sendOption(table, snapshot, riichi);
            clearSelection();
        } else if (!isRiichiSelection(snapshot.getTableId(), snapshot.getRevision())
                && hasDiscardAction(snapshot, tile.getIndex())) {
            // Sends the snapshot revision along with the action, together with meld index -1 and
            // the clicked hand index.
            MahjongNetwork.sendAction(table.field_145851_c, table.field_145848_d, table.field_145849_e,
                    snapshot.getRevision(), MahjongTableAction.DISCARD, -1, new int[] { tile.getIndex() });
        }
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        MahjongClientState.clear();
        clearSelection();
        hovered = null;
    }

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        Minecraft minecraft = Minecraft.func_71410_x();
        // Cleared while any screen is open, so hover highlights and clicks go away with the GUI.
        hovered = minecraft.field_71462_r == null && minecraft.field_71439_g != null
                ? rayTrace(minecraft.field_71439_g, event.renderTickTime) : null;
    }

    private void useButton(MahjongTableRayTraceResult hit, MahjongActionButtonPlacement button) {
        MahjongActionOption option = button.getOption();
        MahjongGameSnapshot snapshot = hit.getSnapshot();
        // The riichi button sends nothing. A second press on the same revision cancels the
        // selection, and a first press records it.
        if (option.getAction() == MahjongActionType.RIICHI) {
            if (isRiichiSelection(snapshot.getTableId(), snapshot.getRevision())) {
                clearSelection();
            } else {
                riichiTableId = snapshot.getTableId();
                riichiRevision = snapshot.getRevision();
            }
            return;
        }
        sendOption(hit.getTable(), snapshot, option);
        clearSelection();
    }

    private void sendOption(TileEntityMahjongTable table, MahjongGameSnapshot snapshot, MahjongActionOption option) {
        // Action types with no table action, such as DISCARD, map to null, and then nothing is
        // sent.
        MahjongTableAction action = toTableAction(option.getAction());
        if (action != null) {
            MahjongNetwork.sendAction(table.field_145851_c, table.field_145848_d, table.field_145849_e,
                    snapshot.getRevision(), action, option.getMeldIndex(), option.getHandIndexes());
        }
    }

    private MahjongActionOption getSelectedRiichi(MahjongGameSnapshot snapshot, int index) {
        if (!isRiichiSelection(snapshot.getTableId(), snapshot.getRevision())) return null;
        for (int i = 0; i < snapshot.getAvailableActions().size(); i++) {
            MahjongActionOption option = snapshot.getAvailableActions().get(i);
            int[] hands = option.getHandIndexes();
            if (option.getAction() == MahjongActionType.RIICHI && hands.length == 1
                    && hands[0] == index) return option;
        }
        return null;
    }

    boolean isRiichiSelection(long tableId, int revision) {
        return riichiRevision == revision && riichiTableId == tableId;
    }

    private void clearSelection() {
        riichiTableId = 0L;
        riichiRevision = -1;
    }

    private static MahjongTableAction toTableAction(MahjongActionType action) {
        switch (action) {
        case CHI: return MahjongTableAction.CHI;
        case PON: return MahjongTableAction.PON;
        case OPEN_KAN: return MahjongTableAction.OPEN_KAN;
        case CLOSED_KAN: return MahjongTableAction.CLOSED_KAN;
        case ADDED_KAN: return MahjongTableAction.ADDED_KAN;
        case RIICHI: return MahjongTableAction.RIICHI;
        case TSUMO: return MahjongTableAction.TSUMO;
        case RON: return MahjongTableAction.RON;
        case PASS: return MahjongTableAction.PASS;
        case NINE_TERMINALS: return MahjongTableAction.NINE_TERMINALS;
        default: return null;
        }
    }

    public MahjongTableRayTraceResult rayTrace(EntityPlayer player) {
        return rayTrace(player, EventGUI.renderTickTime);
    }

    private MahjongTableRayTraceResult rayTrace(EntityPlayer player, float partialTicks) {
        if (player == null || player.field_70170_p == null) return null;
        Vec3 eye = player.func_70666_h(partialTicks);
        Vec3 look = player.func_70676_i(partialTicks);
        // The ray ends 6 blocks along the look vector from the eye position at this partial tick.
        Vec3 end = eye.func_72441_c(look.field_72450_a * INTERACTION_RANGE, look.field_72448_b * INTERACTION_RANGE,
                look.field_72449_c * INTERACTION_RANGE);
        MahjongTableRayTraceResult best = null;
        List<?> tiles = player.field_70170_p.field_147482_g;
        for (int i = 0; i < tiles.size(); i++) {
            Object value = tiles.get(i);
            if (!(value instanceof TileEntityMahjongTable)) continue;
            TileEntityMahjongTable table = (TileEntityMahjongTable) value;
            // Squared distance to the block centre; over 64 means more than 8 blocks away, so the
            // table is skipped before any snapshot lookup.
            if (player.func_70092_e(table.field_145851_c + 0.5D, table.field_145848_d + 0.5D,
                    table.field_145849_e + 0.5D) > 64.0D) continue;
            // The snapshot may be null when none has arrived for this position; it is still passed
            // on to the layout and the tracer.
            MahjongGameSnapshot snapshot = MahjongClientState.get(player.field_71093_bK,
                    table.field_145851_c, table.field_145848_d, table.field_145849_e);
            MahjongTableLayout layout = MahjongClientState.getLayout(player.field_71093_bK,
                    table.field_145851_c, table.field_145848_d, table.field_145849_e, snapshot);
            MahjongTableRayTraceResult result = MahjongTableRayTracer
                    .rayTrace(table, snapshot, layout, eye, end);
            // Keeps the hit with the smallest squared distance, so when tables overlap along the
            // ray the nearest one wins.
            if (result != null && (best == null || result.getDistanceSq() < best.getDistanceSq())) {
                best = result;
            }
        }
        return best;
    }

    public MahjongTilePlacement getHoveredTile(TileEntityMahjongTable table,
            MahjongGameSnapshot snapshot) {
        if (!isCurrentHoveredTable(table, snapshot) || hovered.getPlacement() == null) return null;
        return hovered.getPlacement();
    }

    public MahjongActionButtonPlacement getHoveredButton(TileEntityMahjongTable table,
            MahjongGameSnapshot snapshot) {
        if (!isCurrentHoveredTable(table, snapshot) || hovered.getButton() == null) return null;
        return hovered.getButton();
    }

    private boolean isCurrentHoveredTable(TileEntityMahjongTable table,
            MahjongGameSnapshot snapshot) {
        // The hover counts only for the same table object with a snapshot of the same table id and
        // revision, so a hover traced against an older snapshot is not drawn over a newer one.
        return hovered != null && table != null && snapshot != null
                && hovered.getTable() == table
                && hovered.getSnapshot().getTableId() == snapshot.getTableId()
                && hovered.getSnapshot().getRevision() == snapshot.getRevision();
    }

    private static boolean hasDiscardAction(MahjongGameSnapshot snapshot, int index) {
        for (int i = 0; i < snapshot.getAvailableActions().size(); i++) {
            MahjongActionOption option = snapshot.getAvailableActions().get(i);
            if (option.getAction() == MahjongActionType.DISCARD
                    && (option.getHandIndexes().length == 0
                    || option.getHandIndexes()[0] == index)) return true;
        }
        return false;
    }

    /**
     * Last ray-trace result from the render tick, or null; written by onRenderTick and read by the
     * mouse and hover methods.
     */
    private MahjongTableRayTraceResult hovered;
}
