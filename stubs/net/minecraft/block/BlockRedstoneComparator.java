package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's comparator block: a type the mod tells apart by class. */
public class BlockRedstoneComparator extends Block {
    public BlockRedstoneComparator() {
        // Rock here; Minecraft's comparator is of circuits.
        super(Material.field_151576_e);
    }
}
