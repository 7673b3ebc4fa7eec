package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's furnace block: a type the mod tells apart by class. */
public class BlockFurnace extends Block {
    public BlockFurnace() {
        super(Material.field_151576_e);
    }
}
