/*
 * Buffers airship control input from players until the airship's own tick reads it. accept keeps
 * one Input per player id and replaces it only with a higher sequence number. getControls hands
 * the stored flag byte to the airship whose pilot id matches, after checking age, distance and
 * canPilot. acceptAction keeps at most one pending Action per player, and each consume method lets
 * an airship claim a matching action once. All three maps are keyed by the player's entity id and
 * are cleared for that id on logout.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Server-side cache for airship control packets.
 *
 * <p>Only the latest sequence for each player is stored; the owning airship consumes it during its
 * normal tick. One-shot actions are queued per player and consumed the same way.</p>
 */
public final class AirshipControlManager {

    public static final AirshipControlManager INSTANCE = new AirshipControlManager();

    /**
     * Bit flags combined into the byte that getControls returns; a caller tests each with a
     * bitwise AND. TURN_RIGHT needs the cast because 1 << 7 is 128, which is outside byte range
     * and becomes -128, so a flags byte holding it is negative.
     */
    public static final byte FORWARD = 1;
    public static final byte BACKWARD = 1 << 1;
    public static final byte STRAFE_LEFT = 1 << 2;
    public static final byte STRAFE_RIGHT = 1 << 3;
    public static final byte ASCEND = 1 << 4;
    public static final byte DESCEND = 1 << 5;
    public static final byte TURN_LEFT = 1 << 6;
    public static final byte TURN_RIGHT = (byte) (1 << 7);

    /**
     * Times are in System.nanoTime units: controls and actions older than 3 seconds are ignored,
     * inputs less than 5 milliseconds apart are dropped, and cooldown actions are limited to one
     * per second per player. The distance limit is kept squared (48 * 48 = 2304) so the checks
     * need no square root.
     */
    private static final long INPUT_TIMEOUT_NANOS = 3_000_000_000L;
    private static final long MIN_INPUT_INTERVAL_NANOS = 5_000_000L;
    private static final long ACTION_COOLDOWN_NANOS = 1_000_000_000L;
    private static final double MAX_PILOT_DISTANCE_SQ = 48.0D * 48.0D;

    /**
     * Concurrent maps, updated only through putIfAbsent, replace and two-argument remove, so a
     * value stored between a read and an update is never overwritten.
     */
    private static final ConcurrentMap<Integer, Input> INPUTS = new ConcurrentHashMap<Integer, Input>();
    private static final ConcurrentMap<Integer, Action> ACTIONS =
            new ConcurrentHashMap<Integer, Action>();
    private static final ConcurrentMap<Integer, Long> LAST_ACTION_AT =
            new ConcurrentHashMap<Integer, Long>();

    private AirshipControlManager() {}

    public static void init() {
        FMLCommonHandler.instance().bus().register(INSTANCE);
    }

    /**
     * Retry loop that reads the current entry. It drops the packet if its sequence is not newer,
     * and otherwise swaps it in atomically. replace(key, old, next) compares by equals, which
     * Input does not override, so it fails if another object was stored meanwhile, and the loop
     * rereads. The entity id is not checked here; getControls compares it with the airship reading
     * the input.
     */
    public static void accept(EntityPlayerMP player, int entityId, int sequence, byte flags) {
        if (player == null || player.field_70170_p == null || player.field_70128_L) return;
        int playerId = player.func_145782_y();
        Input next = new Input(player, entityId, sequence, flags, System.nanoTime());
        for (;;) {
            Input old = INPUTS.get(playerId);
            if (old != null && !isNewer(sequence, old.sequence)) return;
            // A first input has nothing to compare against; if putIfAbsent loses a race, the loop
            // continues with the entry the other caller stored.
            if (old == null) {
                if (INPUTS.putIfAbsent(playerId, next) == null) return;
                continue;
            }
            // A newer sequence that arrives less than 5 ms after the stored input is discarded,
            // not queued, so the older flags stay in effect until a later packet clears the gap.
            if (next.receivedAt - old.receivedAt < MIN_INPUT_INTERVAL_NANOS) return;
            if (INPUTS.replace(playerId, old, next)) return;
        }
    }

