package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;

/** Stand-in for Minecraft's icon atlas that items register their textures with. */
public interface IIconRegister {
    /** registerIcon */
    IIcon func_94245_a(String name);
}
