package net.minecraftforge.common;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.WorldServer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.world.WorldEvent;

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
        // providerType is ignored here; Forge keeps it to build the dimension's WorldProvider.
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
        // Forge returns the running server's save folder, or null without a server, never a
        // temporary one.
        if (saveRoot == null) {
            try {
                saveRoot = java.nio.file.Files.createTempDirectory("world").toFile();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return saveRoot;
    }

    /** Loads the dimension's world on the server, which then ticks it. */
    public static void initDimension(int id) {
        WorldServer world = new WorldServer(MinecraftServer.func_71276_C(), id);
        setWorld(id, world);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
    }

    /**
     * Loads the dimension again from its save, as after a restart: the loaded world unloads
     * without saving (what it did since its last save is lost, as in a crash) and a new world
     * reads what was last saved.
     */
    public static WorldServer reloadWorld(int id) {
        WorldServer old = getWorld(id);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(old));
        WorldServer world = old.reopen();
        setWorld(id, world);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        return world;
    }
}
