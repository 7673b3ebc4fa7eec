package net.minecraft.client.model;

/** Stand-in for Minecraft's model box: its corners in pixels, without the inflation. */
public class ModelBox {
    /** posX1, posY1, posZ1, posX2, posY2, posZ2 */
    public final float field_78252_a;
    public final float field_78250_b;
    public final float field_78251_c;
    public final float field_78248_d;
    public final float field_78249_e;
    public final float field_78246_f;

    public ModelBox(ModelRenderer renderer, int textureX, int textureY, float x, float y, float z, int dx, int dy, int dz,
        float delta) {
        field_78252_a = x;
        field_78250_b = y;
        field_78251_c = z;
        field_78248_d = x + dx;
        field_78249_e = y + dy;
        field_78246_f = z + dz;
    }
}
