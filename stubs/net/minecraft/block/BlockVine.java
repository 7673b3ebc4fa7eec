package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's vine block: a type the mod tells apart by class. */
public class BlockVine extends Block {
    public BlockVine() {
        // Rock here; Minecraft's vine is of vine material.
        super(Material.field_151576_e);
    }
}
