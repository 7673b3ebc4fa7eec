package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's detector rail block: a type the mod tells apart by class. */
public class BlockRailDetector extends Block {
    public BlockRailDetector() {
        // Rock here; Minecraft's rails are of circuits.
        super(Material.field_151576_e);
    }
}
