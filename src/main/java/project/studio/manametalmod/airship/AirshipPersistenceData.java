/*
 * Keeps crash-recovery data for airships in each world and respawns moving airships when their
 * chunk loads. Player assembly and docking first open a transaction holding the whole structure
 * and its block origin. If the world loads with a transaction still open, onWorldLoad places that
 * structure back as blocks and tombstones the id. Compact records of live airships are refreshed
 * by checkpoint, chunk unload and world save. onChunkLoad queues chunk keys that onWorldTick
 * drains, spawning a recorded airship only when no live entity holds its id, and claim keeps at
 * most one registered entity per id.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.WorldEvent;

/**
 * World-scoped crash-safe persistence for assembled airships.  Whole-structure
 * transactions make player assembly/docking recoverable; a compact airship
 * checkpoint restores the moving shell only while its chunk is loaded.
 */
public final class AirshipPersistenceData extends WorldSavedData {

    /**
     * Not stored in any world's storage. Its event handlers each fetch the per-world instance
     * through get, so this object only carries the event subscriptions.
     */
    public static final AirshipPersistenceData INSTANCE =
            new AirshipPersistenceData("AirshipPersistenceEventDummy");

    /**
     * Key under which get looks up and registers the data in the world's perWorldStorage.
     */
    private static final String DATA_NAME = "ManaMetalModAirshipData";
    /**
     * When the saved Version differs, func_76184_a returns with every collection left empty.
     */
    private static final int FORMAT_VERSION = 1;

    /**
     * Caps: begin and loading both enforce the pending limit, and adds plus loading enforce the
     * record limit. When the tombstone set is full, addTombstone evicts one entry.
     */
    private static final int MAX_PENDING = 16;
    private static final int MAX_ACTIVE_RECORDS = 512;
    private static final int MAX_TOMBSTONES = 4096;

    /**
     * Transaction modes; Transaction.read rejects any other byte.
     */
    private static final byte ASSEMBLE = 0;
    private static final byte DOCK = 1;

    /**
     * Open transactions. begin refuses a second entry for an id that is already pending.
     */
    private final List<Transaction> pending = new ArrayList<Transaction>();
    /**
     * Retired airship ids. checkpoint will not re-record them, onWorldTick will not respawn them,
     * and shouldRemove reports them.
     */
    private final Set<String> tombstones = new HashSet<String>();
    /**
     * Latest compact snapshot per airship id; this is what onWorldTick respawns from.
     */
    private final Map<String, AirshipRecord> records =
            new HashMap<String, AirshipRecord>();

    /** Runtime-only state; never written to NBT. */
    private final transient Map<String, EntityAirship> activeAirships =
            new HashMap<String, EntityAirship>();
    /**
     * Packed chunk keys from chunkKey, filled by world and chunk load events and drained each
     * end-of-tick.
     */
    private final transient Set<Long> chunksToRestore = new HashSet<Long>();
    /**
     * Ids whose pending transaction and record are dropped, and which are tombstoned, in the next
     * onWorldSave.
     */
    private final transient Set<String> transactionsAwaitingSave =
            new HashSet<String>();

    public AirshipPersistenceData(final String name) {
        super(name);
    }

    /**
     * Snapshots airship.getStructure(), while beginDock snapshots getPersistentStructure().
     */
    public static boolean beginAssembly(final World world,
            final EntityAirship airship, final int x, final int y, final int z) {
        // The full structure and origin are stored so that a crash before commitAssembly lets
        // onWorldLoad rebuild the blocks.
        return begin(world, new Transaction(airship.getAirshipId(), ASSEMBLE,
                x, y, z, airship.getStructure()));
    }

    public static boolean beginDock(final World world,
            final EntityAirship airship, final int x, final int y, final int z) {
        return begin(world, new Transaction(airship.getAirshipId(), DOCK,
                x, y, z, airship.getPersistentStructure()));
    }

    /**
     * Clears any queued retirement. It writes to disk only if a pending transaction was actually
     * removed.
     */
    public static void cancel(final World world, final String airshipId) {
        final AirshipPersistenceData data = get(world);
        data.transactionsAwaitingSave.remove(airshipId);
        if (data.removePending(airshipId)) {
            data.flush(world);
        }
    }

