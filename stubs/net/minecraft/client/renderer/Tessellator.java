package net.minecraft.client.renderer;

/** Stand-in for Minecraft's vertex buffer; nothing draws here, so it keeps nothing. */
public class Tessellator {
    /** instance */
    public static final Tessellator field_78398_a = new Tessellator();

    /** startDrawingQuads */
    public void func_78382_b() {
    }

    /** setColorRGBA */
    public void func_78370_a(int red, int green, int blue, int alpha) {
    }

    /** addVertex */
    public void func_78377_a(double x, double y, double z) {
    }

    /** addVertexWithUV */
    public void func_78374_a(double x, double y, double z, double u, double v) {
    }

    /** draw */
    public int func_78381_a() {
        return 0;
    }

    /** disableColor */
    public void func_78383_c() {
    }
}
