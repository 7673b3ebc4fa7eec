package net.minecraft.client.renderer;

/** Stand-in for Minecraft's vertex buffer; nothing draws here. */
public class Tessellator {
    /** instance */
    public static final Tessellator field_78398_a = new Tessellator();

    /** startDrawingQuads */
    public void func_78382_b() {
    }

    /** disableColor */
    public void func_78383_c() {
    }

    /** setColorRGBA */
    public void func_78370_a(int red, int green, int blue, int alpha) {
    }

    /** draw: the vertex count */
    public int func_78381_a() {
        return 0;
    }
}
