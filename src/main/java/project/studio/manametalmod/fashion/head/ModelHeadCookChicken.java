/*
 * Builds a fixed box model for a head item: head2 is the root and holds six boxes, and bone and
 * bone2 are two child groups that each hold parts tilted by 45 degrees. Rendering calls only
 * head2, which draws its own boxes and then the children linked to it in the constructor. All
 * geometry and rotation are set once in the constructor, and nothing changes from frame to frame.
 */
package project.studio.manametalmod.fashion.head;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import project.studio.manametalmod.model.ModelBox;

public class ModelHeadCookChicken extends ModelBase {
	private final ModelRenderer head2;
	private final ModelRenderer bone;
	private final ModelRenderer cube_r1;
	private final ModelRenderer cube_r2;
	private final ModelRenderer cube_r3;
	private final ModelRenderer bone2;
	private final ModelRenderer cube_r4;
	private final ModelRenderer cube_r5;

	public ModelHeadCookChicken() {
		// The texture sheet used for the box UVs is 64 by 64 pixels.
		field_78090_t = 64;
		field_78089_u = 64;

		head2 = new ModelRenderer(this);
		// Pivot of the root relative to the model origin. Each child's pivot is measured from this
		// one, so moving it moves the whole head.
		head2.func_78793_a(0.0F, -12.0F, -4.0F);
		head2.field_78804_l.add(new ModelBox(head2, 0, 0, -3.0F, -2.0F, 0.0F, 6, 6, 8, 0.0F, false));
		head2.field_78804_l.add(new ModelBox(head2, 28, 10, -2.0F, -1.5F, -1.0F, 4, 4, 1, 0.0F, false));
		head2.field_78804_l.add(new ModelBox(head2, 0, 14, 3.0F, -1.0F, 1.0F, 1, 4, 6, 0.0F, false));
		head2.field_78804_l.add(new ModelBox(head2, 14, 14, -4.0F, -1.0F, 1.0F, 1, 4, 6, 0.0F, false));
		head2.field_78804_l.add(new ModelBox(head2, 24, 24, -2.0F, -2.0F, 8.0F, 4, 4, 1, 0.0F, false));
		head2.field_78804_l.add(new ModelBox(head2, 28, 15, -2.0F, -2.0F, 9.0F, 4, 3, 1, 0.0F, false));

		bone = new ModelRenderer(this);
		// bone and bone2 share the same y and z and sit 5.5 units apart in x, at 2.25 and -3.25.
		bone.func_78793_a(2.25F, -1.0F, 8.0F);
		head2.func_78792_a(bone);

		cube_r1 = new ModelRenderer(this);
		cube_r1.func_78793_a(-6.5F, -3.0F, 3.25F);
		bone.func_78792_a(cube_r1);
		// 0.7854 rad is about 45 degrees around X. Each cube_r part uses this same tilt around its
		// own pivot.
		setRotationAngle(cube_r1, 0.7854F, 0.0F, 0.0F);
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 24, 29, 0.5F, -1.0F, 1.0F, 2, 2, 1, 0.0F, false));
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 28, 19, 6.0F, -1.0F, 1.0F, 2, 2, 1, 0.0F, false));

		cube_r2 = new ModelRenderer(this);
		cube_r2.func_78793_a(-0.5F, -2.0F, 3.0F);
		bone.func_78792_a(cube_r2);
		setRotationAngle(cube_r2, 0.7854F, 0.0F, 0.0F);
		cube_r2.field_78804_l.add(new ModelBox(cube_r2, 28, 0, 0.5F, -1.0F, -2.0F, 1, 1, 4, 0.0F, false));

		cube_r3 = new ModelRenderer(this);
		cube_r3.func_78793_a(0.0F, 0.0F, 0.0F);
		bone.func_78792_a(cube_r3);
		setRotationAngle(cube_r3, 0.7854F, 0.0F, 0.0F);
		cube_r3.field_78804_l.add(new ModelBox(cube_r3, 0, 24, -0.5F, -1.0F, -2.0F, 2, 2, 4, 0.0F, false));

		bone2 = new ModelRenderer(this);
		bone2.func_78793_a(-3.25F, -1.0F, 8.0F);
		head2.func_78792_a(bone2);

		cube_r4 = new ModelRenderer(this);
		cube_r4.func_78793_a(-0.5F, -2.0F, 3.0F);
		bone2.func_78792_a(cube_r4);
		setRotationAngle(cube_r4, 0.7854F, 0.0F, 0.0F);
		cube_r4.field_78804_l.add(new ModelBox(cube_r4, 28, 5, 0.5F, -1.0F, -2.0F, 1, 1, 4, 0.0F, false));

		cube_r5 = new ModelRenderer(this);
		cube_r5.func_78793_a(0.0F, 0.0F, 0.0F);
		bone2.func_78792_a(cube_r5);
		setRotationAngle(cube_r5, 0.7854F, 0.0F, 0.0F);
		cube_r5.field_78804_l.add(new ModelBox(cube_r5, 12, 24, -0.5F, -1.0F, -2.0F, 2, 2, 4, 0.0F, false));
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		// Only the scale f5 is used, because the pose never animates.
		head2.func_78785_a(f5);
	}

	/**
	 * Writes the X, Y and Z rotation fields, in radians, onto the given part.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
