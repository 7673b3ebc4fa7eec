package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;

/** Stand-in for Minecraft's icon register, which blocks and items name their textures to. */
public interface IIconRegister {
    /** registerIcon */
    IIcon func_94245_a(String name);
}
