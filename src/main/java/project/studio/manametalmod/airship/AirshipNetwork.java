/*
 * Registers four airship message types on the shared PacketHandlerMana wrapper and provides the
 * static send paths for them. The client-side request methods wrap an airship's func_145782_y() id
 * with a control frame, an action code or a chest index and send it to the server. The server path
 * compresses a structure and splits it into numbered chunks for one player, for every player near
 * the ship, or for a player who starts tracking it through TrackingHandler. Incoming chunks on the
 * client go to whichever receiver was last installed with setClientReceiver.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.apache.logging.log4j.Level;

import project.studio.manametalmod.network.PacketHandlerMana;

/**
 * Registers and routes the airship messages on the existing SimpleNetworkWrapper. Structure
 * chunks travel server-to-client, while control and action requests travel client-to-server.
 * Entity tracking triggers the initial synchronization.
 */
public final class AirshipNetwork {

    /**
     * Discriminators 128 to 131 identify these messages within PacketHandlerMana, so they must not
     * collide with any other id registered on that wrapper.
     */
    public static final int DISCRIMINATOR = 128;
    public static final int CONTROL_DISCRIMINATOR = 129;
    public static final int ACTION_DISCRIMINATOR = 130;
    public static final int EQUIPMENT_DISCRIMINATOR = 131;
    /**
     * A chunk carries at most 24576 bytes of compressed data, and a whole structure may be at most
     * 8388608 bytes.
     */
    public static final int CHUNK_SIZE = 24 * 1024;
    public static final int MAX_COMPRESSED_BYTES = 8 * 1024 * 1024;
    /**
     * Ceiling division gives the most chunks a maximum-size transfer can need: (8388608 + 24575) /
     * 24576 = 342, since 341 chunks cover only 8380416 bytes.
     */
    public static final int MAX_CHUNKS = (MAX_COMPRESSED_BYTES + CHUNK_SIZE - 1) / CHUNK_SIZE;
    /**
     * Half-width of a square on the x and z axes used by sendToNearby; height is not compared.
     */
    public static final double TRACKING_RANGE = 160.0D;

    /**
     * Shared by all transfers; incrementAndGet makes the first id 1 and gives each sendTo call its
     * own id, even for the same airship and revision.
     */
    private static final AtomicInteger NEXT_TRANSFER_ID = new AtomicInteger();
    /**
     * Default receiver that discards chunks, so acceptClientChunk can call clientReceiver without
     * a null check.
     */
    private static final AirshipStructureChunkReceiver NO_CLIENT =
            new AirshipStructureChunkReceiver() {

                @Override
                public void accept(MessageAirshipStructureChunk message) {}
            };
    /**
     * Volatile, so a receiver set on one thread is seen by whichever thread later calls
     * acceptClientChunk.
     */
    private static volatile AirshipStructureChunkReceiver clientReceiver = NO_CLIENT;

    private static boolean initialized;

    private AirshipNetwork() {}