    /**
     * There is no record-limit check here; begin checks it when an assembly transaction opens.
     * flush writes the new record immediately.
     */
    public static void commitAssembly(final World world,
            final EntityAirship airship) {
        final AirshipPersistenceData data = get(world);
        data.removePending(airship.getAirshipId());
        data.records.put(airship.getAirshipId(), new AirshipRecord(airship));
        data.flush(world);
    }

    /** Retires the saved record and pending transaction at the next world save. */
    public static boolean commitDock(final World world, final String airshipId) {
        final AirshipPersistenceData data = get(world);
        // Without an open transaction for the id, nothing changes and false is returned.
        if (data.findPending(airshipId) == null) {
            return false;
        }
        // The pending entry is left in place until onWorldSave finishes it. The tombstone stops
        // checkpoint and onWorldTick from bringing the record back in the meantime.
        data.transactionsAwaitingSave.add(airshipId);
        data.addTombstone(airshipId);
        data.flush(world);
        return true;
    }

    /**
     * Updates the airship's compact record and marks the data dirty.  No new
     * record is added once the record limit is reached.
     */
    public static void checkpoint(final EntityAirship airship) {
        // Skipped for a missing entity or world, a client-side world (field_72995_K), or a dead
        // entity (field_70128_L).
        if (airship == null || airship.field_70170_p == null
                || airship.field_70170_p.field_72995_K
                || airship.field_70128_L) {
            return;
        }
        final AirshipPersistenceData data = get(airship.field_70170_p);
        final AirshipStructure structure = airship.getPersistentStructure();
        // An id that already has a record is always refreshed. A new id is added only while fewer
        // than 512 records exist, and never for a tombstoned id or a disallowed structure.
        if (!data.tombstones.contains(airship.getAirshipId())
                && AirshipPersistenceLimits.isStructureAllowed(structure)
                && (data.records.containsKey(airship.getAirshipId())
                || data.records.size() < MAX_ACTIVE_RECORDS)) {
            data.records.put(airship.getAirshipId(), new AirshipRecord(airship));
            // Only marks the data dirty, so this snapshot reaches disk at the next storage save
            // rather than right away as flush does.
            data.func_76185_a();
        }
    }

    /**
     * False on client worlds or for a null id; otherwise reports whether the id is tombstoned.
     */
    public static boolean shouldRemove(final World world, final String airshipId) {
        return world != null && !world.field_72995_K && airshipId != null
                && get(world).tombstones.contains(airshipId);
    }

    /** Registers the entity as the single live instance of its airship id. */
    public static boolean claim(final EntityAirship airship) {
        // The id must be a 36-character UUID, so ids that could never be saved are never
        // registered.
        if (airship == null || airship.field_70170_p == null
                || airship.field_70170_p.field_72995_K
                || !isUuid(airship.getAirshipId())) {
            return false;
        }
        final AirshipPersistenceData data = get(airship.field_70170_p);
        EntityAirship current = data.activeAirships.get(airship.getAirshipId());
        // A registered entity that is dead, in another world, or missing from the loaded entity
        // list is forgotten, so the id becomes free to claim.
        if (current != null && !data.isActuallyLoaded(airship.field_70170_p, current)) {
            data.activeAirships.remove(airship.getAirshipId());
            current = null;
        }
        // Fails only when a different live entity holds the id. Claiming again with the same
        // entity succeeds.
        if (current != null && current != airship && !current.field_70128_L) {
            return false;
        }
        data.activeAirships.put(airship.getAirshipId(), airship);
        // The first claim of an unrecorded id stores a record and saves at once. At the 512 cap no
        // record is stored, but the claim still succeeds.
        if (!data.records.containsKey(airship.getAirshipId())
                && data.records.size() < MAX_ACTIVE_RECORDS) {
            data.records.put(airship.getAirshipId(), new AirshipRecord(airship));
            data.flush(airship.field_70170_p);
        }
        return true;
    }

    /**
     * Removes the mapping only when it points at this exact entity, so a losing duplicate cannot
     * unregister the live owner of the id.
     */
    public static void release(final EntityAirship airship) {
        if (airship == null || airship.field_70170_p == null
                || airship.field_70170_p.field_72995_K) {
            return;
        }
        final AirshipPersistenceData data = get(airship.field_70170_p);
        if (data.activeAirships.get(airship.getAirshipId()) == airship) {
            data.activeAirships.remove(airship.getAirshipId());
        }
    }

