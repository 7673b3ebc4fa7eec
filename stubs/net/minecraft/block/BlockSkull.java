package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's skull block: a type the mod tells apart by class. */
public class BlockSkull extends Block {
    public BlockSkull() {
        // Rock here; Minecraft's skull is of circuits.
        super(Material.field_151576_e);
    }
}