    /**
     * Returns the pilot's flag byte, or 0. Every check must pass: the airship's world exists with
     * field_72995_K unset, and the pilot id is non-negative and names an EntityPlayerMP in that
     * world. The stored input must belong to that same player object, target this airship's id and
     * be at most 3 seconds old. The player must be within MAX_PILOT_DISTANCE_SQ, and canPilot must
     * accept them.
     */
    public static byte getControls(EntityAirship airship) {
        if (airship == null || airship.field_70170_p == null || airship.field_70170_p.field_72995_K) return 0;
        int pilotId = airship.getPilotEntityId();
        if (pilotId < 0) return 0;

        long now = System.nanoTime();
        Entity candidate = airship.field_70170_p.func_73045_a(pilotId);
        if (!(candidate instanceof EntityPlayerMP)) {
            return 0;
        }
        EntityPlayerMP player = (EntityPlayerMP) candidate;
        Input input = INPUTS.get(pilotId);
        if (input == null || input.player != player || input.entityId != airship.func_145782_y()) {
            return 0;
        }
        if (now - input.receivedAt > INPUT_TIMEOUT_NANOS) {
            // Two-argument remove deletes only this exact object, so a fresh packet stored
            // meanwhile survives.
            INPUTS.remove(pilotId, input);
            return 0;
        }
        double dx = player.field_70165_t - airship.field_70165_t;
        double dy = player.field_70163_u - airship.field_70163_u;
        double dz = player.field_70161_v - airship.field_70161_v;
        // Written as !(d <= max) so that a NaN distance also gives 0.
        if (!(dx * dx + dy * dy + dz * dz <= MAX_PILOT_DISTANCE_SQ) || !airship.canPilot(player)) {
            return 0;
        }
        return input.flags;
    }

    /**
     * Drops the player's stored flags, so getControls returns 0 for them and the next packet is
     * accepted whatever its sequence; pending actions and the cooldown are left as they are.
     */
    public static void clearInput(EntityPlayerMP player) {
        if (player != null) INPUTS.remove(player.func_145782_y());
    }

    /**
     * Action codes map to the consume methods below: 1 disassemble, 2 pilot toggle, 3 brake
     * toggle, 4 pilot release, 5 auto dock, 6 inspect; any other code is ignored. Each player has
     * at most one pending action, so a newly accepted one overwrites any that is not yet consumed.
     */
    public static void acceptAction(EntityPlayerMP player, int entityId, byte action) {
        if (player == null || player.field_70170_p == null || player.field_70128_L) return;
        if (action != 1
                && action != 2
                && action != 3
                && action != 4
                && action != 5
                && action != 6) {
            return;
        }
        Integer playerId = Integer.valueOf(player.func_145782_y());
        long now = System.nanoTime();
        // Pilot release and inspect bypass the action cooldown.
        if (action == 4
                || action == 6) {
            ACTIONS.put(playerId, new Action(player, entityId, action, now));
            return;
        }
        // Codes 1, 2, 3 and 5 share one cooldown per player: after a toggle is accepted at 0 s, a
        // brake request at 0.4 s is dropped and one at 1.2 s is accepted. A dropped request does
        // not restart the timer.
        Long last = LAST_ACTION_AT.get(playerId);
        if (last != null && now - last < ACTION_COOLDOWN_NANOS) return;
        LAST_ACTION_AT.put(playerId, Long.valueOf(now));
        ACTIONS.put(playerId, new Action(player, entityId, action, now));
    }

    public static EntityPlayerMP consumeDisassemblePlayer(EntityAirship airship) {
        return consumeActionPlayer(airship, (byte) 1);
    }

    public static EntityPlayerMP consumePilotTogglePlayer(EntityAirship airship) {
        return consumeActionPlayer(airship, (byte) 2);
    }

    /**
     * Pilot release skips the distance check, so a player far from the airship can still be
     * released.
     */
    public static EntityPlayerMP consumePilotReleasePlayer(EntityAirship airship) {
        return consumeActionPlayer(airship, (byte) 4, false);
    }

