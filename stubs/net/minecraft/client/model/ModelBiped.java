/*
 * Unlike Minecraft's biped, this stub overrides neither render nor setRotationAngles, so every
 * part keeps zero angles, nothing swings with limbSwing and nothing is drawn.
 */
package net.minecraft.client.model;

/** Stand-in for Minecraft's biped: the player's parts on their pivots. */
public class ModelBiped extends ModelBase {
    /** bipedHead, bipedHeadwear, bipedBody, bipedRightArm, bipedLeftArm, bipedRightLeg, bipedLeftLeg, bipedEars, bipedCloak */
    public ModelRenderer field_78116_c;
    public ModelRenderer field_78114_d;
    public ModelRenderer field_78115_e;
    public ModelRenderer field_78112_f;
    public ModelRenderer field_78113_g;
    public ModelRenderer field_78123_h;
    public ModelRenderer field_78124_i;
    public ModelRenderer field_78121_j;
    public ModelRenderer field_78122_k;

    public ModelBiped(float modelSize, float yOffset, int textureWidth, int textureHeight) {
        field_78090_t = textureWidth;
        field_78089_u = textureHeight;
        field_78122_k = part(0, 0, -5.0F, 0.0F, -1.0F, 10, 16, 1, modelSize, 0.0F, yOffset, 0.0F);
        field_78121_j = part(24, 0, -3.0F, -6.0F, -1.0F, 6, 6, 1, modelSize, 0.0F, yOffset, 0.0F);
        field_78116_c = part(0, 0, -4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize, 0.0F, yOffset, 0.0F);
        field_78114_d = part(32, 0, -4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize + 0.5F, 0.0F, yOffset, 0.0F);
        field_78115_e = part(16, 16, -4.0F, 0.0F, -2.0F, 8, 12, 4, modelSize, 0.0F, yOffset, 0.0F);
        field_78112_f = part(40, 16, -3.0F, -2.0F, -2.0F, 4, 12, 4, modelSize, -5.0F, 2.0F + yOffset, 0.0F);
        field_78113_g = new ModelRenderer(this, 40, 16);
        field_78113_g.field_78809_i = true;
        field_78113_g.func_78790_a(-1.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
        field_78113_g.func_78793_a(5.0F, 2.0F + yOffset, 0.0F);
        field_78123_h = part(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize, -1.9F, 12.0F + yOffset, 0.0F);
        field_78124_i = new ModelRenderer(this, 0, 16);
        field_78124_i.field_78809_i = true;
        field_78124_i.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
        field_78124_i.func_78793_a(1.9F, 12.0F + yOffset, 0.0F);
    }

    private ModelRenderer part(int u, int v, float x, float y, float z, int dx, int dy, int dz, float size, float pivotX,
        float pivotY, float pivotZ) {
        ModelRenderer part = new ModelRenderer(this, u, v);
        part.func_78790_a(x, y, z, dx, dy, dz, size);
        part.func_78793_a(pivotX, pivotY, pivotZ);
        return part;
    }
}
