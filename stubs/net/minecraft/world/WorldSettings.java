package net.minecraft.world;

/** Stand-in for Minecraft's settings a world is made with. */
public final class WorldSettings {
    public enum GameType {
        CREATIVE
    }

    /**
     * Ignores every argument; Minecraft's constructor keeps them.
     */
    public WorldSettings(long seed, GameType gameType, boolean mapFeatures, boolean hardcore, WorldType terrainType) {
    }
}
