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

    private static final java.util.Set<Integer> registered = new java.util.TreeSet<Integer>();
    private static java.io.File saveRoot;

    /** Registers a dimension; the server creates its world when it starts. */
    public static void registerDimension(int id, int providerType) {
        if (!registered.add(id)) throw new IllegalArgumentException("Dimension " + id + " is already registered");
    }

    public static boolean isDimensionRegistered(int id) {
        return id == 0 || registered.contains(id);
    }

    public static Integer[] getStaticDimensionIDs() {
        return registered.toArray(new Integer[0]);
    }

    /** The folder the world saves in: a fresh temporary folder for this run. */
    public static synchronized java.io.File getCurrentSaveRootDirectory() {
        if (saveRoot == null) {
            try {
                saveRoot = java.nio.file.Files.createTempDirectory("world").toFile();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return saveRoot;
    }
}
