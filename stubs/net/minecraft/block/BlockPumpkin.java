package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's pumpkin block: a type the mod tells apart by class. */
public class BlockPumpkin extends Block {
    public BlockPumpkin() {
        // Rock here; Minecraft's pumpkin is of gourd material.
        super(Material.field_151576_e);
    }
}
