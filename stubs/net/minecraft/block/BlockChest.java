package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's chest block: a type the mod tells apart by class. */
public class BlockChest extends Block {
    public BlockChest() {
        // Rock here; Minecraft's chest is of wood.
        super(Material.field_151576_e);
    }
}
