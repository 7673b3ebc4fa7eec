package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's piston block: a type the mod tells apart by class. */
public class BlockPistonBase extends Block {
    public BlockPistonBase() {
        // Rock here; Minecraft's piston has its own material.
        super(Material.field_151576_e);
    }
}
