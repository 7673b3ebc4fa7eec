package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's plant block. */
public class BlockBush extends Block {
    protected BlockBush(Material material) {
        super(material);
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
