package net.minecraft.client.renderer;

/** Stand-in for Minecraft's item lighting switches; nothing draws here. */
public class RenderHelper {
    /** disableStandardItemLighting */
    public static void func_74518_a() {
    }

    /** enableStandardItemLighting */
    public static void func_74519_b() {
    }

    /** enableGUIStandardItemLighting */
    public static void func_74520_c() {
    }
}
