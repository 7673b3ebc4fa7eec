package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's hopper block: a type the mod tells apart by class. */
public class BlockHopper extends Block {
    public BlockHopper() {
        // Rock here; Minecraft's hopper is of iron.
        super(Material.field_151576_e);
    }
}
