package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's fence gate block: a type the mod tells apart by class. */
public class BlockFenceGate extends Block {
    public BlockFenceGate() {
        // Rock here; Minecraft's gate is of wood.
        super(Material.field_151576_e);
    }
}
