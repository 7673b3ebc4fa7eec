package net.minecraft.client.renderer.texture;

/**
 * Stand-in for Minecraft's texture uploads. Nothing draws here, so an upload is only kept: the
 * last one's pixels and where they went.
 */
public class TextureUtil {
    public static int[][] lastUploadPixels;
    public static int lastUploadX;
    public static int lastUploadY;

    /** uploadTextureMipmap */
    public static void func_147955_a(int[][] pixels, int width, int height, int x, int y, boolean blur, boolean clamp) {
        lastUploadPixels = new int[pixels.length][];
        for (int level = 0; level < pixels.length; level++) lastUploadPixels[level] = pixels[level].clone();
        lastUploadX = x;
        lastUploadY = y;
    }
}
