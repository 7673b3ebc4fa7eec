package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's ender chest block: a type the mod tells apart by class. */
public class BlockEnderChest extends Block {
    public BlockEnderChest() {
        super(Material.field_151576_e);
    }
}
