/*
 * Builds a stone tablet model from three parts and draws them each frame; none of them moves,
 * because no angle changes after construction. The first part is drawn with alpha blending
 * enabled, and the other two are drawn after blending has been disabled again.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.model.ModelBox;

public class ModelOriginCrystalStoneTablet extends ModelBase {
	private final ModelRenderer bone;
	private final ModelRenderer bone2;
	private final ModelRenderer bone3;

	public ModelOriginCrystalStoneTablet() {
		// The texture size is set first, because each ModelRenderer created afterwards takes the
		// model's texture size at construction.
		field_78090_t = 128;
		field_78089_u = 128;

		bone = new ModelRenderer(this);
		bone.func_78793_a(-12.0F, 24.0F, -1.0F);
		bone.field_78804_l.add(new ModelBox(bone, 36, 25, 5.0F, -35.0F, -1.0F, 2,
				28, 4, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 0, 11, 7.0F, -35.0F, 0.0F, 10, 28,
				2, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 24, 25, 17.0F, -35.0F, -1.0F, 2,
				28, 4, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 24, 19, 4.0F, -37.0F, -1.0F, 16, 2,
				4, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 48, 0, 4.5F, -7.0F, -1.0F, 15, 2,
				4, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 24, 11, 4.0F, -5.0F, -2.0F, 16, 2,
				6, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 0, 0, 4.0F, -3.0F, -3.0F, 16, 3,
				8, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 48, 25, 7.0F, -31.0F, -1.0F, 10,
				2, 4, 0.0F, false));
		bone.field_78804_l.add(new ModelBox(bone, 48, 31, 7.0F, -9.0F, -1.0F, 10, 2,
				4, 0.0F, false));

		bone2 = new ModelRenderer(this);
		// bone2 shares bone's height and depth but sits 2 units further left; its boxes use no
		// rotation.
		bone2.func_78793_a(-14.0F, 24.0F, -1.0F);
		bone2.field_78804_l.add(new ModelBox(bone2, 0, 41, 5.0F, -30.0F, 0.0F, 2, 18,
				2, 0.0F, false));
		bone2.field_78804_l.add(new ModelBox(bone2, 16, 41, 3.0F, -31.0F, 0.0F, 2,
				17, 2, 0.0F, false));
		bone2.field_78804_l.add(new ModelBox(bone2, 56, 37, 1.0F, -32.0F, 0.0F, 2,
				16, 2, 0.0F, false));
		bone2.field_78804_l.add(new ModelBox(bone2, 56, 55, -1.0F, -33.0F, 0.0F, 2,
				15, 2, 0.0F, false));
		bone2.field_78804_l.add(new ModelBox(bone2, 32, 57, -3.0F, -34.0F, 0.0F, 2,
				14, 2, 0.0F, false));

		bone3 = new ModelRenderer(this);
		bone3.func_78793_a(12.0F, 0.0F, 0.0F);
		// A yaw of 3.1416 radians is a half turn, which negates the x and z of bone3's boxes about
		// its pivot. Together with its pivot at x 12, this places it on the opposite side from
		// bone2 at x -14.
		setRotationAngle(bone3, 0.0F, 3.1416F, 0.0F);
		bone3.field_78804_l.add(new ModelBox(bone3, 8, 41, 3.0F, -6.0F, -1.0F, 2, 18,
				2, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 48, 37, 1.0F, -7.0F, -1.0F, 2,
				17, 2, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 48, 56, -1.0F, -8.0F, -1.0F, 2,
				16, 2, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 24, 57, -3.0F, -9.0F, -1.0F, 2,
				15, 2, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 40, 57, -5.0F, -10.0F, -1.0F, 2,
				14, 2, 0.0F, false));
	}

	/**
	 * Only the scale argument is used, passed unchanged to every part.
	 */
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3,
			float f4, float f5) {
		GL11.glEnable(GL11.GL_BLEND);
		// 770 and 771 are the OpenGL SRC_ALPHA and ONE_MINUS_SRC_ALPHA factors; the opaque white
		// colour keeps an earlier tint off the blended part.
		GL11.glBlendFunc(770, 771);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1f);
		bone.func_78785_a(f5);
		// Blending is disabled before bone2 and bone3, so those two parts draw unblended.
		GL11.glDisable(GL11.GL_BLEND);
		bone2.func_78785_a(f5);
		bone3.func_78785_a(f5);
	}

	/**
	 * Replaces all three angles, in radians, instead of adding to them.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y,
			float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
