package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's texture atlas. */
public class TextureMap {
    /** locationBlocksTexture */
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
}
