package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's anvil block: a type the mod tells apart by class. */
public class BlockAnvil extends Block {
    public BlockAnvil() {
        // Rock here; Minecraft's anvil is of anvil material.
        super(Material.field_151576_e);
    }
}
