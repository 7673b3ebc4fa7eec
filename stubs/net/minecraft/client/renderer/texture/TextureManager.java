package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's texture manager; nothing draws here. */
public class TextureManager {
    /** bindTexture */
    public void func_110577_a(ResourceLocation location) {
    }

    private final java.util.Map<String, DynamicTexture> dynamicTextures = new java.util.HashMap<String, DynamicTexture>();

    /** getDynamicTextureLocation: registers the texture under a new name */
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        ResourceLocation location = new ResourceLocation("dynamic/" + name);
        dynamicTextures.put(location.toString(), texture);
        return location;
    }

    /** deleteTexture */
    public void func_147645_c(ResourceLocation location) {
        dynamicTextures.remove(location.toString());
    }
}
