package net.minecraftforge.common;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.WorldServer;

/** Stand-in for Forge's dimension registry: the server's worlds by dimension id. */
public class DimensionManager {
    private static final Map<Integer, WorldServer> worlds = new TreeMap<Integer, WorldServer>();

    public static void setWorld(int id, WorldServer world) {
        if (world == null) worlds.remove(id);
        else worlds.put(id, world);
    }

    public static WorldServer getWorld(int id) {
        return worlds.get(id);
    }

    public static WorldServer[] getWorlds() {
        return worlds.values().toArray(new WorldServer[0]);
    }
}
