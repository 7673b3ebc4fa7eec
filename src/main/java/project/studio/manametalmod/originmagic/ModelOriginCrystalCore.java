/*
 * Builds a crystal core with a ring of ten rune panels around it and draws both each frame. The
 * runes are children of one parent part, so turning that parent turns the whole ring. On every
 * render both parts read the same static angle from EventPlayerClient. The core gets that angle as
 * its yaw and the ring gets its negative, so the two counter-rotate in step. The core is drawn
 * with alpha blending; the ring is drawn after blending has been switched off.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.event.EventPlayerClient;
import project.studio.manametalmod.model.ModelBox;

public class ModelOriginCrystalCore extends ModelBase {
	private final ModelRenderer core;
	private final ModelRenderer bone;
	private final ModelRenderer rune_r1;
	private final ModelRenderer rune_r2;
	private final ModelRenderer rune_r3;
	private final ModelRenderer rune_r4;
	private final ModelRenderer rune_r5;
	private final ModelRenderer rune_r6;
	private final ModelRenderer rune_r7;
	private final ModelRenderer rune_r8;
	private final ModelRenderer rune_r9;
	private final ModelRenderer rune_r10;

	public ModelOriginCrystalCore() {
		// The texture size must be set before the parts below are built, because each
		// ModelRenderer copies the model's size when it is constructed.
		field_78090_t = 128;
		field_78089_u = 128;

		core = new ModelRenderer(this);
		core.func_78793_a(0.0F, 6.5F, 0.0F);
		setRotationAngle(core, 0.0F, -3.0980F, 0.0F);
		core.field_78804_l.add(new ModelBox(core, 0, 0, -5.5F, -7.5F, -5.5F, 11, 15,
				11, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 0, 26, -4.5F, -9.5F, -4.5F, 9, 2,
				9, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 0, 37, -3.5F, -11.5F, -3.5F, 7, 2,
				7, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 44, 0, -2.5F, -13.5F, -2.5F, 5, 2,
				5, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 20, 58, -2.0F, -14.5F, -2.0F, 4,
				1, 4, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 60, 47, -1.0F, -16.5F, -1.0F, 2,
				1, 2, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 52, 58, -1.5F, -15.5F, -1.5F, 3,
				1, 3, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 36, 26, -4.5F, 7.5F, -4.5F, 9, 2,
				9, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 28, 37, -3.5F, 9.5F, -3.5F, 7, 2,
				7, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 44, 7, -2.5F, 11.5F, -2.5F, 5, 2,
				5, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 36, 58, -2.0F, 13.5F, -2.0F, 4, 1,
				4, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 60, 43, -1.5F, 14.5F, -1.5F, 3, 1,
				3, 0.0F, false));
		core.field_78804_l.add(new ModelBox(core, 60, 50, -1.0F, 15.5F, -1.0F, 2, 1,
				2, 0.0F, false));

		bone = new ModelRenderer(this);
		// This is the ring parent. Each rune child gets the pivot (0.0429, 1.0, -0.0341), which
		// cancels this part's small x and z offsets. As a result, every panel turns about the
		// vertical line through x 0, z 0 at height 7.
		bone.func_78793_a(-0.0429F, 6.0F, 0.0341F);

		// All ten runes share the same box and the same pivot and differ only in angle, so the
		// angle alone places each panel on the ring.
		rune_r1 = new ModelRenderer(this);
		rune_r1.func_78793_a(0.0429F, 1.0F, -0.0341F);
		bone.func_78792_a(rune_r1);
		setRotationAngle(rune_r1, 0.0F, -0.5934F, 0.0F);
		rune_r1.field_78804_l.add(new ModelBox(rune_r1, 0, 46, -4.0F, -3.0F, -13.0F,
				8, 4, 2, 0.0F, false));

		// Half turns about both X and Z combine into a pure yaw of pi minus the Y value. Here
		// 3.1416 + 0.0349 gives about 182 degrees. Read this way, the ten panel yaws come to
		// roughly -142, -106, -70, -34, 3, 39, 75, 110, 146 and 182 degrees. That is about 36
		// degrees apart, so the ring is spaced close to evenly.
		rune_r2 = new ModelRenderer(this);
		rune_r2.func_78793_a(0.0429F, 1.0F, -0.0341F);
		bone.func_78792_a(rune_r2);
		setRotationAngle(rune_r2, -3.1416F, -0.0349F, 3.1416F);
		rune_r2.field_78804_l.add(new ModelBox(rune_r2, 20, 52, -4.0F, -3.0F, -13.0F,
				8, 4, 2, 0.0F, false));

		rune_r3 = new ModelRenderer(this);
		rune_r3.func_78793_a(0.0429F, 1.0F, -0.0341F);
		bone.func_78792_a(rune_r3);
		setRotationAngle(rune_r3, -3.1416F, 0.5934F, 3.1416F);
		rune_r3.field_78804_l.add(new ModelBox(rune_r3, 40, 52, -4.0F, -3.0F, -13.0F,
				8, 4, 2, 0.0F, false));

		rune_r4 = new ModelRenderer(this);
		rune_r4.func_78793_a(0.0429F, 1.0F, -0.0341F);
		bone.func_78792_a(rune_r4);
		setRotationAngle(rune_r4, -3.1416F, 1.2217F, 3.1416F);
		rune_r4.field_78804_l.add(new ModelBox(rune_r4, 56, 37, -4.0F, -3.0F, -13.0F,
				8, 4, 2, 0.0F, false));

		rune_r5 = new ModelRenderer(this);
		rune_r5.func_78793_a(0.0429F, 1.0F, -0.0341F);
		bone.func_78792_a(rune_r5);
		setRotationAngle(rune_r5, 0.0F, -1.2217F, 0.0F);
		rune_r5.field_78804_l.add(new ModelBox(rune_r5, 20, 46, -4.0F, -3.0F, -13.0F,
				8, 4, 2, 0.0F, false));

		rune_r6 = new ModelRenderer(this);
		rune_r6.func_78793_a(0.0429F, 1.0F, -0.0341F);
		bone.func_78792_a(rune_r6);
		setRotationAngle(rune_r6, -3.1416F, -1.2915F, 3.1416F);
		rune_r6.field_78804_l.add(new ModelBox(rune_r6, 40, 46, -4.0F, -3.0F, -13.0F,
				8, 4, 2, 0.0F, false));

		rune_r7 = new ModelRenderer(this);
		rune_r7.func_78793_a(0.0429F, 1.0F, -0.0341F);
		bone.func_78792_a(rune_r7);
		setRotationAngle(rune_r7, -3.1416F, -0.6632F, 3.1416F);
		rune_r7.field_78804_l.add(new ModelBox(rune_r7, 0, 52, -4.0F, -3.0F, -13.0F,
				8, 4, 2, 0.0F, false));

		rune_r8 = new ModelRenderer(this);
		rune_r8.func_78793_a(0.0429F, 1.0F, -0.0341F);
		bone.func_78792_a(rune_r8);
		setRotationAngle(rune_r8, 0.0F, 0.6807F, 0.0F);
		rune_r8.field_78804_l.add(new ModelBox(rune_r8, 44, 20, -4.0F, -3.0F, -13.0F,
				8, 4, 2, 0.0F, false));

		rune_r9 = new ModelRenderer(this);
		rune_r9.func_78793_a(0.0429F, 1.0F, -0.0341F);
		bone.func_78792_a(rune_r9);
		setRotationAngle(rune_r9, 0.0F, 1.3090F, 0.0F);
		rune_r9.field_78804_l.add(new ModelBox(rune_r9, 0, 58, -4.0F, -3.0F, -13.0F,
				8, 4, 2, 0.0F, false));

		rune_r10 = new ModelRenderer(this);
		rune_r10.func_78793_a(0.0429F, 1.0F, -0.0341F);
		bone.func_78792_a(rune_r10);
		setRotationAngle(rune_r10, 0.0F, 0.0524F, 0.0F);
		rune_r10.field_78804_l.add(new ModelBox(rune_r10, 44, 14, -4.0F, -3.0F, -13.0F,
				8, 4, 2, 0.0F, false));
	}

	/**
	 * Only the last argument, the scale, is used; it is passed to both top-level parts, and the
	 * ring passes it on to its children.
	 */
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3,
			float f4, float f5) {
		float rotateY = EventPlayerClient.rotateY;//旋转
		core.field_78796_g = rotateY;
		// The angle is negated so the ring turns against the core. Because the runes are children,
		// this single assignment moves all ten of them.
		bone.field_78796_g = -rotateY;
		GL11.glEnable(GL11.GL_BLEND);
		// 770 and 771 are the OpenGL SRC_ALPHA and ONE_MINUS_SRC_ALPHA factors, which give
		// standard alpha blending. The opaque white colour keeps an earlier tint off the core.
		GL11.glBlendFunc(770, 771);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1f);
		core.func_78785_a(f5);
		GL11.glDisable(GL11.GL_BLEND);
		// The ring is rendered after blending is disabled, so the rune panels draw without alpha
		// blending.
		bone.func_78785_a(f5);
	}

	/**
	 * Overwrites the X, Y and Z angles, in radians; it does not add to their current values.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y,
			float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
