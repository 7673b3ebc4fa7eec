package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/** Stand-in for Minecraft's roofed (dark oak) tree. */
public class WorldGenCanopyTree extends WorldGenAbstractTree {
    public WorldGenCanopyTree(boolean notify) {
        super(notify);
    }

    @Override
    public boolean func_76484_a(World world, Random rand, int x, int y, int z) {
        // The trunk is 6 to 8 tall here; Minecraft's dark oak adds a further random 0 or 1.
        return growPlainTree(world, rand, x, y, z, 6 + rand.nextInt(3), Blocks.field_150363_s, 1, Blocks.field_150361_u, 1, 3);
    }
}
