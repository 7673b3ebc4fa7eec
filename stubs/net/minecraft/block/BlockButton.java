package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's button block: a type the mod tells apart by class. */
public class BlockButton extends Block {
    public BlockButton() {
        // Rock here; Minecraft's button is of circuits.
        super(Material.field_151576_e);
    }
}
