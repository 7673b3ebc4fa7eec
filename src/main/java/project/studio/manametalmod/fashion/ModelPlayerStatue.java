package project.studio.manametalmod.fashion;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * The statue's figure on the 64 by 32 skin: a standing player raised 16 pixels, so it stands on the
 * pedestal block. It takes no pose, so a null entity is fine; of the biped it draws the head, body,
 * arms and legs.
 */
public class ModelPlayerStatue extends ModelBiped {
	/**
	 * Field initializers run after super(), so the biped's parts already exist here.
	 */
	private final ModelRenderer[] parts = { field_78116_c, field_78115_e, field_78112_f, field_78113_g, field_78123_h,
			field_78124_i };

	public ModelPlayerStatue() {
		// Model size 0, y offset -16, then the 64 by 32 texture.
		super(0.0F, -16.0F, 64, 32);
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch, float scale) {
		// No rotation angles are set, so every part keeps its rest angles; entity is never read.
		for (ModelRenderer part : this.parts) part.func_78785_a(scale);
	}
}
