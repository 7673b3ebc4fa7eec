package net.minecraft.world.biome;

import net.minecraft.init.Blocks;

/** Stand-in for Minecraft's beach biome: sand on sand. */
public class BiomeGenBeach extends BiomeGenBase {
    public BiomeGenBeach(int id) {
        super(id);
        field_76752_A = Blocks.field_150354_m;
        field_76753_B = Blocks.field_150354_m;
    }
}
