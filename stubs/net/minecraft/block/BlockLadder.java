package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's ladder block: a type the mod tells apart by class. */
public class BlockLadder extends Block {
    public BlockLadder() {
        // Rock here; Minecraft's ladder is of circuits.
        super(Material.field_151576_e);
    }
}
