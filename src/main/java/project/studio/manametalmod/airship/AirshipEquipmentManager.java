/*
 * Holds at most one pending equipment request per player until the airship it targets claims it.
 * accept filters out malformed requests and overwrites any earlier unclaimed request from the same
 * player. consume discards requests older than 750 ms and hands back the first one matching the
 * airship's id, with its block index and action.
 */
package project.studio.manametalmod.airship;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.minecraft.entity.player.EntityPlayerMP;

/** Carries a pending equipment request from a player to the corresponding airship's tick. */
final class AirshipEquipmentManager {

    private static final long REQUEST_TIMEOUT_NANOS = 750_000_000L;

    private static final ConcurrentMap<Integer, Request> REQUESTS =
            new ConcurrentHashMap<Integer, Request>();

    private AirshipEquipmentManager() {}

    /**
     * Only action code 1 is accepted, and only with a positive entity id and a non-negative block
     * index; anything else is dropped without notice.
     */
    static void accept(EntityPlayerMP player, int entityId, int blockIndex, byte action) {
        if (player == null || player.field_70170_p == null || player.field_70128_L
                || entityId <= 0 || blockIndex < 0
                || action != 1) return;
        REQUESTS.put(Integer.valueOf(player.func_145782_y()), new Request(
                player, entityId, blockIndex, action, System.nanoTime()));
    }

    static Request consume(EntityAirship airship) {
        long now = System.nanoTime();
        for (Map.Entry<Integer, Request> entry : REQUESTS.entrySet()) {
            Request request = entry.getValue();
            if (now - request.receivedAt > REQUEST_TIMEOUT_NANOS) {
                REQUESTS.remove(entry.getKey(), request);
                continue;
            }
            if (request.entityId != airship.func_145782_y()) continue;
            // Two-argument remove lets only one caller claim a request. A claimed request whose
            // player has field_70128_L set or is in another world ends the search with null rather
            // than continuing.
            if (REQUESTS.remove(entry.getKey(), request)) {
                return request.player != null && request.player.field_70170_p == airship.field_70170_p
                        && !request.player.field_70128_L ? request : null;
            }
        }
        return null;
    }

    static final class Request {
        final EntityPlayerMP player;
        final int entityId;
        final int blockIndex;
        final byte action;
        final long receivedAt;

        Request(EntityPlayerMP player, int entityId, int blockIndex, byte action,
                long receivedAt) {
            this.player = player;
            this.entityId = entityId;
            this.blockIndex = blockIndex;
            this.action = action;
            this.receivedAt = receivedAt;
        }
    }
}
