package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's base of leaves. */
public class BlockLeavesBase extends Block {
    protected BlockLeavesBase(Material material, boolean fancy) {
        // fancy is ignored here, unlike Minecraft.
        super(material);
    }
}
