package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/** Stand-in for Minecraft's savanna (acacia) tree. */
public class WorldGenSavannaTree extends WorldGenAbstractTree {
    public WorldGenSavannaTree(boolean notify) {
        super(notify);
    }

    @Override
    public boolean func_76484_a(World world, Random rand, int x, int y, int z) {
        // The height is 5 to 7 here; Minecraft's acacia adds two random 0 to 2 terms.
        return growPlainTree(world, rand, x, y, z, 5 + rand.nextInt(3), Blocks.field_150363_s, 0, Blocks.field_150361_u, 0, 3);
    }
}
