package net.minecraft.world;

/** Stand-in for Minecraft's settings a world is made with. */
public final class WorldSettings {
    private final long seed;
    private final GameType gameType;
    private final WorldType terrainType;

    public enum GameType {
        NOT_SET, SURVIVAL, CREATIVE, ADVENTURE
    }

    public WorldSettings(long seed, GameType gameType, boolean mapFeatures, boolean hardcore, WorldType terrainType) {
        this.seed = seed;
        this.gameType = gameType;
        this.terrainType = terrainType;
    }
}
