package net.minecraft.client.gui;

/** Stand-in for Minecraft's drawing base; nothing draws here. */
public class Gui {
    /** zLevel */
    protected float field_73735_i;

    /** drawRect */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    /** drawTexturedModalRect */
    public void func_73729_b(int x, int y, int u, int v, int width, int height) {
    }
}
