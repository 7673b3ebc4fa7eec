package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's server world. */
public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, int dimension) {
        super(dimension, false);
        this.server = server;
    }

    /** func_73046_m: the server this world belongs to */
    public MinecraftServer func_73046_m() {
        return server;
    }
}
