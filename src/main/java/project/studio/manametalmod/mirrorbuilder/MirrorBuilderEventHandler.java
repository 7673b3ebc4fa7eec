/*
 * Mirrors a player's block placements to the position MirrorBuilderBounds.mirror gives for the
 * nearest qualifying mirror builder core. Forge place events are filtered and queued by
 * queueBlockPlaced, then drained at the end of each server tick. There processBlockPlaced
 * re-checks the queued state, places the same block at the mirrored position, reorients it, fires
 * its own place event and charges one matching item. The queue is the state the two phases share.
 * A thread-local flag keeps the handler's own placements from being queued again as new mirror
 * sources.
 */
package project.studio.manametalmod.mirrorbuilder;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.world.BlockEvent;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.api.addon.FTBCore;
import project.studio.manametalmod.core.Pos;

public final class MirrorBuilderEventHandler {
    /**
     * Single shared instance; handlePlaceEvent routes static callers to it, so one queue collects
     * every accepted placement.
     */
    public static final MirrorBuilderEventHandler INSTANCE = new MirrorBuilderEventHandler();

    /**
     * Cap on placements waiting for the next server tick; once 4096 are queued, further ones are
     * dropped and logged until the queue is drained.
     */
    private static final int MAX_PENDING_PLACEMENTS = 4096;

