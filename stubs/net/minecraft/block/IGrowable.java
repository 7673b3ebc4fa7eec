package net.minecraft.block;

import java.util.Random;

import net.minecraft.world.World;

/** Stand-in for Minecraft's bone meal target. */
public interface IGrowable {
    /** canFertilize: whether bone meal may be used on it */
    boolean func_149851_a(World world, int x, int y, int z, boolean isClient);

    /** shouldFertilize: whether this use of bone meal makes it grow */
    boolean func_149852_a(World world, Random random, int x, int y, int z);

    /** fertilize */
    void func_149853_b(World world, Random random, int x, int y, int z);
}
