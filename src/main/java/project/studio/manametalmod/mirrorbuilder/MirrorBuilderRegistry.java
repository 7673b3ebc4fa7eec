/*
 * Tracks server-side mirror builder cores per world and picks the core that should mirror a given
 * placement. Cores add and remove themselves through register and unregister, and findNearest also
 * drops stale entries it meets while searching. Lists are kept in a map keyed weakly by World.
 */
package project.studio.manametalmod.mirrorbuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public final class MirrorBuilderRegistry {
    private static final Map<World, List<TileEntityMirrorBuilder>> CORES =
            new WeakHashMap<World, List<TileEntityMirrorBuilder>>();

    private MirrorBuilderRegistry() {
    }

    /**
     * Ignores null cores, cores without a world and client-side worlds; a core registered twice is
     * kept once.
     */
    public static void register(TileEntityMirrorBuilder core) {
        if (core == null || core.func_145831_w() == null || core.func_145831_w().field_72995_K) {
            return;
        }

        List<TileEntityMirrorBuilder> list = CORES.get(core.func_145831_w());
        if (list == null) {
            list = new ArrayList<TileEntityMirrorBuilder>();
            CORES.put(core.func_145831_w(), list);
        }

        if (!list.contains(core)) {
            list.add(core);
        }
    }

    /**
     * An emptied list is removed, so worlds without cores leave no entry.
     */
    public static void unregister(TileEntityMirrorBuilder core) {
        if (core == null || core.func_145831_w() == null) {
            return;
        }

        List<TileEntityMirrorBuilder> list = CORES.get(core.func_145831_w());
        if (list != null) {
            list.remove(core);
            if (list.isEmpty()) {
                CORES.remove(core.func_145831_w());
            }
        }
    }

    /**
     * Walks the list backward so removing a stale entry does not skip the next one. Entries that
     * are invalid, in another world or no longer the tile at their own position are pruned;
     * enabled, editable cores containing the point compete by squared distance, e.g. offsets
     * (3,0,0) and (0,4,0) give 9 and 16, so the first wins; on a tie the later list entry is kept,
     * since it is seen first.
     */
    public static TileEntityMirrorBuilder findNearest(
            World world,
            int x,
            int y,
            int z,
            EntityPlayer player) {
        List<TileEntityMirrorBuilder> list = CORES.get(world);
        if (list == null) {
            return null;
        }

        TileEntityMirrorBuilder nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = list.size() - 1; i >= 0; i--) {
            TileEntityMirrorBuilder core = list.get(i);
            if (core == null || core.func_145837_r() || core.func_145831_w() != world
                    || world.func_147438_o(core.field_145851_c, core.field_145848_d,
                    core.field_145849_e) != core) {
                list.remove(i);
                continue;
            }

            if (!core.isEnabled() || !core.canEdit(player)
                    || !MirrorBuilderBounds.contains(core, x, y, z)) {
                continue;
            }

            double dx = x - core.field_145851_c;
            double dy = y - core.field_145848_d;
            double dz = z - core.field_145849_e;
            double distance = dx * dx + dy * dy + dz * dz;
            if (distance < nearestDistance) {
                nearest = core;
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
