/*
 * Collects Crystal Builder requests from players and runs them on the server tick. enqueue keeps
 * at most 512 waiting, and the start of each tick handles up to 128 in arrival order. Each request
 * is checked again when it runs, so a player who has left, died, moved away or lost permission
 * since sending it has no effect.
 */
package project.studio.manametalmod.blueprint;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

/** Bounded server-tick scheduler for Crystal Builder network work. */
public final class CrystalBuilderActionQueue {
    public static final CrystalBuilderActionQueue INSTANCE = new CrystalBuilderActionQueue();
    private static final int MAX_QUEUED = 512;
    /**
     * A concurrent queue lets enqueue run on a different thread from the tick that drains it.
     */
    private final Queue<Request> requests = new ConcurrentLinkedQueue<>();

    private CrystalBuilderActionQueue() {
    }

    public void enqueue(EntityPlayerMP player, MessageCrystalBuilder message) {
        // Once 512 requests are waiting, new ones are dropped without notice, and a null player is
        // ignored.
        if (player != null && requests.size() < MAX_QUEUED) {
            requests.offer(new Request(player, message));
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the START phase drains the queue, so each tick handles it once rather than twice.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        for (int handled = 0; handled < 128; handled++) {
            Request request = requests.poll();
            if (request == null) {
                break;
            }
            process(request);
        }
    }

    private void process(Request request) {
        EntityPlayerMP player = request.player;
        MessageCrystalBuilder message = request.message;
        // func_70092_e gives a squared distance, so 64 means the player must be within 8 blocks of
        // the block's centre.
        if (player.field_71135_a == null || player.field_70128_L
                || player.func_70092_e(message.getX() + 0.5, message.getY() + 0.5, message.getZ() + 0.5) > 64) {
            return;
        }
        TileEntity raw = player.field_70170_p.func_147438_o(message.getX(), message.getY(), message.getZ());
        if (!(raw instanceof TileEntityCrystalBuilder)) {
            return;
        }
        TileEntityCrystalBuilder tile = (TileEntityCrystalBuilder) raw;
        if (!tile.canManage(player)) {
            return;
        }
        // Action 0 binds a blueprint with its dimension and origin, 1 deposits materials, 2
        // toggles building and 3 cancels; any other code does nothing.
        if (message.getAction() == 0) {
            tile.bind(player, message.getBlueprint(), message.getDimension(),
                    message.getOriginX(), message.getOriginY(), message.getOriginZ());
        } else if (message.getAction() == 1) {
            tile.depositMaterials(player);
        } else if (message.getAction() == 2) {
            tile.toggleBuild(player);
        } else if (message.getAction() == 3) {
            tile.cancel(player);
        }
    }

    private static final class Request {
        private final EntityPlayerMP player;
        private final MessageCrystalBuilder message;

        private Request(EntityPlayerMP player, MessageCrystalBuilder message) {
            this.player = player;
            this.message = message;
        }
    }
}
