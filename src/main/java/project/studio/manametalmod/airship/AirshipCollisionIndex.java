/*
 * Keeps a per-world spatial index from 16-wide X/Z block columns to the airships whose bounding
 * boxes cover them, so collision queries only visit airships near the query box. update files an
 * airship under every column its box spans and records that span in an Entry, so removeLocked can
 * clear exactly those columns later, even after the airship has moved. find walks the columns of a
 * query box and collects intersecting airships, and the two event handlers drop entries when a
 * world or chunk unloads. Every read and write of the two static maps happens while holding LOCK.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.WorldEvent;

public final class AirshipCollisionIndex
{
    /**
     * The event handlers below are instance methods, so this single instance is the object to
     * register on the event bus, while all state stays static.
     */
    public static final AirshipCollisionIndex INSTANCE = new AirshipCollisionIndex();
    private static final Object LOCK = new Object();
    private static final Map<World, WorldIndex> WORLDS = new IdentityHashMap<World, WorldIndex>();
    private static final Map<EntityAirship, Entry> ENTRIES = new IdentityHashMap<EntityAirship, Entry>();

    private AirshipCollisionIndex()
    {
    }

    public static void update(EntityAirship airship)
    {
        // An airship that is null, has no world or box, has field_70128_L set or field_70175_ag
        // clear is taken out of the index instead of being filed.
        if (airship == null || airship.field_70170_p == null || airship.field_70128_L || !airship.field_70175_ag || airship.field_70121_D == null)
        {
            remove(airship);
            return;
        }
        AxisAlignedBB box = airship.field_70121_D;
        // Shifting right by 4 turns a block coordinate into a 16-wide column index. Subtracting
        // 1.0e-7 from the max edge keeps a box ending exactly on a boundary out of the next
        // column, so a max X of 32.0 stays in column 1 rather than 2.
        int minX = MathHelper.func_76128_c(box.field_72340_a) >> 4;
        int maxX = MathHelper.func_76128_c(box.field_72336_d - 1.0e-7D) >> 4;
        int minZ = MathHelper.func_76128_c(box.field_72339_c) >> 4;
        int maxZ = MathHelper.func_76128_c(box.field_72334_f - 1.0e-7D) >> 4;
        synchronized (LOCK)
        {
            Entry old = ENTRIES.get(airship);
            // When the world and column span are unchanged, the lists already hold this airship,
            // so the method returns without touching them.
            if (old != null && old.world == airship.field_70170_p && old.matches(minX, maxX, minZ, maxZ))
            {
                return;
            }
            // The old columns are cleared before the new ones are added, so an airship never
            // appears twice in one list and never stays in columns it has left.
            removeLocked(airship, old);
            WorldIndex index = WORLDS.get(airship.field_70170_p);
            if (index == null)
            {
                index = new WorldIndex();
                WORLDS.put(airship.field_70170_p, index);
            }
            Entry entry = new Entry(airship.field_70170_p, minX, maxX, minZ, maxZ);
            ENTRIES.put(airship, entry);
            for (int x = minX; x <= maxX; ++x)
            {
                for (int z = minZ; z <= maxZ; ++z)
                {
                    index.add(x, z, airship);
                }
            }
        }
    }

    public static void remove(EntityAirship airship)
    {
        if (airship == null)
        {
            return;
        }
        synchronized (LOCK)
        {
            removeLocked(airship, ENTRIES.get(airship));
        }
    }

    public static void find(World world, AxisAlignedBB query, List<EntityAirship> result)
    {
        if (world == null || query == null || result == null)
        {
            return;
        }
        int minX = MathHelper.func_76128_c(query.field_72340_a) >> 4;
        int maxX = MathHelper.func_76128_c(query.field_72336_d - 1.0e-7D) >> 4;
        int minZ = MathHelper.func_76128_c(query.field_72339_c) >> 4;
        int maxZ = MathHelper.func_76128_c(query.field_72334_f - 1.0e-7D) >> 4;
        synchronized (LOCK)
        {
            WorldIndex index = WORLDS.get(world);
            if (index == null)
            {
                return;
            }
            for (int x = minX; x <= maxX; ++x)
            {
                for (int z = minZ; z <= maxZ; ++z)
                {
                    List<EntityAirship> list = index.get(x, z);
                    if (list == null)
                    {
                        continue;
                    }
                    for (int i = 0; i < list.size(); ++i)
                    {
                        EntityAirship airship = list.get(i);
                        // An airship spanning several columns sits in several lists, so the
                        // contains check keeps it from being added more than once. The same check
                        // skips airships already in the caller's list.
                        if (!airship.field_70128_L && airship.field_70121_D != null
                                && airship.field_70121_D.func_72326_a(query)
                                && !result.contains(airship))
                        {
                            result.add(airship);
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event)
    {
        synchronized (LOCK)
        {
            WORLDS.remove(event.world);
            // An iterator is used so that entries of the unloading world can be removed while the
            // map is walked.
            Iterator<Map.Entry<EntityAirship, Entry>> iterator = ENTRIES.entrySet().iterator();
            while (iterator.hasNext())
            {
                if (iterator.next().getValue().world == event.world)
                {
                    iterator.remove();
                }
            }
        }
    }

    @SubscribeEvent
    public void onChunkUnload(ChunkEvent.Unload event)
    {
        // Matches are collected first and removed afterwards, because removeLocked changes ENTRIES
        // and would break the iteration over its entry set.
        List<EntityAirship> remove = new ArrayList<EntityAirship>();
        synchronized (LOCK)
        {
            for (Map.Entry<EntityAirship, Entry> value : ENTRIES.entrySet())
            {
                EntityAirship airship = value.getKey();
                // An airship is dropped when its field_70176_ah and field_70164_aj equal the
                // unloading chunk's field_76635_g and field_76647_h, even if its box spans other
                // columns too.
                if (value.getValue().world == event.world
                        && airship.field_70176_ah == event.getChunk().field_76635_g
                        && airship.field_70164_aj == event.getChunk().field_76647_h)
                {
                    remove.add(airship);
                }
            }
            for (int i = 0; i < remove.size(); ++i)
            {
                removeLocked(remove.get(i), ENTRIES.get(remove.get(i)));
            }
        }
    }

    /**
     * Callers must already hold LOCK. A null entry means the airship was never indexed, so nothing
     * happens. Once the last column list of a world is gone, the world's index is dropped as well.
     */
    private static void removeLocked(EntityAirship airship, Entry entry)
    {
        if (entry == null)
        {
            return;
        }
        ENTRIES.remove(airship);
        WorldIndex index = WORLDS.get(entry.world);
        if (index == null)
        {
            return;
        }
        for (int x = entry.minX; x <= entry.maxX; ++x)
        {
            for (int z = entry.minZ; z <= entry.maxZ; ++z)
            {
                index.remove(x, z, airship);
            }
        }
        if (index.isEmpty())
        {
            WORLDS.remove(entry.world);
        }
    }

    private static long key(int x, int z)
    {
        // Packs x into the high 32 bits and z into the low 32, so every pair of ints gets a
        // distinct key. For example, x=1 and z=-1 give 0x00000001FFFFFFFF. Masking z keeps its
        // sign bits from spilling into the x half.
        return ((long) x << 32) ^ ((long) z & 0xffffffffL);
    }

    /**
     * Records the world and column span used when the airship was filed, which is exactly what
     * removal has to walk again.
     */
    private static final class Entry
    {
        final World world;
        final int minX;
        final int maxX;
        final int minZ;
        final int maxZ;

        Entry(World world, int minX, int maxX, int minZ, int maxZ)
        {
            this.world = world;
            this.minX = minX;
            this.maxX = maxX;
            this.minZ = minZ;
            this.maxZ = maxZ;
        }

        boolean matches(int minX, int maxX, int minZ, int maxZ)
        {
            return this.minX == minX && this.maxX == maxX && this.minZ == minZ && this.maxZ == maxZ;
        }
    }

    private static final class WorldIndex
    {
        private final Map<Long, List<EntityAirship>> chunks = new HashMap<Long, List<EntityAirship>>();

        void add(int x, int z, EntityAirship airship)
        {
            Long key = Long.valueOf(key(x, z));
            List<EntityAirship> list = chunks.get(key);
            if (list == null)
            {
                // Most columns hold only one or two airships, so the list starts small.
                list = new ArrayList<EntityAirship>(2);
                chunks.put(key, list);
            }
            list.add(airship);
        }

        List<EntityAirship> get(int x, int z)
        {
            return chunks.get(Long.valueOf(key(x, z)));
        }

        void remove(int x, int z, EntityAirship airship)
        {
            Long key = Long.valueOf(key(x, z));
            List<EntityAirship> list = chunks.get(key);
            if (list != null)
            {
                list.remove(airship);
                if (list.isEmpty())
                {
                    // Empty lists are removed so the map only holds occupied columns and isEmpty
                    // can report when the whole world index is unused.
                    chunks.remove(key);
                }
            }
        }

        boolean isEmpty()
        {
            return chunks.isEmpty();
        }
    }
}
