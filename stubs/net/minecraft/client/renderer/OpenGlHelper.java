package net.minecraft.client.renderer;

/** Stand-in for Minecraft's OpenGL helper; nothing draws here. */
public class OpenGlHelper {
    /** defaultTexUnit, lightmapTexUnit */
    public static int field_77478_a = 33984;
    public static int field_77476_b = 33985;

    /** setActiveTexture */
    public static void func_77473_a(int unit) {
    }

    /** setLightmapTextureCoords */
    public static void func_77475_a(int unit, float u, float v) {
    }
}
