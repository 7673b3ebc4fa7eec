package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's repeater block: a type the mod tells apart by class. */
public class BlockRedstoneRepeater extends Block {
    public BlockRedstoneRepeater() {
        // Rock here; Minecraft's repeater is of circuits.
        super(Material.field_151576_e);
    }
}