    /**
     * Refuses client worlds, disallowed structures, a full pending list (16), an id already
     * pending, and assembly when 512 records exist. Docking is not limited by the record count.
     */
    private static boolean begin(final World world, final Transaction transaction) {
        if (world == null || world.field_72995_K || transaction == null
                || !AirshipPersistenceLimits.isStructureAllowed(
                transaction.structure)) {
            return false;
        }
        final AirshipPersistenceData data = get(world);
        if (data.pending.size() >= MAX_PENDING
                || data.findPending(transaction.airshipId) != null
                || (transaction.mode == ASSEMBLE
                && data.records.size() >= MAX_ACTIVE_RECORDS)) {
            return false;
        }
        data.pending.add(transaction);
        data.flush(world);
        return true;
    }

    /**
     * Loads or creates the per-world object. A newly created one is registered and marked dirty so
     * it is written at the next save.
     */
    private static AirshipPersistenceData get(final World world) {
        AirshipPersistenceData data = (AirshipPersistenceData) world.perWorldStorage
                .func_75742_a(AirshipPersistenceData.class, DATA_NAME);
        if (data == null) {
            data = new AirshipPersistenceData(DATA_NAME);
            world.perWorldStorage.func_75745_a(DATA_NAME, data);
            data.func_76185_a();
        }
        return data;
    }

    /**
     * Marks the data dirty, then has perWorldStorage write its dirty data now, so transaction
     * changes are on disk before play continues.
     */
    private void flush(final World world) {
        func_76185_a();
        world.perWorldStorage.func_75744_a();
    }

    /**
     * Linear scan; begin keeps at most one entry per id and at most 16 entries.
     */
    private Transaction findPending(final String airshipId) {
        for (int i = 0; i < pending.size(); i++) {
            if (pending.get(i).airshipId.equals(airshipId)) {
                return pending.get(i);
            }
        }
        return null;
    }

    /**
     * Removes only the first match, which is enough because begin never admits duplicates.
     */
    private boolean removePending(final String airshipId) {
        final Iterator<Transaction> iterator = pending.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().airshipId.equals(airshipId)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Non-UUID ids are ignored. When 4096 ids exist and a new one arrives, the entry the HashSet
     * iterator yields first is removed, which is not necessarily the oldest, so the size stays at
     * 4096.
     */
    private void addTombstone(final String airshipId) {
        if (!isUuid(airshipId)) {
            return;
        }
        if (tombstones.size() >= MAX_TOMBSTONES
                && !tombstones.contains(airshipId)) {
            final Iterator<String> iterator = tombstones.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }
        tombstones.add(airshipId);
    }

    @SubscribeEvent
    public void onWorldLoad(final WorldEvent.Load event) {
        // Recovery and restore run only on the server.
        if (event.world.field_72995_K) {
            return;
        }
        final AirshipPersistenceData data = get(event.world);
        boolean changedPending = false;
        // Transactions are not removed during this loop. A successful placement queues the id for
        // the next save, so the transaction stays on disk until then, and a failed placement stays
        // pending for the next load.
        final List<Transaction> recovery =
                new ArrayList<Transaction>(data.pending);
        for (int i = 0; i < recovery.size(); i++) {
            final Transaction transaction = recovery.get(i);
            // Loads every chunk the structure touches before placing its blocks.
            forceChunks(event.world, transaction);
            if (AirshipAssemblyManager.placeStructure(event.world,
                    transaction.structure, transaction.x, transaction.y,
                    transaction.z)) {
                AirshipAssemblyManager.notifyChanged(event.world,
                        transaction.structure, transaction.x, transaction.y,
                        transaction.z);
                // The structure is back in the world as blocks; retire the
                // airship id and drop its record at the next save.
                data.addTombstone(transaction.airshipId);
                data.transactionsAwaitingSave.add(transaction.airshipId);
                changedPending = true;
            }
        }
        // Writes to disk only when at least one structure was placed back.
        if (changedPending) {
            data.flush(event.world);
        }

        for (AirshipRecord record : data.records.values()) {
            // Block coordinate floored, then shifted to a chunk coordinate: x = 33.7 gives 33 >> 4
            // = 2, and x = -0.5 gives -1 >> 4 = -1.
            final int chunkX = (int) Math.floor(record.x) >> 4;
            final int chunkZ = (int) Math.floor(record.z) >> 4;
            // Only announce chunks that Forge has already made available; later
            // unloads are handled by removing this entry.
            if (event.world.func_72863_F().func_73149_a(chunkX, chunkZ)) {
                data.chunksToRestore.add(chunkKey(chunkX, chunkZ));
            }
        }
    }

    @SubscribeEvent
    public void onChunkLoad(final ChunkEvent.Load event) {
        if (event.world.field_72995_K) {
            return;
        }
        final AirshipPersistenceData data = get(event.world);
        // Every loaded chunk is queued, whether or not a record lies in it; onWorldTick matches
        // chunks against records.
        data.chunksToRestore.add(chunkKey(event.getChunk().field_76635_g,
                event.getChunk().field_76647_h));
    }

    @SubscribeEvent
    public void onChunkUnload(final ChunkEvent.Unload event) {
        if (event.world.field_72995_K) {
            return;
        }
        final AirshipPersistenceData data = get(event.world);
        final int chunkX = event.getChunk().field_76635_g;
        final int chunkZ = event.getChunk().field_76647_h;
        // Dequeues the chunk so a chunk that loaded and unloaded within one tick is not restored.
        data.chunksToRestore.remove(chunkKey(chunkX, chunkZ));
        final Iterator<Map.Entry<String, EntityAirship>> iterator =
                data.activeAirships.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, EntityAirship> entry = iterator.next();
            final EntityAirship airship = entry.getValue();
            // Only entities whose registered chunk coordinates match the unloading chunk in this
            // world are handled.
            if (airship == null || airship.field_70170_p != event.world
                    || airship.field_70176_ah != chunkX
                    || airship.field_70164_aj != chunkZ) {
                continue;
            }
            // A live airship gets a final snapshot before it leaves memory. A dead one keeps its
            // older record. Either way, the registry entry is removed.
            if (!airship.field_70128_L) {
                data.records.put(entry.getKey(), new AirshipRecord(airship));
                data.func_76185_a();
            }
            iterator.remove();
        }
    }

