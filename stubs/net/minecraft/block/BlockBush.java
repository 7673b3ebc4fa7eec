package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/** Stand-in for Minecraft's plant block. */
public class BlockBush extends Block {
    protected BlockBush(Material material) {
        super(material);
    }

    /** canPlaceBlockAt: where the block there gives way, on grass or dirt */
    @Override
    public boolean func_149742_c(World world, int x, int y, int z) {
        Block soil = world.func_147439_a(x, y - 1, z);
        // Minecraft also allows farmland; this stub does not.
        return super.func_149742_c(world, x, y, z) && (soil == Blocks.field_150349_c || soil == Blocks.field_150346_d);
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }
}
