/*
 * Builds a crystal model from a fixed base part, four corner parts and a central core, then draws
 * it each frame. The base and corner parts keep the angles set in the constructor. Only the core
 * moves: on every render its yaw is set from the shared static angle in EventPlayerClient, so
 * every crystal drawn in a frame turns in step. The fixed parts are drawn first without blending,
 * then the core with alpha blending switched on and off around it.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.event.EventPlayerClient;
import project.studio.manametalmod.model.ModelBox;

public class ModelOriginCrystal extends ModelBase {
	private final ModelRenderer bone6;
	private final ModelRenderer bone;
	private final ModelRenderer bone2;
	private final ModelRenderer bone3;
	private final ModelRenderer bone4;
	private final ModelRenderer core;

	public ModelOriginCrystal() {
		// The texture sheet size is set before any part is created, because each ModelRenderer
		// takes the model's texture size when it is constructed; moving these lines below the
		// parts would leave the parts on the default sheet size.
		field_78090_t = 128;
		field_78089_u = 128;

		// The base part has its pivot at height 23 and no rotation, so its boxes stay where they
		// are listed.
		bone6 = new ModelRenderer(this);
		bone6.func_78793_a(0.0F, 23.0F, 0.0F);
		bone6.field_78804_l.add(new ModelBox(bone6, 0, 0, -8.0F, -3.0F, -8.0F, 16,
				4, 16, 0.0F, false));
		bone6.field_78804_l.add(new ModelBox(bone6, 0, 20, -8.0F, -11.0F, -8.0F, 16,
				4, 16, 0.0F, false));
		bone6.field_78804_l.add(new ModelBox(bone6, 0, 40, -8.0F, -39.0F, -8.0F, 16,
				4, 16, 0.0F, false));
		bone6.field_78804_l.add(new ModelBox(bone6, 0, 60, -7.0F, -7.0F, -7.0F, 14,
				4, 14, 0.0F, false));

		bone = new ModelRenderer(this);
		bone.func_78793_a(-5.8F, 11.1F, -5.8F);
		bone.field_78804_l.add(new ModelBox(bone, 80, 24, -2.2F, -1.1F, -0.2F, 2, 2,
				2, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 0, 78, -1.2F, -23.1F, -1.2F, 2,
				24, 2, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 8, 78, 10.8F, -23.1F, -1.2F, 2,
				24, 2, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 24, 78, -1.2F, -23.1F, 10.8F, 2,
				24, 2, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 16, 78, 10.8F, -23.1F, 10.8F, 2,
				24, 2, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 48, 78, -0.2F, -1.1F, -2.2F, 2, 2,
				2, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 64, 53, -2.2F, -2.1F, -2.2F, 2, 3,
				2, 0.0F, false));

		// bone2, bone3 and bone4 repeat a three-box corner piece at pivots mirrored from bone's
		// (-5.8, -5.8) corner. Their yaws of 1.5708, -1.5708 and 3.1416 radians (about 90, -90 and
		// 180 degrees) turn each copy by a quarter or half turn relative to bone.
		bone2 = new ModelRenderer(this);
		bone2.func_78793_a(-5.8F, 11.1F, 5.85F);
		setRotationAngle(bone2, 0.0F, 1.5708F, 0.0F);
		bone2.field_78804_l.add(new ModelBox(bone2, 80, 28, -2.2F, -1.1F, -0.2F, 2,
				2, 2, 0.0F, false));
		bone2.field_78804_l.add(new ModelBox(bone2, 80, 32, -0.2F, -1.1F, -2.2F, 2,
				2, 2, 0.0F, false));
		bone2.field_78804_l.add(new ModelBox(bone2, 72, 48, -2.2F, -2.1F, -2.2F, 2,
				3, 2, 0.0F, false));

		bone3 = new ModelRenderer(this);
		bone3.func_78793_a(5.8F, 11.1F, -5.8F);
		setRotationAngle(bone3, 0.0F, -1.5708F, 0.0F);
		bone3.field_78804_l.add(new ModelBox(bone3, 80, 36, -2.2F, -1.1F, -0.2F, 2,
				2, 2, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 80, 40, -0.2F, -1.1F, -2.2F, 2,
				2, 2, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 72, 53, -2.2F, -2.1F, -2.2F, 2,
				3, 2, 0.0F, false));

		bone4 = new ModelRenderer(this);
		bone4.func_78793_a(5.8F, 11.1F, 5.85F);
		setRotationAngle(bone4, 0.0F, 3.1416F, 0.0F);
		bone4.field_78804_l.add(new ModelBox(bone4, 40, 78, -2.2F, -1.1F, -0.1F, 2,
				2, 2, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 80, 44, -0.2F, -1.1F, -2.1F, 2,
				2, 2, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 64, 48, -2.2F, -2.1F, -2.1F, 2,
				3, 2, 0.0F, false));

		// The core keeps a zero angle here; its yaw is only set in the render method.
		core = new ModelRenderer(this);
		core.func_78793_a(0.0F, -0.5F, 0.0F);
		core.field_78804_l.add(new ModelBox(core, 56, 60, -4.0F, -8.0F, -4.0F, 8,
				16, 8, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 64, 0, -3.0F, -9.0F, -3.0F, 6, 18,
				6, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 64, 24, -2.0F, -10.0F, -2.0F, 4,
				20, 4, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 32, 78, -1.0F, -11.0F, -1.0F, 2,
				22, 2, 0.0F, false));
	}

	/**
	 * Only the last argument, the scale, is used; it is passed to each part so all parts scale
	 * alike.
	 */
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3,
			float f4, float f5) {
		bone6.func_78785_a(f5);
		bone.func_78785_a(f5);
		bone2.func_78785_a(f5);
		bone3.func_78785_a(f5);
		bone4.func_78785_a(f5);
		// The shared yaw is read and assigned again every frame, so the core always matches the
		// global angle rather than accumulating its own turn.
		float rotateY = EventPlayerClient.rotateY;
		core.field_78796_g = rotateY;
		GL11.glEnable(GL11.GL_BLEND);
		// 770 and 771 are the OpenGL SRC_ALPHA and ONE_MINUS_SRC_ALPHA factors, which give
		// ordinary alpha blending. The opaque white colour set next stops an earlier tint from
		// colouring the core.
		GL11.glBlendFunc(770, 771);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1f);
		core.func_78785_a(f5);
		// Blending is switched off again so that whatever is rendered after this model is not
		// blended too.
		GL11.glDisable(GL11.GL_BLEND);
	}

	/**
	 * Overwrites all three angles, in radians, instead of adding to them. This file calls it only
	 * from the constructor.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y,
			float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
