package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's trapdoor block: a type the mod tells apart by class. */
public class BlockTrapDoor extends Block {
    public BlockTrapDoor() {
        // Always rock; Minecraft's trapdoor takes a material.
        super(Material.field_151576_e);
    }
}
