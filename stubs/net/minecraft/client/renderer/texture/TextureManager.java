package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's texture manager; nothing draws here. */
public class TextureManager {
    /** bindTexture */
    public void func_110577_a(ResourceLocation location) {
    }
}
