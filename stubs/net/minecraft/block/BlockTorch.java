package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's torch block: a type the mod tells apart by class. */
public class BlockTorch extends Block {
    public BlockTorch() {
        super(Material.field_151594_q);
    }
}
