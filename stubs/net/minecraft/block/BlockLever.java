package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's lever block: a type the mod tells apart by class. */
public class BlockLever extends Block {
    public BlockLever() {
        // Rock here; Minecraft's lever is of circuits.
        super(Material.field_151576_e);
    }
}