    /**
     * After the first call the initialized flag makes later calls return at once, so the messages
     * and the tracking handler are not registered twice.
     */
    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // Each message class acts as its own handler; Side.CLIENT marks the chunk message as
        // handled on the client, while the other three are handled on the server.
        PacketHandlerMana.INSTANCE.registerMessage(
                MessageAirshipStructureChunk.class,
                MessageAirshipStructureChunk.class,
                DISCRIMINATOR,
                Side.CLIENT);
        PacketHandlerMana.INSTANCE.registerMessage(
                MessageAirshipControl.class,
                MessageAirshipControl.class,
                CONTROL_DISCRIMINATOR,
                Side.SERVER);
        PacketHandlerMana.INSTANCE.registerMessage(
                MessageAirshipAction.class,
                MessageAirshipAction.class,
                ACTION_DISCRIMINATOR,
                Side.SERVER);
        PacketHandlerMana.INSTANCE.registerMessage(
                MessageAirshipEquipment.class,
                MessageAirshipEquipment.class,
                EQUIPMENT_DISCRIMINATOR,
                Side.SERVER);
        // Without this registration no structure is sent when a player begins tracking an airship.
        MinecraftForge.EVENT_BUS.register(new TrackingHandler());
    }

    /** Client-to-server real-time control frame for the currently controlled airship. */
    public static void sendControl(EntityAirship airship, int sequence, byte flags) {
        // Sends only when field_72995_K is true, so a call on the other side does nothing; the
        // same guard appears in every request method.
        if (airship != null && airship.field_70170_p != null && airship.field_70170_p.field_72995_K) {
            PacketHandlerMana.INSTANCE.sendToServer(
                    new MessageAirshipControl(airship.func_145782_y(), sequence, flags));
        }
    }

    /** Client-to-server disassembly request. */
    public static void requestDisassemble(EntityAirship airship) {
        if (airship != null && airship.field_70170_p != null && airship.field_70170_p.field_72995_K) {
            // Action codes used here are 1 disassemble, 2 pilot toggle, 4 pilot release and 3
            // brake toggle; requestAction adds 5 and 6. The server must read the same byte values.
            PacketHandlerMana.INSTANCE.sendToServer(
                    new MessageAirshipAction(
                            airship.func_145782_y(), (byte) 1));
        }
    }

    /** Client-to-server pilot toggle. */
    public static void requestPilotToggle(EntityAirship airship) {
        if (airship != null && airship.field_70170_p != null && airship.field_70170_p.field_72995_K) {
            PacketHandlerMana.INSTANCE.sendToServer(
                    new MessageAirshipAction(
                            airship.func_145782_y(), (byte) 2));
        }
    }

    /** Client-to-server deliberate pilot release. */
    public static void requestPilotRelease(EntityAirship airship) {
        if (airship != null && airship.field_70170_p != null && airship.field_70170_p.field_72995_K) {
            PacketHandlerMana.INSTANCE.sendToServer(
                    new MessageAirshipAction(
                            airship.func_145782_y(), (byte) 4));
        }
    }

    /** Client-to-server steering-brake toggle. */
    public static void requestBrakeToggle(EntityAirship airship) {
        if (airship != null && airship.field_70170_p != null && airship.field_70170_p.field_72995_K) {
            PacketHandlerMana.INSTANCE.sendToServer(
                    new MessageAirshipAction(
                            airship.func_145782_y(), (byte) 3));
        }
    }

    /** Asks the server to auto-dock the airship. */
    public static void requestAutoDock(EntityAirship airship) {
        requestAction(airship, (byte) 5);
    }

    /** Asks the server to inspect the airship. */
    public static void requestInspect(EntityAirship airship) {
        requestAction(airship, (byte) 6);
    }

    private static void requestAction(EntityAirship airship, byte action) {
        if (airship != null && airship.field_70170_p != null && airship.field_70170_p.field_72995_K) {
            PacketHandlerMana.INSTANCE.sendToServer(
                    new MessageAirshipAction(airship.func_145782_y(), action));
        }
    }

    /** Asks the server to open the airship chest at the given structure block index. */
    public static void requestOpenChest(EntityAirship airship, int blockIndex) {
        // A negative blockIndex is dropped before any packet is built; the trailing byte 1 is the
        // operation code sent along with the index.
        if (airship != null
                && airship.field_70170_p != null
                && airship.field_70170_p.field_72995_K
                && blockIndex >= 0) {
            PacketHandlerMana.INSTANCE.sendToServer(
                    new MessageAirshipEquipment(
                            airship.func_145782_y(),
                            blockIndex,
                            (byte) 1));
        }
    }

    /**
     * Passing null restores NO_CLIENT, so incoming chunks are discarded again.
     */
    public static void setClientReceiver(AirshipStructureChunkReceiver receiver) {
        clientReceiver = receiver != null ? receiver : NO_CLIENT;
    }

    /**
     * Hands each chunk straight to the current receiver, which is left to group chunks by their
     * transfer id.
     */
    static void acceptClientChunk(MessageAirshipStructureChunk message) {
        clientReceiver.accept(message);
    }

    /**
     * Sends the complete compressed structure to one player, split into chunks that share a fresh
     * transfer id.
     */
    public static void sendTo(EntityAirship airship, EntityPlayerMP player) {
        // Sending proceeds only where field_72995_K is false and the player shares the airship's
        // field_70170_p; any null or mismatch returns without sending.
        if (airship == null
                || player == null
                || airship.field_70170_p == null
                || airship.field_70170_p.field_72995_K
                || player.field_70170_p != airship.field_70170_p) {
            return;
        }
        final byte[] compressed;
        try {
            compressed = airship.getCompressedStructureData();
        } catch (IOException error) {
            FMLLog.log(
                    Level.ERROR,
                    error,
                    "Unable to compress airship structure %s",
                    airship.func_145782_y());
            return;
        }
        // Empty arrays and arrays above MAX_COMPRESSED_BYTES are logged and not sent, which keeps
        // chunkCount between 1 and MAX_CHUNKS.
        if (compressed.length == 0 || compressed.length > MAX_COMPRESSED_BYTES) {
            FMLLog.log(
                    Level.ERROR,
                    "Airship structure %s is too large to synchronize: %s bytes",
                    airship.func_145782_y(),
                    compressed.length);
            return;
        }
        int transferId = NEXT_TRANSFER_ID.incrementAndGet();
        // Ceiling division: a 50000-byte structure gives (50000 + 24575) / 24576 = 3 chunks.
        int chunkCount = (compressed.length + CHUNK_SIZE - 1) / CHUNK_SIZE;
        SimpleNetworkWrapper network = PacketHandlerMana.INSTANCE;
        for (int index = 0; index < chunkCount; index++) {
            int offset = index * CHUNK_SIZE;
            // For the 50000-byte example the offsets are 0, 24576 and 49152, and the last length
            // is 50000 - 49152 = 848.
            int length = Math.min(CHUNK_SIZE, compressed.length - offset);
            // Every chunk gets the same full array with its own offset and length, along with the
            // revision, total length, index and count that the receiver can check.
            network.sendTo(
                    new MessageAirshipStructureChunk(
                            airship.func_145782_y(),
                            airship.getStructureRevision(),
                            transferId,
                            compressed.length,
                            index,
                            chunkCount,
                            compressed,
                            offset,
                            length),
                    player);
        }
    }

    /** Synchronizes the authoritative structure to every player within the tracking range. */
    public static void sendToNearby(EntityAirship airship) {
        if (airship == null || airship.field_70170_p == null || airship.field_70170_p.field_72995_K) {
            return;
        }
        // Walked by index with instanceof checks because the list is untyped; entries that are not
        // EntityPlayerMP are skipped.
        List<?> players = airship.field_70170_p.field_73010_i;
        for (int index = 0; index < players.size(); index++) {
            Object value = players.get(index);
            if (!(value instanceof EntityPlayerMP)) {
                continue;
            }
            EntityPlayerMP player = (EntityPlayerMP) value;
            double dx = player.field_70165_t - airship.field_70165_t;
            double dz = player.field_70161_v - airship.field_70161_v;
            // The test is a square, not a circle: dx = 150 and dz = 150 passes although the
            // straight-line distance is about 212.
            if (Math.abs(dx) <= TRACKING_RANGE && Math.abs(dz) <= TRACKING_RANGE) {
                sendTo(airship, player);
            }
        }
    }

    /**
     * Registered on the Forge event bus by init; it acts only when a server-side player starts
     * tracking an EntityAirship, and then sends that player the full structure.
     */
    public static final class TrackingHandler {

        @SubscribeEvent
        public void onStartTracking(PlayerEvent.StartTracking event) {
            if (event.entityPlayer instanceof EntityPlayerMP
                    && event.target instanceof EntityAirship) {
                sendTo((EntityAirship) event.target, (EntityPlayerMP) event.entityPlayer);
            }
        }
    }
}