    /**
     * Set only while processBlockPlaced places the mirrored block and fires its event, so the
     * place events those calls raise are ignored instead of being mirrored back.
     */
    private static final ThreadLocal<Boolean> PLACING_MIRROR = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return Boolean.FALSE;
        }
    };

    /**
     * Holds placements accepted by queueBlockPlaced until onServerTick drains them.
     */
    private final List<PendingPlacement> pendingPlacements = new ArrayList<PendingPlacement>();

    private MirrorBuilderEventHandler() {
    }

    /**
     * Static entry point that keeps ordinary exceptions out of the event bus: anything but
     * ThreadDeath or a VirtualMachineError is logged with the player's name, or "unknown" when the
     * event or player is null.
     */
    public static void handlePlaceEvent(BlockEvent.PlaceEvent event) {
        try {
            INSTANCE.queueBlockPlaced(event);
        } catch (Throwable error) {
            rethrowFatal(error);
            String playerName = event != null && event.player != null ? event.player.func_70005_c_() : "unknown";
            MMM.Logg("[MirrorBuilder] Placement event failed for " + playerName + ": " + error.toString());
        }
    }

    /** Receives Forge's place events; the handler is registered on the Forge bus for them. */
    @SubscribeEvent
    public void onBlockPlace(BlockEvent.PlaceEvent event) {
        handlePlaceEvent(event);
    }

    /**
     * Accepts only a single, uncanceled, server-side placement by a player that was not raised by
     * this handler's own mirrored placement; processing waits for the tick, where cancellation and
     * a restored source block are checked again.
     */
    private void queueBlockPlaced(BlockEvent.PlaceEvent event) {
        if (event == null || event.isCanceled() || event.world == null || event.world.field_72995_K
                || event.player == null || event instanceof BlockEvent.MultiPlaceEvent
                || PLACING_MIRROR.get().booleanValue()) {
            return;
        }

        // Only cores that are enabled, editable by this player and whose bounds hold the position
        // qualify; the nearest one wins.
        TileEntityMirrorBuilder core = MirrorBuilderRegistry.findNearest(
                event.world, event.x, event.y, event.z, event.player);
        if (core == null) {
            return;
        }

        Pos target = MirrorBuilderBounds.mirror(core, event.x, event.y, event.z);
        // A position that mirrors onto itself has no separate target, so nothing is queued.
        if (target.X == event.x && target.Y == event.y && target.Z == event.z) {
            return;
        }

        ItemStack held = event.itemInHand;
        // The held stack must be the item form of the placed block; a non-creative player also
        // needs at least two in it, so a stack of 1 is turned away here, while creative players
        // pass with any count.
        if (held == null || !(held.func_77973_b() instanceof ItemBlock)
                || Block.func_149634_a(held.func_77973_b()) != event.placedBlock
                || (!event.player.field_71075_bZ.field_75098_d && held.field_77994_a < 2)) {
            return;
        }

        if (pendingPlacements.size() >= MAX_PENDING_PLACEMENTS) {
            MMM.Logg("[MirrorBuilder] Pending placement limit reached; skipped placement from "
                    + event.player.func_70005_c_());
            return;
        }

        // PendingPlacement captures the payment item, the source metadata and the selected slot
        // now, while the world and inventory still show the fresh placement.
        pendingPlacements.add(new PendingPlacement(event, core, held));
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick, in the END phase, and only when something is queued.
        if (event.phase != TickEvent.Phase.END || pendingPlacements.isEmpty()) {
            return;
        }

        // Work is taken from a copy and the queue cleared first, so anything queued during
        // processing waits for the next tick instead of changing the list being walked; one failed
        // entry is logged and does not stop the rest.
        List<PendingPlacement> work = new ArrayList<PendingPlacement>(pendingPlacements);
        pendingPlacements.clear();
        for (int i = 0; i < work.size(); i++) {
            PendingPlacement pending = work.get(i);
            try {
                processBlockPlaced(pending);
            } catch (Throwable error) {
                rethrowFatal(error);
                MMM.Logg("[MirrorBuilder] Deferred placement failed for " + pending.getPlayerName()
                        + ": " + error.toString());
            }
        }
    }

    /**
     * Re-checks what may have changed since queueing, then places the mirrored block with undo on
     * each failure path: the target's prior state is restored if the placement does not yield the
     * source block, the mirrored event is canceled, payment can no longer be found, or an
     * exception is thrown.
     */
    private void processBlockPlaced(PendingPlacement pending) {
        BlockEvent.PlaceEvent sourceEvent = pending.sourceEvent;
        EntityPlayer player = sourceEvent.player;
        World world = sourceEvent.world;
        TileEntityMirrorBuilder core = pending.core;

        // A tick has passed, so the player may have died or changed world and the core may have
        // been removed, replaced at its position, disabled, given another owner or resized so the
        // source is out of bounds; any of these drops the placement.
        if (sourceEvent.isCanceled() || player == null || player.field_70128_L || world == null
                || world.field_72995_K || player.field_70170_p != world
                || core == null || core.func_145837_r() || core.func_145831_w() != world
                || world.func_147438_o(core.field_145851_c, core.field_145848_d, core.field_145849_e) != core
                || !core.isEnabled() || !core.canEdit(player)
                || !MirrorBuilderBounds.contains(core, sourceEvent.x, sourceEvent.y, sourceEvent.z)
                || !world.func_72899_e(sourceEvent.x, sourceEvent.y, sourceEvent.z)) {
            return;
        }

        // The source placement may have been undone after queueing; mirroring a block that no
        // longer exists would create one from nothing.
        if (wasSourceRestored(sourceEvent)) {
            return;
        }

        Pos target = MirrorBuilderBounds.mirror(core, sourceEvent.x, sourceEvent.y, sourceEvent.z);
        if (!canPlaceAt(player, world, target, sourceEvent.placedBlock, pending.paymentTemplate)) {
            return;
        }

        // Early payment check avoids placing and then undoing when the player has no matching item
        // left.
        if (!player.field_71075_bZ.field_75098_d
                && findPaymentSlot(player, pending.paymentTemplate, pending.originalSlot) < 0) {
            return;
        }

        ItemBlock itemBlock = (ItemBlock) pending.paymentTemplate.func_77973_b();
        // Captured before any change so each failure path can put the target back as it was.
        BlockSnapshot previous = BlockSnapshot.getBlockSnapshot(world, target.X, target.Y, target.Z);
        boolean placementStarted = false;
        // Raised before placeBlockAt and the mirrored event so queueBlockPlaced ignores the events
        // they produce; the finally block clears it on every exit.
        PLACING_MIRROR.set(Boolean.TRUE);
        try {
            placementStarted = true;
            // Places with side 1 and a centred hit point, passing the source metadata so the copy
            // starts from the same state before rotation.
            boolean placed = itemBlock.placeBlockAt(
                    pending.paymentTemplate.func_77946_l(),
                    player,
                    world,
                    target.X,
                    target.Y,
                    target.Z,
                    1,
                    0.5F,
                    0.5F,
                    0.5F,
                    pending.sourceMetadata);
            // Success is judged by the world as well as the return value; any other block at the
            // target means the placement did not take and it is undone.
            if (!placed || world.func_147439_a(target.X, target.Y, target.Z) != sourceEvent.placedBlock) {
                restoreSnapshot(previous);
                return;
            }

            // Reorients the placed block for the mirror, with the axis choice taken from
            // mirrorsWorldX.
            MirrorBlockRotation.mirrorPlacedBlock(
                    world,
                    target.X,
                    target.Y,
                    target.Z,
                    sourceEvent.placedBlock,
                    pending.sourceMetadata,
                    MirrorBuilderBounds.mirrorsWorldX(core));

            // Gives other handlers a chance to veto the mirrored block, using the snapshot taken
            // before placement as the replaced state.
            BlockEvent.PlaceEvent mirroredEvent = ForgeEventFactory.onPlayerBlockPlace(
                    player, previous, ForgeDirection.UP);
            if (mirroredEvent.isCanceled()) {
                restoreSnapshot(previous);
                return;
            }

            // Payment is looked up again because handlers of the mirrored event may have changed
            // the inventory; creative players get -1 and pay nothing.
            int paymentSlot = player.field_71075_bZ.field_75098_d ? -1 : findPaymentSlot(
                    player, pending.paymentTemplate, pending.originalSlot);
            if (!player.field_71075_bZ.field_75098_d && paymentSlot < 0) {
                restoreSnapshot(previous);
                return;
            }

            // A sound failure is only logged and does not undo the placement; volume is the
            // sound's volume plus one, halved, and pitch is scaled by 0.8, so a volume of 1.0
            // plays at 1.0.
            try {
                world.func_72908_a(target.X + 0.5,
                        target.Y + 0.5,
                        target.Z + 0.5,
                        sourceEvent.placedBlock.field_149762_H.func_150496_b(),
                        (sourceEvent.placedBlock.field_149762_H.func_150497_c() + 1.0F) / 2.0F,
                        sourceEvent.placedBlock.field_149762_H.func_150494_d() * 0.8F);
            } catch (Throwable soundError) {
                rethrowFatal(soundError);
                MMM.Logg("[MirrorBuilder] Failed to play placement sound: " + soundError.toString());
            }

            // Payment is taken last, after every check that could undo the placement.
            if (!player.field_71075_bZ.field_75098_d) {
                consumePayment(player, paymentSlot);
            }
        } catch (Throwable error) {
            // Fatal errors propagate; others roll the target back and are logged with the target
            // coordinates.
            rethrowFatal(error);
            if (placementStarted) {
                restoreSnapshot(previous);
            }
            MMM.Logg("[MirrorBuilder] Failed mirrored placement for " + player.func_70005_c_()
                    + " at " + target.X + "," + target.Y + "," + target.Z + ": " + error.toString());
        } finally {
            PLACING_MIRROR.set(Boolean.FALSE);
        }
    }

    /**
     * True when the source position again holds the block and metadata the source event replaced,
     * meaning the placement was rolled back after being queued.
     */
    private static boolean wasSourceRestored(BlockEvent.PlaceEvent event) {
        return event.world.func_147439_a(event.x, event.y, event.z) == event.blockSnapshot.replacedBlock
                && event.world.func_72805_g(event.x, event.y, event.z) == event.blockSnapshot.meta;
    }

    /**
     * Prefers the slot selected at placement time, then scans the main inventory array from slot
     * 0, skipping that slot; -1 means no matching item.
     */
    private static int findPaymentSlot(EntityPlayer player, ItemStack template, int preferredSlot) {
        if (preferredSlot >= 0 && preferredSlot < player.field_71071_by.field_70462_a.length
                && matchesPayment(player.field_71071_by.field_70462_a[preferredSlot], template)) {
            return preferredSlot;
        }

        for (int i = 0; i < player.field_71071_by.field_70462_a.length; i++) {
            if (i != preferredSlot
                    && matchesPayment(player.field_71071_by.field_70462_a[i], template)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * A match needs a non-empty stack of the same item and damage value that also passes
     * ItemStack's static tag comparison with the template.
     */
    private static boolean matchesPayment(ItemStack stack, ItemStack template) {
        return stack != null && stack.field_77994_a > 0
                && stack.func_77973_b() == template.func_77973_b()
                && stack.func_77960_j() == template.func_77960_j()
                && ItemStack.func_77970_a(stack, template);
    }

    /**
     * Takes one item, clears the slot when the count reaches zero, and marks the inventory
     * changed; callers pass a slot just returned by findPaymentSlot.
     */
    private static void consumePayment(EntityPlayer player, int slot) {
        ItemStack stack = player.field_71071_by.field_70462_a[slot];
        stack.field_77994_a--;
        if (stack.field_77994_a <= 0) {
            player.field_71071_by.field_70462_a[slot] = null;
        }
        player.field_71071_by.func_70296_d();
    }

    /**
     * Restores with the world's restoring flag raised, then puts the flag back to its earlier
     * value rather than false, so a restore nested inside another keeps the outer state.
     */
    private static void restoreSnapshot(BlockSnapshot snapshot) {
        World world = snapshot.world;
        boolean wasRestoring = world.restoringBlockSnapshots;
        try {
            world.restoringBlockSnapshots = true;
            snapshot.restore(true, false);
        } finally {
            world.restoringBlockSnapshots = wasRestoring;
        }
    }

    /**
     * Lets ThreadDeath and VirtualMachineError escape the broad catch blocks; every other
     * Throwable returns here and is logged by the caller.
     */
    private static void rethrowFatal(Throwable error) {
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
    }

    /**
     * The target must lie within the world's height range, pass the world's position check, the
     * player's edit check and, when MMM.isFTBU is set, the FTBCore check, be air or replaceable,
     * and accept the block under the world's placement rule with side 1.
     */
    private static boolean canPlaceAt(
            EntityPlayer player,
            World world,
            Pos target,
            Block block,
            ItemStack held) {
        if (target.Y < 0 || target.Y >= world.func_72800_K()
                || !world.func_72899_e(target.X, target.Y, target.Z)) {
            return false;
        }

        if (!player.func_82247_a(target.X, target.Y, target.Z, 1, held)) {
            return false;
        }

        if (MMM.isFTBU && !FTBCore.canbreakBlock(target.X, target.Y, target.Z, player)) {
            return false;
        }

        Block existing = world.func_147439_a(target.X, target.Y, target.Z);
        if (!world.func_147437_c(target.X, target.Y, target.Z)
                && !existing.isReplaceable(world, target.X, target.Y, target.Z)) {
            return false;
        }

        return world.func_147472_a(block, target.X, target.Y, target.Z, false, 1, player, held);
    }

    /**
     * Immutable record of one queued placement; values read from the live world or inventory are
     * captured at construction.
     */
    private static final class PendingPlacement {
        private final BlockEvent.PlaceEvent sourceEvent;
        private final TileEntityMirrorBuilder core;
        private final ItemStack paymentTemplate;
        private final int sourceMetadata;
        private final int originalSlot;

        private PendingPlacement(
                BlockEvent.PlaceEvent sourceEvent,
                TileEntityMirrorBuilder core,
                ItemStack held) {
            this.sourceEvent = sourceEvent;
            this.core = core;
            // The template's count is set to one, so it describes the item to charge rather than
            // how many the player held.
            this.paymentTemplate = held.func_77946_l();
            this.paymentTemplate.field_77994_a = 1;
            this.sourceMetadata = sourceEvent.world.func_72805_g(
                    sourceEvent.x, sourceEvent.y, sourceEvent.z);
            // The inventory's current slot index at event time, tried first when charging.
            this.originalSlot = sourceEvent.player.field_71071_by.field_70461_c;
        }

        private String getPlayerName() {
            return sourceEvent.player != null ? sourceEvent.player.func_70005_c_() : "unknown";
        }
    }
}
