package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/** Stand-in for Minecraft's huge jungle tree. */
public class WorldGenMegaJungle extends WorldGenAbstractTree {
    private final int baseHeight;
    private final int extraRandomHeight;
    private final int woodMetadata;
    private final int leavesMetadata;

    public WorldGenMegaJungle(boolean notify, int baseHeight, int extraRandomHeight, int woodMetadata, int leavesMetadata) {
        super(notify);
        this.baseHeight = baseHeight;
        this.extraRandomHeight = extraRandomHeight;
        this.woodMetadata = woodMetadata;
        this.leavesMetadata = leavesMetadata;
    }

    @Override
    public boolean func_76484_a(World world, Random rand, int x, int y, int z) {
        // Here nextInt throws when extraRandomHeight is 0, while Minecraft skips the random extra
        // below 2 and also adds nextInt(3).
        return growPlainTree(world, rand, x, y, z, baseHeight + rand.nextInt(extraRandomHeight), Blocks.field_150364_r,
            woodMetadata, Blocks.field_150362_t, leavesMetadata, 4);
    }
}
