package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;

/** Stand-in for Minecraft's world feature generator. */
public abstract class WorldGenerator {
    private final boolean doBlockNotify;

    public WorldGenerator() {
        this(false);
    }

    public WorldGenerator(boolean notify) {
        this.doBlockNotify = notify;
    }

    /** generate: places the feature at the position; false when it does not fit there */
    public abstract boolean func_76484_a(World world, Random rand, int x, int y, int z);

    /** setBlockAndNotifyAdequately */
    protected void func_150516_a(World world, int x, int y, int z, Block block, int meta) {
        world.func_147465_d(x, y, z, block, meta, doBlockNotify ? 3 : 2);
    }
}
