package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Stand-in for Minecraft's end portal frame block: a type the mod tells apart by class. */
public class BlockEndPortalFrame extends Block {
    public BlockEndPortalFrame() {
        super(Material.field_151576_e);
    }
}
