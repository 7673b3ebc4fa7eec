package net.minecraft.client.renderer;

/** Stand-in for Minecraft's lighting helper; nothing draws here. */
public class RenderHelper {
    /** disableStandardItemLighting */
    public static void func_74518_a() {
    }

    /** enableGUIStandardItemLighting */
    public static void func_74520_c() {
    }
}
