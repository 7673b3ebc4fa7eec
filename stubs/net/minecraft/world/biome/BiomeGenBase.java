package net.minecraft.world.biome;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

/** Stand-in for Minecraft's biome: the blocks its surface is made of. */
public class BiomeGenBase {
    /** plains, the stand-in world's one biome */
    public static final BiomeGenBase field_76772_c = new BiomeGenBase(1);
    /** topBlock, fillerBlock */
    public Block field_76752_A = Blocks.field_150349_c;
    public Block field_76753_B = Blocks.field_150346_d;

    /**
     * Ignores id; Minecraft's constructor stores it and registers the biome under it.
     */
    public BiomeGenBase(int id) {
    }
}
