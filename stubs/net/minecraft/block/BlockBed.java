package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's bed block: a type the mod tells apart by class. */
public class BlockBed extends Block {
    public BlockBed() {
        // Rock here; Minecraft's bed is of cloth.
        super(Material.field_151576_e);
    }
}
