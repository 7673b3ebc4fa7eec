package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's fence. */
public class BlockFence extends Block {
    /**
     * Ignores the texture name.
     */
    public BlockFence(String texture, Material material) {
        super(material);
    }
}
