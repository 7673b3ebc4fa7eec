/*
 * Takes mahjong table actions from players through enqueue and applies them later, at the start of
 * server ticks. Each accepted call stores a Request holding the player, the table coordinates, a
 * revision, the action and copied hand indexes. It counts the request against a global limit and a
 * per-player limit. onServerTick drains up to a fixed number of requests per tick, freeing both
 * counts for each. It then looks up the block entity at the stored position and passes the action
 * to a TileEntityMahjongTable if one is there.
 */
package project.studio.manametalmod.mahjong;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

/**
 * Bounded server-side queue for player table actions, drained on server ticks.
 */
public final class MahjongServerActionQueue {

    public static final MahjongServerActionQueue INSTANCE = new MahjongServerActionQueue();

    /**
     * The global cap on requests not yet drained, counted by queuedCount rather than by walking
     * the queue.
     */
    private static final int MAX_QUEUED_ACTIONS = 512;
    /**
     * Per-player cap, so one player cannot fill the shared limit.
     */
    private static final int MAX_QUEUED_ACTIONS_PER_PLAYER = 8;
    /**
     * Anything beyond this stays queued for the next tick.
     */
    private static final int MAX_ACTIONS_PER_TICK = 128;

    private final ConcurrentLinkedQueue<Request> requests =
            new ConcurrentLinkedQueue<Request>();
    private final AtomicInteger queuedCount = new AtomicInteger();
    /**
     * Guarded only by the synchronized acquire and release methods; an entry exists only while
     * that player has pending requests.
     */
    private final Map<UUID, Integer> queuedByPlayer = new HashMap<UUID, Integer>();

    private MahjongServerActionQueue() {
    }

    public boolean enqueue(EntityPlayerMP player, int x, int y, int z, int revision,
                           MahjongTableAction action, int meldIndex,
                           int[] selectedHandIndexes) {
        // An empty index array is allowed; more than four indexes are refused without touching any
        // counter.
        if (player == null || action == null || selectedHandIndexes == null
                || selectedHandIndexes.length > 4) {
            return false;
        }
        UUID playerId = player.func_110124_au();
        if (playerId == null) {
            return false;
        }
        // The player slot is taken first and given back if the global cap then fails, so both
        // counts stay in step. For example, with 512 queued the increment gives 513, which is
        // undone before false is returned.
        if (!acquirePlayerSlot(playerId)) {
            return false;
        }
        int count = queuedCount.incrementAndGet();
        if (count > MAX_QUEUED_ACTIONS) {
            queuedCount.decrementAndGet();
            releasePlayerSlot(playerId);
            return false;
        }
        requests.offer(new Request(playerId, player, x, y, z, revision, action,
                meldIndex, selectedHandIndexes));
        return true;
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Draining only in the START phase keeps it to once per tick instead of once per phase.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        // With 300 queued requests this takes three ticks: 128, 128, then 44.
        for (int handled = 0; handled < MAX_ACTIONS_PER_TICK; handled++) {
            Request request = requests.poll();
            if (request == null) {
                return;
            }
            // Counts are freed before apply runs, so a request stops counting against the limits
            // even if apply returns early or throws.
            queuedCount.decrementAndGet();
            releasePlayerSlot(request.playerId);
            request.apply();
        }
    }

    private synchronized boolean acquirePlayerSlot(UUID playerId) {
        Integer old = queuedByPlayer.get(playerId);
        int count = old != null ? old.intValue() : 0;
        if (count >= MAX_QUEUED_ACTIONS_PER_PLAYER) {
            return false;
        }
        queuedByPlayer.put(playerId, Integer.valueOf(count + 1));
        return true;
    }

    private synchronized void releasePlayerSlot(UUID playerId) {
        Integer old = queuedByPlayer.get(playerId);
        // A missing entry or a count of 1 removes the key, so the map never holds zero counts.
        if (old == null || old.intValue() <= 1) {
            queuedByPlayer.remove(playerId);
        } else {
            queuedByPlayer.put(playerId, Integer.valueOf(old.intValue() - 1));
        }
    }

    private static final class Request {

        private final UUID playerId;
        private final EntityPlayerMP player;
        private final int x;
        private final int y;
        private final int z;
        private final int revision;
        private final MahjongTableAction action;
        private final int meldIndex;
        private final int[] handIndexes;

        private Request(UUID playerId, EntityPlayerMP player, int x, int y, int z,
                        int revision, MahjongTableAction action, int meldIndex,
                        int[] handIndexes) {
            this.playerId = playerId;
            this.player = player;
            this.x = x;
            this.y = y;
            this.z = z;
            this.revision = revision;
            this.action = action;
            this.meldIndex = meldIndex;
            // The copy keeps changes the caller makes after enqueue out of the queued request.
            this.handIndexes = handIndexes.clone();
        }

        private void apply() {
            // A request that fails these player, world and height checks (y must be 0 to 255) is
            // dropped with no reply to the player.
            if (player.field_70128_L || y < 0 || y >= 256
                    || player.field_70170_p == null
                    || player.field_70170_p.field_72995_K
                    || !player.field_70170_p.func_72899_e(x, y, z)) {
                return;
            }
            TileEntity tile = player.field_70170_p.func_147438_o(x, y, z);
            // If no mahjong table is at the position, the request is ignored; otherwise the table
            // gets the revision exactly as the player sent it.
            if (tile instanceof TileEntityMahjongTable) {
                ((TileEntityMahjongTable) tile).acceptAction(player, revision, action,
                        meldIndex, handIndexes);
            }
        }
    }
}
