package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's texture manager; nothing draws here. */
public class TextureManager {
    /** bindTexture */
    public void func_110577_a(ResourceLocation location) {
    }

    /** getDynamicTextureLocation: the name the texture would be bound under */
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        // Minecraft appends a per-name counter to the name; this stub doesn't.
        return new ResourceLocation("dynamic/" + name);
    }

    /** deleteTexture */
    public void func_147645_c(ResourceLocation location) {
    }
}