    @SubscribeEvent
    public void onWorldTick(final TickEvent.WorldTickEvent event) {
        // Runs once per server world tick, at the END phase.
        if (event.phase != TickEvent.Phase.END || event.world.field_72995_K) {
            return;
        }
        final AirshipPersistenceData data = get(event.world);
        if (data.chunksToRestore.isEmpty()) {
            return;
        }
        // The queue is copied and cleared before spawning, so chunks queued while spawning wait
        // for the next tick.
        final Set<Long> loadedChunks = new HashSet<Long>(data.chunksToRestore);
        data.chunksToRestore.clear();
        for (AirshipRecord record : data.records.values()) {
            final long key = chunkKey((int) Math.floor(record.x) >> 4,
                    (int) Math.floor(record.z) >> 4);
            // Skipped when the record's chunk did not just load, the id is tombstoned, the
            // structure fails the limits, or a live entity with the id already exists.
            if (!loadedChunks.contains(key)
                    || data.tombstones.contains(record.airshipId)
                    || !AirshipPersistenceLimits.isStructureAllowed(
                    record.structure) || data.hasLoadedEntity(event.world,
                    record.airshipId)) {
                continue;
            }
            // A spawned airship that loses the claim is set dead at once, so no duplicate of the
            // id remains live.
            final EntityAirship airship = record.create(event.world);
            if (event.world.func_72838_d(airship)) {
                if (claim(airship)) {
                    airship.markPersistenceClaimed();
                } else {
                    airship.func_70106_y();
                }
            }
        }
    }

    /**
     * x fills the upper 32 bits and z the lower 32. Masking z stops a negative z from
     * sign-extending over x, so x = 1, z = -1 packs to 0x00000001FFFFFFFF.
     */
    private static long chunkKey(final int x, final int z) {
        return (((long) x) << 32) ^ ((long) z & 0xffffffffL);
    }

