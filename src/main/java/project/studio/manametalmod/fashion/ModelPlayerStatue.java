package project.studio.manametalmod.fashion;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * The statue's figure on the 64 by 32 skin: a standing player raised 16 pixels, so it stands on the
 * pedestal block. It takes no pose, so a null entity is fine.
 */
public class ModelPlayerStatue extends ModelBase {
	private final ModelRenderer[] parts;

	public ModelPlayerStatue() {
		this.parts = new ModelRenderer[] {
				part(0, 0, false, 0.0F, -16.0F, -4.0F, -8.0F, -4.0F, 8, 8, 8),
				part(16, 16, false, 0.0F, -16.0F, -4.0F, 0.0F, -2.0F, 8, 12, 4),
				part(40, 16, false, -5.0F, -14.0F, -3.0F, -2.0F, -2.0F, 4, 12, 4),
				part(40, 16, true, 5.0F, -14.0F, -1.0F, -2.0F, -2.0F, 4, 12, 4),
				part(0, 16, false, -1.9F, -4.0F, -2.0F, 0.0F, -2.0F, 4, 12, 4),
				part(0, 16, true, 1.9F, -4.0F, -2.0F, 0.0F, -2.0F, 4, 12, 4) };
	}

	private ModelRenderer part(int u, int v, boolean mirror, float pivotX, float pivotY, float x, float y, float z,
			int dx, int dy, int dz) {
		ModelRenderer part = new ModelRenderer(this, u, v);
		part.field_78809_i = mirror;
		part.func_78790_a(x, y, z, dx, dy, dz, 0.0F);
		part.func_78793_a(pivotX, pivotY, 0.0F);
		return part;
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch, float scale) {
		for (ModelRenderer part : this.parts) part.func_78785_a(scale);
	}
}
