package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's dispenser block: a type the mod tells apart by class. */
public class BlockDispenser extends Block {
    public BlockDispenser() {
        super(Material.field_151576_e);
    }
}
