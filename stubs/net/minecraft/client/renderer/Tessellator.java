package net.minecraft.client.renderer;

/** Stand-in for Minecraft's tessellator: it takes the vertices and draws nothing. */
public class Tessellator {
    /** instance */
    public static final Tessellator field_78398_a = new Tessellator();

    /** startDrawingQuads */
    public void func_78382_b() {
    }

    /** draw */
    public int func_78381_a() {
        return 0;
    }

    /** addVertexWithUV */
    public void func_78374_a(double x, double y, double z, double u, double v) {
    }

    /** addVertex */
    public void func_78377_a(double x, double y, double z) {
    }

    /** setNormal */
    public void func_78375_b(float x, float y, float z) {
    }

    /** setBrightness */
    public void func_78380_c(int brightness) {
    }

    /** setColorRGBA_F */
    public void func_78369_a(float red, float green, float blue, float alpha) {
    }
}
