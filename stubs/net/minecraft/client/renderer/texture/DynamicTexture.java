package net.minecraft.client.renderer.texture;

/** Stand-in for Minecraft's texture filled from an int array; uploading does nothing here. */
public class DynamicTexture {
    private final int[] data;

    public DynamicTexture(int width, int height) {
        data = new int[width * height];
    }

    /** getTextureData */
    public int[] func_110565_c() {
        return data;
    }

    /** updateDynamicTexture */
    public void func_110564_a() {
    }
}