    public static EntityPlayerMP consumeBrakeTogglePlayer(EntityAirship airship) {
        return consumeActionPlayer(airship, (byte) 3);
    }

    public static EntityPlayerMP consumeAutoDockPlayer(EntityAirship airship) {
        return consumeActionPlayer(airship, (byte) 5);
    }

    public static EntityPlayerMP consumeInspectPlayer(EntityAirship airship) {
        return consumeActionPlayer(airship, (byte) 6);
    }

    private static EntityPlayerMP consumeActionPlayer(EntityAirship airship, byte expectedAction) {
        return consumeActionPlayer(airship, expectedAction, true);
    }

    /**
     * Scans every pending action, removing any older than 3 seconds along the way, and claims the
     * first one for this airship with the expected code. The claim is the two-argument remove, so
     * only one caller can win an entry. A claimed action is discarded and the scan continues if
     * its player has field_70128_L set, is in another world, or is out of range when requireNearby
     * is true. null means nothing usable was claimed.
     */
    private static EntityPlayerMP consumeActionPlayer(
            EntityAirship airship, byte expectedAction, boolean requireNearby) {
        long now = System.nanoTime();
        for (Map.Entry<Integer, Action> entry : ACTIONS.entrySet()) {
            Action action = entry.getValue();
            if (now - action.receivedAt > INPUT_TIMEOUT_NANOS) {
                ACTIONS.remove(entry.getKey(), action);
                continue;
            }
            if (action.entityId != airship.func_145782_y() || action.action != expectedAction) {
                continue;
            }
            if (ACTIONS.remove(entry.getKey(), action)) {
                EntityPlayerMP player = action.player;
                if (player != null && !player.field_70128_L && player.field_70170_p == airship.field_70170_p) {
                    double dx = player.field_70165_t - airship.field_70165_t;
                    double dy = player.field_70163_u - airship.field_70163_u;
                    double dz = player.field_70161_v - airship.field_70161_v;
                    if (!requireNearby || dx * dx + dy * dy + dz * dz <= MAX_PILOT_DISTANCE_SQ) {
                        return player;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Registered on the FML bus by init. Clears every cached entry for the player and calls
     * releasePilot with that player on each EntityAirship in the world's field_72996_f list.
     */
    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.player == null) return;
        Integer playerId = Integer.valueOf(event.player.func_145782_y());
        INPUTS.remove(playerId);
        ACTIONS.remove(playerId);
        LAST_ACTION_AT.remove(playerId);
        if (event.player.field_70170_p != null) {
            List<?> entities = event.player.field_70170_p.field_72996_f;
            for (int i = 0; i < entities.size(); i++) {
                Object value = entities.get(i);
                if (value instanceof EntityAirship) {
                    ((EntityAirship) value).releasePilot(event.player);
                }
            }
        }
    }

    /**
     * Wraparound-aware order, because the int subtraction overflows: after old =
     * Integer.MAX_VALUE, a next of Integer.MIN_VALUE gives a difference of 1 and counts as newer.
     */
    private static boolean isNewer(int next, int old) {
        return next != old && next - old > 0;
    }

    /**
     * Immutable snapshot of one control packet; replace and remove rely on comparing these objects
     * by identity.
     */
    private static final class Input {
        final EntityPlayerMP player;
        final int entityId;
        final int sequence;
        final byte flags;
        final long receivedAt;

        Input(EntityPlayerMP player, int entityId, int sequence, byte flags, long receivedAt) {
            this.player = player;
            this.entityId = entityId;
            this.sequence = sequence;
            this.flags = flags;
            this.receivedAt = receivedAt;
        }
    }

    private static final class Action {
        final EntityPlayerMP player;
        final int entityId;
        final byte action;
        final long receivedAt;

        Action(EntityPlayerMP player, int entityId, byte action, long receivedAt) {
            this.player = player;
            this.entityId = entityId;
            this.action = action;
            this.receivedAt = receivedAt;
        }
    }
}
