/*
 * Builds a fixed model out of boxes on a 64 by 64 texture and draws it at half size. The
 * constructor gives the root parts their pivots in model space and attaches children with offsets
 * and fixed angles. The render method then draws the four roots, and each root brings its children
 * along. No entity or pose data reaches the parts, so the shape never changes after construction.
 */
package project.studio.manametalmod.fashion.head;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.model.ModelBox;

public class ModelHeadPeaceStrawberryDragonTiny extends ModelBase {

	private final ModelRenderer tou;
	private final ModelRenderer cube_r1;
	private final ModelRenderer group;
	private final ModelRenderer wing;
	private final ModelRenderer wing_9_r1;
	private final ModelRenderer bone;
	private final ModelRenderer wing_19_r1;
	private final ModelRenderer cube_r2;
	private final ModelRenderer cube_r3;

	public ModelHeadPeaceStrawberryDragonTiny() {
		field_78090_t = 64;
		field_78089_u = 64;

		tou = new ModelRenderer(this);
		// The fractional pivot cancels against the box origins: -20.5326 plus -3.4674 gives y -24,
		// and -3.4132 plus -6.5868 gives z -10. The big 10 by 9 by 9 box therefore starts on whole
		// coordinates, and moving this pivot moves every box and child of tou.
		tou.func_78793_a(0.0F, -20.5326F, -3.4132F);
		tou.field_78804_l.add(new ModelBox(tou, 38, 17, -2.0F, 2.4326F, -8.5868F, 4, 3, 3, 0.0F, false));
		tou.field_78804_l.add(new ModelBox(tou, 0, 17, -5.0F, -3.4674F, -6.5868F, 10, 9, 9, 0.0F, false));

		cube_r1 = new ModelRenderer(this);
		// Relative to tou, this pivot falls at (-2, -24, 1); the -1.3963 rad (about -80 degree)
		// tilt about X swings both 2 by 6 by 2 boxes, 6 apart in x, together.
		cube_r1.func_78793_a(-2.0F, -3.4674F, 4.4132F);
		tou.func_78792_a(cube_r1);
		setRotationAngle(cube_r1, -1.3963F, 0.0F, 0.0F);
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 40, 0, -2.0F, -3.0F, 0.0F, 2, 6, 2, 0.0F, false));
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 38, 23, 4.0F, -3.0F, 0.0F, 2, 6, 2, 0.0F, false));

		group = new ModelRenderer(this);
		// With this -10.3 pivot, box y values of -0.7 and -5.7 put the small boxes at y -11 to -8
		// and the 8 by 5 by 12 block at y -16 to -11, so they meet flush.
		group.func_78793_a(0.0F, -10.3F, 0.0F);
		group.field_78804_l.add(new ModelBox(group, 40, 8, -3.0F, -0.7F, 3.0F, 2, 3, 2, 0.0F, false));
		group.field_78804_l.add(new ModelBox(group, 40, 36, -3.0F, -0.7F, -5.0F, 2, 3, 2, 0.0F, false));
		group.field_78804_l.add(new ModelBox(group, 40, 31, 1.0F, -0.7F, 3.0F, 2, 3, 2, 0.0F, false));
		group.field_78804_l.add(new ModelBox(group, 0, 0, -4.0F, -5.7F, -6.0F, 8, 5, 12, 0.0F, false));
		group.field_78804_l.add(new ModelBox(group, 40, 41, 1.0F, -0.7F, -5.0F, 2, 3, 2, 0.0F, false));

		wing = new ModelRenderer(this);
		wing.func_78793_a(-8.65F, -16.5F, 0.2F);

		wing_9_r1 = new ModelRenderer(this);
		wing_9_r1.func_78793_a(5.65F, -0.5F, -12.2F);
		wing.func_78792_a(wing_9_r1);
		// wing has no boxes, and this offset puts the child's pivot at (-3, -17, -12). The -90
		// degree X turn makes the one-unit-thick layout drawn in x and y span x and z instead.
		setRotationAngle(wing_9_r1, -1.5708F, 0.0F, 0.0F);
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 46, 29, -6.0F, -10.0F, 0.0F, 2, 1, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 46, 27, -5.0F, -11.0F, 0.0F, 2, 1, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 48, 10, -9.0F, -12.0F, 0.0F, 1, 1, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 48, 8, -2.0F, -12.0F, 0.0F, 1, 1, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 40, 46, -8.0F, -14.0F, 0.0F, 1, 4, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 40, 13, -5.0F, -14.0F, 0.0F, 3, 3, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 8, 46, -10.0F, -15.0F, 0.0F, 2, 3, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 22, 43, -7.0F, -15.0F, 0.0F, 2, 5, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 34, 43, -2.0F, -15.0F, 0.0F, 2, 3, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 48, 2, -11.0F, -16.0F, 0.0F, 1, 2, 1, 0.0F, false));

		bone = new ModelRenderer(this);
		// bone also has no boxes; its children's offsets resolve to model-space pivots of (14,
		// -17, -4), (2, -14, -6) and (1, -13, 13).
		bone.func_78793_a(7.2083F, -16.2041F, 0.531F);

		wing_19_r1 = new ModelRenderer(this);
		wing_19_r1.func_78793_a(6.7917F, -0.7959F, -4.531F);
		bone.func_78792_a(wing_19_r1);
		setRotationAngle(wing_19_r1, -1.5708F, 0.0F, 0.0F);
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 48, 0, -7.0F, -2.0F, 0.0F, 2, 1, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 34, 47, -8.0F, -3.0F, 0.0F, 2, 1, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 48, 14, -10.0F, -4.0F, 0.0F, 1, 1, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 48, 12, -3.0F, -4.0F, 0.0F, 1, 1, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 0, 46, -9.0F, -6.0F, 0.0F, 3, 3, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 44, 46, -4.0F, -6.0F, 0.0F, 1, 4, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 46, 23, -11.0F, -7.0F, 0.0F, 2, 3, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 28, 43, -6.0F, -7.0F, 0.0F, 2, 5, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 14, 46, -3.0F, -7.0F, 0.0F, 2, 3, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 48, 5, -1.0F, -8.0F, 0.0F, 1, 2, 1, 0.0F, false));

		cube_r2 = new ModelRenderer(this);
		cube_r2.func_78793_a(-5.2083F, 2.2041F, -6.531F);
		bone.func_78792_a(cube_r2);
		setRotationAngle(cube_r2, -1.5708F, -0.7854F, 1.5708F);
		cube_r2.field_78804_l.add(new ModelBox(cube_r2, 22, 35, -2.0F, -4.0F, 0.0F, 5, 4, 4, 0.0F, false));

		cube_r3 = new ModelRenderer(this);
		cube_r3.func_78793_a(-6.2083F, 3.2041F, 12.469F);
		bone.func_78792_a(cube_r3);
		setRotationAngle(cube_r3, -0.0873F, 0.0F, 0.0F);
		cube_r3.field_78804_l.add(new ModelBox(cube_r3, 0, 35, -2.0F, -2.0F, -9.0F, 2, 2, 9, 0.0F, false));
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scale) {

		// The shift is applied after the halving scale, so it moves the model by 0.25 of the
		// caller's units; the caller must restore the matrix afterwards.
		GL11.glScalef(0.5F, 0.5F, 0.5F);
		GL11.glTranslatef(0, -0.5F, 0);
		tou.func_78785_a(scale);
		group.func_78785_a(scale);
		wing.func_78785_a(scale);
		bone.func_78785_a(scale);

	}

	/**
	 * Sets the angles in radians; it is used only during construction, so the pose stays fixed.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
