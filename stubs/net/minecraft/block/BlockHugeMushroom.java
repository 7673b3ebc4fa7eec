package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's huge mushroom block: a type the mod tells apart by class. */
public class BlockHugeMushroom extends Block {
    public BlockHugeMushroom() {
        // Always rock; Minecraft's takes a material.
        super(Material.field_151576_e);
    }
}
