/*
 * Reassembles airship structure snapshots that arrive as numbered byte chunks, then hands each
 * decoded structure to the matching airship entity on the client. Network callbacks are moved onto
 * the client thread, where chunks are grouped per entity and transfer into an Assembly. Once every
 * chunk is present, the bytes are decompressed into NBT, parsed, and parked as a
 * CompletedStructure keyed by entity id. Parked structures are applied at once and again at the
 * end of each client tick, until the entity exists or the entry ages out. Both maps are emptied
 * when a client world unloads.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTSizeTracker;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;

import org.apache.logging.log4j.Level;

@SideOnly(Side.CLIENT)
public final class AirshipClientStructureReceiver
        implements AirshipStructureChunkReceiver
{
    public static final AirshipClientStructureReceiver INSTANCE =
            new AirshipClientStructureReceiver();

    /**
     * Caps on pending work: 32 concurrent assemblies whose buffers together stay within 16 MiB, 64
     * parsed structures waiting for their entity, and 15 seconds before an idle assembly or a
     * parked structure is dropped.
     */
    private static final int MAX_ACTIVE_TRANSFERS = 32;
    private static final int MAX_ACTIVE_BYTES = 16 * 1024 * 1024;
    private static final int MAX_COMPLETED_STRUCTURES = 64;
    private static final long TRANSFER_TIMEOUT_MS = 15_000L;
    /**
     * Limit given to the NBT size tracker, so decoding a single structure fails once it accounts
     * for more than 32 MiB.
     */
    private static final int MAX_UNCOMPRESSED_NBT_BYTES = 32 * 1024 * 1024;

    /**
     * Partially received transfers, keyed by the packed entity and transfer id built in
     * acceptOnClientThread.
     */
    private final Map<Long, Assembly> assemblies = new HashMap<Long, Assembly>();
    /**
     * Decoded structures waiting for their entity, one per entity id; a newer or equal revision
     * replaces the stored one.
     */
    private final Map<Integer, CompletedStructure> completed =
            new HashMap<Integer, CompletedStructure>();

    private AirshipClientStructureReceiver()
    {
    }

    @Override
    public void accept(final MessageAirshipStructureChunk message)
    {
        // The message is queued on the Minecraft client's task queue, so the maps and the client
        // world are used from the client thread.
        Minecraft.func_71410_x().func_152344_a(new Runnable()
        {
            @Override
            public void run()
            {
                acceptOnClientThread(message);
            }
        });
    }

    private void acceptOnClientThread(MessageAirshipStructureChunk message)
    {
        Minecraft minecraft = Minecraft.func_71410_x();
        // With no client world loaded, chunks are dropped rather than buffered.
        if (minecraft.field_71441_e == null)
        {
            return;
        }
        long now = System.currentTimeMillis();
        // Stale assemblies are pruned before the capacity checks below, so abandoned transfers
        // free their slots and bytes.
        removeExpired(now);
        // entity id in the high half, transfer id in the low half
        long key = (((long) message.getEntityId()) << 32)
                ^ (message.getTransferId() & 0xFFFFFFFFL);
        // Example: entity 5 with transfer 7 gives key 0x0000000500000007; the mask stops a
        // negative transfer id from sign-extending over the entity half.
        Assembly assembly = assemblies.get(Long.valueOf(key));
        if (assembly == null)
        {
            int totalLength = message.getTotalLength();
            int chunkCount = message.getChunkCount();
            // At most one chunk more than the number of whole 24576-byte strides is allowed. For
            // totalLength 50000, 50000 / 24576 = 2, so up to 3 chunks pass and 4 is refused.
            if (totalLength < 0 || chunkCount < 0
                    || chunkCount > totalLength / 24576 + 1)
            {
                return;
            }
            // The sum of open buffers never exceeds 16 MiB after admission, so writing the limit
            // as a subtraction keeps it non-negative and avoids int overflow of a sum.
            if (assemblies.size() >= MAX_ACTIVE_TRANSFERS ||
                    totalLength > MAX_ACTIVE_BYTES - getActiveBytes())
            {
                return;
            }
            // The buffer is allocated at the full announced length up front; each chunk's bounds
            // are checked later in add.
            assembly = new Assembly(minecraft.field_71441_e, message, now);
            assemblies.put(Long.valueOf(key), assembly);
        }
        else if (!assembly.matches(minecraft.field_71441_e, message))
        {
            // A chunk whose header disagrees with the open assembly for the same key discards the
            // whole transfer rather than mixing data from two sources.
            assemblies.remove(Long.valueOf(key));
            return;
        }
        // A chunk that fails add is ignored but the assembly is kept; duplicates return true
        // without counting again. With chunkCount 0, every add fails the index check, so such an
        // assembly never completes and leaves only by timeout.
        if (assembly.add(message, now) && assembly.isComplete())
        {
            // Removed before decoding so that a failed decode does not leave the transfer behind.
            assemblies.remove(Long.valueOf(key));
            try
            {
                // Decompresses the whole buffer into NBT; exceeding the size tracker's limit
                // raises a RuntimeException, handled by the second catch.
                NBTTagCompound tag = CompressedStreamTools.func_152457_a(
                        assembly.data,
                        new NBTSizeTracker(MAX_UNCOMPRESSED_NBT_BYTES));
                AirshipStructure structure = AirshipStructure.readFromNBT(tag);
                CompletedStructure old = completed.get(Integer.valueOf(assembly.entityId));
                // An entity that already has a parked entry may be updated even when 64 are
                // parked, since the map does not grow; a new entity id is added only below that
                // cap.
                if (old != null || completed.size() < MAX_COMPLETED_STRUCTURES)
                {
                    // An older revision never overwrites a newer parked one.
                    if (old == null || assembly.revision >= old.revision)
                    {
                        completed.put(
                                Integer.valueOf(assembly.entityId),
                                new CompletedStructure(
                                        assembly.world,
                                        assembly.entityId,
                                        assembly.revision,
                                        structure,
                                        now));
                    }
                }
                // Applies right away, so an entity already present gets the structure without
                // waiting for the next tick.
                applyCompleted(minecraft.field_71441_e, now);
            }
            catch (IOException error)
            {
                FMLLog.log(
                        Level.WARN,
                        error,
                        "Unable to decompress airship structure %s",
                        Integer.valueOf(assembly.entityId));
            }
            catch (RuntimeException error)
            {
                // Parse failures from readFromNBT and size-tracker overflows end here; the
                // transfer is already removed, so that structure is simply skipped.
                FMLLog.log(
                        Level.WARN,
                        error,
                        "Rejected invalid airship structure %s",
                        Integer.valueOf(assembly.entityId));
            }
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        // Only the END phase runs, so parked structures are retried once per tick against entities
        // that may have spawned since.
        if (event.phase == TickEvent.Phase.END)
        {
            applyCompleted(
                    Minecraft.func_71410_x().field_71441_e,
                    System.currentTimeMillis());
        }
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event)
    {
        // Only a client-side world unload clears state, since assemblies and parked structures
        // belong to that world.
        if (event.world.field_72995_K)
        {
            assemblies.clear();
            completed.clear();
        }
    }

    private void applyCompleted(World world, long now)
    {
        // Entries from another world, or decoded more than 15 seconds ago, are dropped. When world
        // is null every entry differs from it and is dropped, so the entity lookup below never
        // runs on a null world.
        Iterator<Map.Entry<Integer, CompletedStructure>> iterator =
                completed.entrySet().iterator();
        while (iterator.hasNext())
        {
            CompletedStructure completedStructure = iterator.next().getValue();
            if (completedStructure.world != world
                    || now - completedStructure.createdAt > TRANSFER_TIMEOUT_MS)
            {
                iterator.remove();
                continue;
            }
            Entity entity = world.func_73045_a(completedStructure.entityId);
            // An entry whose entity is absent or not an airship stays for a later tick; a found
            // airship gets the structure with its revision and the entry is removed.
            if (entity instanceof EntityAirship)
            {
                ((EntityAirship) entity).applyClientStructure(
                        completedStructure.structure,
                        completedStructure.revision);
                iterator.remove();
            }
        }
    }

    /**
     * Sums the buffer sizes of open assemblies; admission keeps this at or below 16 MiB, so the
     * int cannot overflow.
     */
    private int getActiveBytes()
    {
        int total = 0;
        Iterator<Assembly> iterator = assemblies.values().iterator();
        while (iterator.hasNext())
        {
            total += iterator.next().data.length;
        }
        return total;
    }

    /**
     * The age is measured from lastUpdate, which a rejected chunk does not refresh, so only
     * accepted or duplicate chunks keep a transfer alive.
     */
    private void removeExpired(long now)
    {
        Iterator<Assembly> iterator = assemblies.values().iterator();
        while (iterator.hasNext())
        {
            if (now - iterator.next().lastUpdate > TRANSFER_TIMEOUT_MS)
            {
                iterator.remove();
            }
        }
    }

    /**
     * One in-progress transfer: a buffer sized to the announced total length and one flag per
     * chunk index.
     */
    private static final class Assembly
    {
        private final World world;
        private final int entityId;
        private final int revision;
        private final int transferId;
        private final byte[] data;
        private final boolean[] received;
        private int receivedCount;
        private long lastUpdate;

        private Assembly(
                World world,
                MessageAirshipStructureChunk message,
                long now)
        {
            this.world = world;
            this.entityId = message.getEntityId();
            this.revision = message.getRevision();
            this.transferId = message.getTransferId();
            this.data = new byte[message.getTotalLength()];
            this.received = new boolean[message.getChunkCount()];
            this.lastUpdate = now;
        }

        /**
         * Every header field, including the world instance, must equal the values from the first
         * chunk for later chunks to be accepted.
         */
        private boolean matches(
                World world,
                MessageAirshipStructureChunk message)
        {
            return this.world == world
                    && entityId == message.getEntityId()
                    && revision == message.getRevision()
                    && transferId == message.getTransferId()
                    && data.length == message.getTotalLength()
                    && received.length == message.getChunkCount();
        }

        /**
         * Returns false for an out-of-range index or a chunk that would write past the buffer; a
         * repeated index only refreshes lastUpdate. Example: with a 50000-byte buffer, index 2
         * starts at 49152, so a chunk of up to 848 bytes fits.
         */
        private boolean add(MessageAirshipStructureChunk message, long now)
        {
            int index = message.getChunkIndex();
            if (index < 0 || index >= received.length)
            {
                return false;
            }
            if (received[index])
            {
                lastUpdate = now;
                return true;
            }
            byte[] chunk = message.getData();
            // The end offset is computed in long, so a large index cannot overflow int and wrap to
            // a small offset that would pass the check.
            if (chunk == null
                    || (long) index * 24576L + chunk.length > data.length)
            {
                return false;
            }
            // chunks are placed at a fixed stride of 24576 bytes
            System.arraycopy(
                    chunk,
                    0,
                    data,
                    index * 24576,
                    chunk.length);
            received[index] = true;
            receivedCount++;
            lastUpdate = now;
            return true;
        }

        private boolean isComplete()
        {
            // Completion counts distinct indices only, because add increments receivedCount just
            // on the first copy of each index.
            return receivedCount == received.length;
        }
    }

    /**
     * A decoded structure waiting for its entity, kept with the world it arrived in and its decode
     * time for the 15-second cutoff.
     */
    private static final class CompletedStructure
    {
        private final World world;
        private final int entityId;
        private final int revision;
        private final AirshipStructure structure;
        private final long createdAt;

        private CompletedStructure(
                World world,
                int entityId,
                int revision,
                AirshipStructure structure,
                long createdAt)
        {
            this.world = world;
            this.entityId = entityId;
            this.revision = revision;
            this.structure = structure;
            this.createdAt = createdAt;
        }
    }
}
