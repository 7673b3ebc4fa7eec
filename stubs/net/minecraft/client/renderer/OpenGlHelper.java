package net.minecraft.client.renderer;

/** Stand-in for Minecraft's GL helper; nothing draws here. */
public class OpenGlHelper {
    /** lightmapTexUnit */
    public static int field_77476_b = 33985;
    public static float lastBrightnessX;
    public static float lastBrightnessY;

    /** setLightmapTextureCoords */
    public static void func_77475_a(int unit, float x, float y) {
        // Only the brightness is recorded; unlike Minecraft's helper, no lightmap coordinates are
        // sent to GL.
        if (unit == field_77476_b) {
            lastBrightnessX = x;
            lastBrightnessY = y;
        }
    }

    /** glBlendFunc */
    public static void func_148821_a(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
    }

    /** defaultTexUnit */
    public static int field_77478_a = 33984;

    /** setActiveTexture */
    public static void func_77473_a(int unit) {
    }
}
