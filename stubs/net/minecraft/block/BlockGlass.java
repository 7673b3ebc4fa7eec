package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's glass block. */
public class BlockGlass extends Block {
    /**
     * Ignores renderAllSides, which Minecraft keeps.
     */
    public BlockGlass(Material material, boolean renderAllSides) {
        super(material);
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }
}
