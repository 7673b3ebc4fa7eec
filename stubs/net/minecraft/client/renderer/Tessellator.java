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

    /** setNormal */
    public void func_78375_b(float x, float y, float z) {
    }

    /** setBrightness */
    public void func_78380_c(int brightness) {
    }

    /** startDrawing */
    public void func_78371_b(int mode) {
    }

    /** setColorRGBA_F */
    public void func_78369_a(float red, float green, float blue, float alpha) {
    }

    /** disableColor */
    public void func_78383_c() {
    }

    /** setTranslation */
    public void func_78373_b(double x, double y, double z) {
    }
}
