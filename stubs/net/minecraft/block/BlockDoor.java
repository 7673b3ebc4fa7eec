package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's door block: a type the mod tells apart by class. */
public class BlockDoor extends Block {
    public BlockDoor() {
        // Always rock; Minecraft's door takes its material.
        super(Material.field_151576_e);
    }
}
