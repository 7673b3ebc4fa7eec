package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's cocoa pod block: a type the mod tells apart by class. */
public class BlockCocoa extends Block {
    public BlockCocoa() {
        // Rock here; Minecraft's cocoa is of plants.
        super(Material.field_151576_e);
    }
}
