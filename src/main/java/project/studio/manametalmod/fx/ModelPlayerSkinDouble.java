/*
 * Builds a biped model for 64 by 64 skins that adds a second, slightly larger overlay layer on the
 * arms, legs and body. The smallArms flag chooses between 3-unit-wide and 4-unit-wide arms. Each
 * overlay box is added as a child of its limb, so it follows that limb's rotation and pivot and is
 * drawn with it, with no posing code of its own.
 */
package project.studio.manametalmod.fx;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;


@SideOnly(Side.CLIENT)
public class ModelPlayerSkinDouble extends ModelBiped {

    public ModelRenderer bipedLeftArmwear;
    public ModelRenderer bipedRightArmwear;
    public ModelRenderer bipedLeftLegwear;
    public ModelRenderer bipedRightLegwear;
    public ModelRenderer bipedBodyWear;
    public boolean smallArms;

    public ModelPlayerSkinDouble(float modelSize, boolean smallArms) {
        // Passes a 64 by 64 texture size to the parent, so the lower skin rows at v 32 and 48 can
        // be addressed.
        super(modelSize, 0.0F, 64, 64);
        this.smallArms = smallArms;
        this.field_78122_k = new ModelRenderer(this, 0, 0);
        this.field_78122_k.func_78787_b(64, 32);
        this.field_78122_k.func_78790_a(-5.0F, 0.0F, -1.0F, 10, 16, 1, modelSize);

        // Thin arms are 3 units wide and pivot 2.5 units down. Both arms are rebuilt here, while
        // the wide-arm branch rebuilds only the left arm and keeps the inherited right arm.
        if (smallArms) {
            this.field_78113_g = new ModelRenderer(this, 32, 48);
            this.field_78113_g.func_78790_a(-1.0F, -2.0F, -2.0F, 3, 12, 4, modelSize);
            this.field_78113_g.func_78793_a(5.0F, 2.5F, 0.0F);
            this.field_78112_f = new ModelRenderer(this, 40, 16);
            this.field_78112_f.func_78790_a(-2.0F, -2.0F, -2.0F, 3, 12, 4, modelSize);
            this.field_78112_f.func_78793_a(-5.0F, 2.5F, 0.0F);
            this.bipedLeftArmwear = new ModelRenderer(this, 48, 48);
            this.bipedLeftArmwear.func_78790_a(-1.0F, -2.0F, -2.0F, 3, 12, 4, modelSize + 0.25F);
            // Overlay boxes grow by 0.25 over modelSize and reuse their parent's box origin,
            // because child coordinates are relative to the parent's pivot.
            this.field_78113_g.func_78792_a(this.bipedLeftArmwear);
            this.bipedRightArmwear = new ModelRenderer(this, 40, 32);
            this.bipedRightArmwear.func_78790_a(-2.0F, -2.0F, -2.0F, 3, 12, 4, modelSize + 0.25F);
            this.field_78112_f.func_78792_a(this.bipedRightArmwear);
        } else {
            this.field_78113_g = new ModelRenderer(this, 32, 48);
            this.field_78113_g.func_78790_a(-1.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
            this.field_78113_g.func_78793_a(5.0F, 2.0F, 0.0F);
            this.bipedLeftArmwear = new ModelRenderer(this, 48, 48);
            this.bipedLeftArmwear.func_78790_a(-1.0F, -2.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
            this.field_78113_g.func_78792_a(this.bipedLeftArmwear);
            this.bipedRightArmwear = new ModelRenderer(this, 40, 32);
            this.bipedRightArmwear.func_78790_a(-3.0F, -2.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
            this.field_78112_f.func_78792_a(this.bipedRightArmwear);
        }

        // The left leg is rebuilt to read its own texture at 16, 48 and pivots 1.9 units to the
        // side, 12 units down. The right leg keeps the inherited part and only gets an overlay.
        this.field_78124_i = new ModelRenderer(this, 16, 48);
        this.field_78124_i.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
        this.field_78124_i.func_78793_a(1.9F, 12.0F, 0.0F);
        this.bipedLeftLegwear = new ModelRenderer(this, 0, 48);
        this.bipedLeftLegwear.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
        this.field_78124_i.func_78792_a(this.bipedLeftLegwear);

        this.bipedRightLegwear = new ModelRenderer(this, 0, 32);
        this.bipedRightLegwear.func_78790_a(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize + 0.25F);
        this.field_78123_h.func_78792_a(this.bipedRightLegwear);

        this.bipedBodyWear = new ModelRenderer(this, 16, 32);
        this.bipedBodyWear.func_78790_a(-4.0F, 0.0F, -2.0F, 8, 12, 4, modelSize + 0.25F);
        // The body overlay is added to the inherited body part, so it takes on that part's
        // transforms.
        this.field_78115_e.func_78792_a(this.bipedBodyWear);
    }

}