    @SubscribeEvent
    public void onWorldSave(final WorldEvent.Save event) {
        if (event.world.field_72995_K) {
            return;
        }
        final AirshipPersistenceData data = get(event.world);
        // Live airships in this world get a fresh record; dead, foreign or null entries are
        // dropped from the registry.
        final Iterator<Map.Entry<String, EntityAirship>> iterator =
                data.activeAirships.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, EntityAirship> entry = iterator.next();
            final EntityAirship airship = entry.getValue();
            if (airship != null && !airship.field_70128_L
                    && airship.field_70170_p == event.world) {
                data.records.put(entry.getKey(), new AirshipRecord(airship));
            } else {
                iterator.remove();
            }
        }
        // Finishes queued transactions: the pending entry and record are removed, and the id stays
        // tombstoned so it is never respawned.
        if (!data.transactionsAwaitingSave.isEmpty()) {
            final Iterator<String> completed =
                    data.transactionsAwaitingSave.iterator();
            while (completed.hasNext()) {
                final String airshipId = completed.next();
                data.removePending(airshipId);
                data.records.remove(airshipId);
                data.addTombstone(airshipId);
                completed.remove();
            }
        }
        data.flush(event.world);
    }

    /**
     * Checks the registry first, then scans the loaded entity list for any live airship with the
     * same id, which also catches an entity that never claimed the id.
     */
    private boolean hasLoadedEntity(final World world, final String airshipId) {
        final EntityAirship active = activeAirships.get(airshipId);
        if (isActuallyLoaded(world, active)) {
            return true;
        }
        final List entities = world.field_72996_f;
        for (int i = 0; i < entities.size(); i++) {
            final Object value = entities.get(i);
            if (value instanceof EntityAirship && !((EntityAirship) value).field_70128_L
                    && airshipId.equals(((EntityAirship) value).getAirshipId())) {
                return true;
            }
        }
        return false;
    }

    private boolean isActuallyLoaded(final World world,
            final EntityAirship airship) {
        return airship != null && !airship.field_70128_L
                && airship.field_70170_p == world
                && world.field_72996_f.contains(airship);
    }

    /**
     * Each distinct chunk under the structure is requested once. The keys use the same packing as
     * chunkKey.
     */
    private static void forceChunks(final World world,
            final Transaction transaction) {
        final List<AirshipBlockData> blocks =
                transaction.structure.getBlocks();
        final Set<Long> loaded = new HashSet<Long>();
        for (int i = 0; i < blocks.size(); i++) {
            final AirshipBlockData block = blocks.get(i);
            // Block-local offsets are added to the transaction origin before shifting to chunk
            // coordinates.
            final int chunkX = (transaction.x + block.getLocalX()) >> 4;
            final int chunkZ = (transaction.z + block.getLocalZ()) >> 4;
            final Long key = Long.valueOf((((long) chunkX) << 32)
                    ^ ((long) chunkZ & 0xffffffffL));
            if (loaded.add(key)) {
                world.func_72964_e(chunkX, chunkZ);
            }
        }
    }

    /**
     * Clears runtime state as well as saved state, so nothing from before a reload survives.
     */
    @Override
    public void func_76184_a(final NBTTagCompound tag) {
        pending.clear();
        tombstones.clear();
        activeAirships.clear();
        chunksToRestore.clear();
        transactionsAwaitingSave.clear();
        records.clear();
        if (tag.func_74762_e("Version") != FORMAT_VERSION) {
            return;
        }

        // NBT list type 10 is compound and 8 is string. Entries beyond a cap are dropped, and
        // entries failing validation are skipped.
        final NBTTagList pendingTag = tag.func_150295_c("Pending", 10);
        for (int i = 0; i < pendingTag.func_74745_c()
                && pending.size() < MAX_PENDING; i++) {
            final Transaction transaction =
                    Transaction.read(pendingTag.func_150305_b(i));
            if (transaction != null) {
                pending.add(transaction);
            }
        }

        final NBTTagList tombstoneTag = tag.func_150295_c("Tombstones", 8);
        for (int i = 0; i < tombstoneTag.func_74745_c()
                && tombstones.size() < MAX_TOMBSTONES; i++) {
            final String id = tombstoneTag.func_150307_f(i);
            if (isUuid(id)) {
                tombstones.add(id);
            }
        }

        final NBTTagList recordTag = tag.func_150295_c("Airships", 10);
        for (int i = 0; i < recordTag.func_74745_c()
                && records.size() < MAX_ACTIVE_RECORDS; i++) {
            final AirshipRecord record =
                    AirshipRecord.read(recordTag.func_150305_b(i));
            // A record whose id is tombstoned is not loaded, even if the saved file still holds
            // it.
            if (record != null && !tombstones.contains(record.airshipId)) {
                records.put(record.airshipId, record);
            }
        }
    }

    /**
     * Only the version, pending transactions, tombstones and records are written; runtime sets are
     * rebuilt from events.
     */
    @Override
    public void func_76187_b(final NBTTagCompound tag) {
        tag.func_74768_a("Version", FORMAT_VERSION);
        final NBTTagList pendingTag = new NBTTagList();
        for (int i = 0; i < pending.size(); i++) {
            pendingTag.func_74742_a(pending.get(i).write());
        }
        tag.func_74782_a("Pending", pendingTag);

        final NBTTagList tombstoneTag = new NBTTagList();
        for (String id : tombstones) {
            tombstoneTag.func_74742_a(new NBTTagString(id));
        }
        tag.func_74782_a("Tombstones", tombstoneTag);

        final NBTTagList recordTag = new NBTTagList();
        for (AirshipRecord record : records.values()) {
            recordTag.func_74742_a(record.write());
        }
        tag.func_74782_a("Airships", recordTag);
    }

    /**
     * A compact snapshot of a moving airship: id, owner, pose, forward axis, brake, and persistent
     * structure.
     */
    private static final class AirshipRecord {
        final String airshipId;
        final String owner;
        final String ownerUuid;
        final double x;
        final double y;
        final double z;
        final float yaw;
        final int forwardDirection;
        final boolean brake;
        final AirshipStructure structure;

        AirshipRecord(final EntityAirship airship) {
            this(airship.getAirshipId(), airship.getOwner(), airship.getOwnerUuid(),
                    airship.field_70165_t, airship.field_70163_u,
                    airship.field_70161_v, airship.getCollisionYaw(),
                    airship.getForwardDirection(), airship.isBrakeEngaged(),
                    airship.getPersistentStructure());
        }

        AirshipRecord(final String airshipId, final String owner,
                final String ownerUuid, final double x, final double y,
                final double z, final float yaw, final int forwardDirection,
                final boolean brake, final AirshipStructure structure) {
            this.airshipId = airshipId;
            this.owner = owner;
            this.ownerUuid = ownerUuid;
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            // Normalised to 0 through 3, so -1 becomes 3 and 5 becomes 1.
            this.forwardDirection = Math.floorMod(forwardDirection, 4);
            this.brake = brake;
            this.structure = structure;
        }

        /**
         * The entity is rebuilt from the record. Position and yaw are applied last, after
         * identity, owner, axis, structure and brake.
         */
        EntityAirship create(final World world) {
            final EntityAirship airship = new EntityAirship(world);
            airship.setPersistentIdentity(airshipId);
            airship.setOwner(owner, ownerUuid);
            // Set the forward axis before the structure is applied.
            airship.setForwardDirection(forwardDirection);
            airship.setStructure(structure);
            airship.setBrakeEngaged(brake);
            airship.setAirshipPose(x, y, z, yaw);
            return airship;
        }

        NBTTagCompound write() {
            final NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("AirshipId", airshipId);
            tag.func_74778_a("Owner", owner);
            tag.func_74778_a("OwnerUUID", ownerUuid);
            tag.func_74780_a("X", x);
            tag.func_74780_a("Y", y);
            tag.func_74780_a("Z", z);
            tag.func_74776_a("Yaw", yaw);
            // Yaw is rounded to the nearest quarter turn: 135 gives floor(2.0) = 2, and -100 gives
            // floor(-0.61) = -1, which floorMod maps to 3. read uses this only when Yaw is absent.
            tag.func_74774_a("Rotation",
                    (byte) Math.floorMod((int) Math.floor(yaw / 90.0F + 0.5F), 4));
            tag.func_74774_a("ForwardDirection", (byte) forwardDirection);
            tag.func_74757_a("Brake", brake);
            final NBTTagCompound structureTag = new NBTTagCompound();
            structure.writeToNBT(structureTag);
            tag.func_74782_a("Structure", structureTag);
            return tag;
        }

        static AirshipRecord read(final NBTTagCompound tag) {
            final String id = tag.func_74779_i("AirshipId");
            final String owner = tag.func_74779_i("Owner");
            final String ownerUuid = tag.func_74779_i("OwnerUUID");
            final AirshipStructure structure = AirshipStructure
                    .readFromNBT(tag.func_74775_l("Structure"));
            final double x = tag.func_74769_h("X");
            final double y = tag.func_74769_h("Y");
            final double z = tag.func_74769_h("Z");
            // NBT type 5 is float and 1 is byte. Without them, yaw comes from Rotation quarter
            // turns, and the forward axis from the structure's construction core metadata.
            final float yaw = tag.func_150297_b("Yaw", 5)
                    ? tag.func_74760_g("Yaw")
                    : tag.func_74771_c("Rotation") * 90.0F;
            final int forwardDirection = tag.func_150297_b("ForwardDirection", 1)
                    ? tag.func_74771_c("ForwardDirection")
                    : structure.getFirstMetadata(
                    AirshipCore.constructionCore, 0);
            // Rejects non-UUID ids, owner names over 64 characters, malformed owner UUIDs,
            // disallowed structures, non-finite values, |x| or |z| over 30,000,000, and y outside
            // -64 to 512.
            if (!isUuid(id) || owner.length() > 64
                    || (ownerUuid.length() > 0 && !isUuid(ownerUuid))
                    || !AirshipPersistenceLimits.isStructureAllowed(structure)
                    || !isFinite(x) || !isFinite(y) || !isFinite(z)
                    || Float.isNaN(yaw) || Float.isInfinite(yaw)
                    || Math.abs(x) > 30000000.0D || Math.abs(z) > 30000000.0D
                    || y < -64.0D || y > 512.0D) {
                return null;
            }
            return new AirshipRecord(id, owner, ownerUuid, x, y, z, yaw,
                    forwardDirection, tag.func_74767_n("Brake"), structure);
        }
    }

    /**
     * Whole-structure snapshot placed back at integer block origin x, y, z if a transaction is
     * still open when the world loads.
     */
    private static final class Transaction {
        final String airshipId;
        final byte mode;
        final int x;
        final int y;
        final int z;
        final AirshipStructure structure;

        Transaction(final String airshipId, final byte mode, final int x,
                final int y, final int z, final AirshipStructure structure) {
            this.airshipId = airshipId;
            this.mode = mode;
            this.x = x;
            this.y = y;
            this.z = z;
            this.structure = structure;
        }

        NBTTagCompound write() {
            final NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("AirshipId", airshipId);
            tag.func_74774_a("Mode", mode);
            tag.func_74768_a("X", x);
            tag.func_74768_a("Y", y);
            tag.func_74768_a("Z", z);
            final NBTTagCompound structureTag = new NBTTagCompound();
            structure.writeToNBT(structureTag);
            tag.func_74782_a("Structure", structureTag);
            return tag;
        }

        static Transaction read(final NBTTagCompound tag) {
            final String id = tag.func_74779_i("AirshipId");
            final byte mode = tag.func_74771_c("Mode");
            final AirshipStructure structure = AirshipStructure
                    .readFromNBT(tag.func_74775_l("Structure"));
            final int x = tag.func_74762_e("X");
            final int y = tag.func_74762_e("Y");
            final int z = tag.func_74762_e("Z");
            // Same bounds as record validation, applied to integer coordinates. Casting to long
            // keeps Math.abs correct for Integer.MIN_VALUE.
            if (!isUuid(id) || (mode != ASSEMBLE && mode != DOCK)
                    || Math.abs((long) x) > 30000000L
                    || Math.abs((long) z) > 30000000L
                    || y < -64 || y > 512 || !AirshipPersistenceLimits
                    .isStructureAllowed(structure)) {
                return null;
            }
            return new Transaction(id, mode, x, y, z, structure);
        }
    }

    /**
     * UUID.fromString also accepts shortened groups, so the exact 36-character length is checked
     * as well.
     */
    private static boolean isUuid(final String value) {
        if (value == null || value.length() != 36) {
            return false;
        }
        try {
            UUID.fromString(value);
            return true;
        } catch (IllegalArgumentException error) {
            return false;
        }
    }

    private static boolean isFinite(final double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }
}
