package net.minecraft.world.biome;

/** Stand-in for Minecraft's river biome. */
public class BiomeGenRiver extends BiomeGenBase {
    public BiomeGenRiver(int id) {
        super(id);
    }
}
