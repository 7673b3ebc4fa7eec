package net.minecraft.client.renderer;

/** Stand-in for Minecraft's GL helper; nothing draws here. */
public class OpenGlHelper {
    /** lightmapTexUnit */
    public static int field_77476_b = 33985;

    /** setLightmapTextureCoords */
    public static void func_77475_a(int unit, float u, float v) {
    }

    /** defaultTexUnit */
    public static int field_77478_a = 33984;

    /** setActiveTexture */
    public static void func_77473_a(int unit) {
    }
}
