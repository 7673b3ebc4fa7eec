/*
 * Builds a monolith model from a fixed base part and a core block, and draws both each frame
 * without changing any GL state. Only the core moves: on every render its yaw is set from the
 * shared static angle in EventPlayerClient, so all monoliths turn together.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import project.studio.manametalmod.event.EventPlayerClient;
import project.studio.manametalmod.model.ModelBox;

public class ModelOriginMonolith extends ModelBase
{
	private final ModelRenderer bone;
	private final ModelRenderer core;

	public ModelOriginMonolith() {
		// The 256-pixel texture sheet is set before the parts are created, so each ModelRenderer
		// picks it up at construction.
		field_78090_t = 256;
		field_78089_u = 256;

		bone = new ModelRenderer(this);
		bone.func_78793_a(0.0F, 24.0F, 0.0F);
		bone.field_78804_l.add(new ModelBox(bone, 0, 0, -24.0F, -0.2F, -24.0F, 48,
				0, 48, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 56, 77, -8.0F, -4.0F, -8.0F, 16,
				4, 16, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 56, 97, -8.0F, -12.0F, -8.0F, 16,
				4, 16, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 112, 48, -7.0F, -8.0F, -7.0F, 14,
				4, 14, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 0, 77, -7.0F, -27.0F, -7.0F, 14,
				15, 14, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 0, 77, -7.0F, -27.0F, -7.0F, 14,
				15, 14, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 56, 48, -7.0F, -57.0F, -7.0F, 14,
				15, 14, 0.0F, false));

		core = new ModelRenderer(this);
		// The core's pivot at height -10.5 is separate from the base's pivot at 24, and the core
		// is the only part given an angle at render time.
		core.func_78793_a(0.0F, -10.5F, 0.0F);
		core.field_78804_l.add(new ModelBox(core, 0, 106, -6.0F, -7.5F, -6.0F, 12,
				15, 12, 0.0F, false));
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3,
			float f4, float f5) {
		float rotateY = EventPlayerClient.rotateY;
		// The yaw is assigned, not added, so it always equals the shared value for the current
		// frame.
		core.field_78796_g = rotateY;
		bone.func_78785_a(f5);
		core.func_78785_a(f5);
	}

	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y,
			float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
