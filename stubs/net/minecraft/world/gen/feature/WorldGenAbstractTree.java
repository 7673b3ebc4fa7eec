package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/** Stand-in for Minecraft's tree generator base. */
public abstract class WorldGenAbstractTree extends WorldGenerator {
    public WorldGenAbstractTree(boolean notify) {
        super(notify);
    }

    /**
     * The stand-in's trees: a trunk with a square crown of leaves over its top three layers, on
     * grass or dirt and only where the trunk has room.
     */
    protected boolean growPlainTree(World world, Random rand, int x, int y, int z, int height, Block log, int logMeta,
        Block leaves, int leafMeta, int radius) {
        Block soil = world.func_147439_a(x, y - 1, z);
        if (y < 1 || y + height > 255 || (soil != Blocks.field_150349_c && soil != Blocks.field_150346_d)) return false;
        for (int h = 0; h < height; h++) {
            if (!world.func_147437_c(x, y + h, z)) return false;
        }
        for (int ly = y + height - 3; ly <= y + height; ly++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (world.func_147437_c(x + dx, ly, z + dz)) func_150516_a(world, x + dx, ly, z + dz, leaves, leafMeta);
                }
            }
        }
        for (int h = 0; h < height; h++) func_150516_a(world, x, y + h, z, log, logMeta);
        return true;
    }
}
