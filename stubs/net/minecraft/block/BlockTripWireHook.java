package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's tripwire hook block: a type the mod tells apart by class. */
public class BlockTripWireHook extends Block {
    public BlockTripWireHook() {
        // Rock here; Minecraft's hook is of circuits.
        super(Material.field_151576_e);
    }
}
