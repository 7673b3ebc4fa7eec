package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;

/** Stand-in for Minecraft's texture atlas that hands out icons by name. */
public interface IIconRegister {
    /** registerIcon */
    IIcon func_94245_a(String name);
}
