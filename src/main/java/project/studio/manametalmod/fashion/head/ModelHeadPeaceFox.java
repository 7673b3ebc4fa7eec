/*
 * Builds a fixed model out of boxes on a 128 by 128 texture and draws it at half size. The
 * constructor creates every part, sets its pivot, attaches some parts as children of others and
 * gives them fixed angles. The render method then draws only the five root parts, and each root
 * carries its children along with its own pivot and rotation. Nothing moves after construction,
 * because the render method ignores the entity and every pose argument.
 */
package project.studio.manametalmod.fashion.head;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.model.ModelBox;

public class ModelHeadPeaceFox extends ModelBase {

	private final ModelRenderer tou;
	private final ModelRenderer bone3;
	private final ModelRenderer hdj;
	private final ModelRenderer cube_r1;
	private final ModelRenderer bone4;
	private final ModelRenderer hdj2;
	private final ModelRenderer cube_r2;
	private final ModelRenderer bone;
	private final ModelRenderer cube_r3;
	private final ModelRenderer cube_r4;
	private final ModelRenderer group;
	private final ModelRenderer cube_r5;
	private final ModelRenderer cube_r6;
	private final ModelRenderer bone2;

	public ModelHeadPeaceFox() {
		// The texture size is set before any renderer is built because each ModelRenderer takes
		// the model's texture size when it is constructed.
		field_78090_t = 128;
		field_78089_u = 128;

		tou = new ModelRenderer(this);
		// tou is a root part: its pivot is in model space, and its four boxes and its three
		// children are placed from that pivot.
		tou.func_78793_a(3.0F, -14.0F, -4.0F);
		tou.field_78804_l.add(new ModelBox(tou, 38, 29, -5.0F, -4.0F, -8.0F, 4, 3, 3, 0.0F, false));
		tou.field_78804_l.add(new ModelBox(tou, 0, 0, -8.0F, -10.0F, -6.0F, 10, 9, 9, 0.0F, false));
		tou.field_78804_l.add(new ModelBox(tou, 6, 54, 2.0F, -5.0F, -4.0F, 2, 4, 1, 0.0F, false));
		tou.field_78804_l.add(new ModelBox(tou, 22, 54, -10.0F, -5.0F, -4.0F, 2, 4, 1, 0.0F, false));

		bone3 = new ModelRenderer(this);
		bone3.func_78793_a(2.0F, -7.0F, -1.0F);
		tou.func_78792_a(bone3);
		// 0.1309 rad is a roll of about 7.5 degrees about Z for this cluster.
		setRotationAngle(bone3, 0.0F, 0.0F, 0.1309F);
		bone3.field_78804_l.add(new ModelBox(bone3, 16, 51, -2.0F, -2.0F, 0.0F, 1, 3, 2, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 58, 56, -1.0F, -1.0F, 0.0F, 2, 1, 1, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 28, 57, 1.0F, -6.0F, 0.0F, 1, 4, 1, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 34, 50, -2.0F, -5.0F, 1.0F, 4, 1, 1, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 54, 44, -2.0F, -6.0F, 1.0F, 3, 1, 1, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 44, 51, -4.0F, -4.0F, 0.0F, 1, 3, 2, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 54, 42, -2.0F, -6.0F, 0.0F, 3, 1, 1, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 26, 47, -2.0F, -4.0F, 1.0F, 4, 2, 1, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 22, 51, -3.0F, -4.0F, 1.0F, 1, 2, 1, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 40, 56, -3.0F, -5.0F, 0.0F, 1, 1, 2, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 32, 57, -1.0F, -2.0F, 1.0F, 2, 2, 1, 0.0F, false));
		bone3.field_78804_l.add(new ModelBox(bone3, 12, 54, 1.0F, -2.0F, 0.0F, 1, 1, 1, 0.0F, false));

		hdj = new ModelRenderer(this);
		// A child's pivot is an offset from its parent's pivot, so hdj at (0, 10, 9) under tou at
		// (3, -14, -4) sits at (3, -4, 5) in model space.
		hdj.func_78793_a(0.0F, 10.0F, 9.0F);
		tou.func_78792_a(hdj);
		hdj.field_78804_l.add(new ModelBox(hdj, 0, 50, -9.0F, -21.0F, -12.0F, 2, 2, 2, 0.0F, false));
		hdj.field_78804_l.add(new ModelBox(hdj, 6, 59, -11.0F, -18.0F, -11.0F, 1, 1, 1, 0.0F, false));
		hdj.field_78804_l.add(new ModelBox(hdj, 8, 50, -10.0F, -19.0F, -12.0F, 2, 2, 2, 0.0F, false));
		hdj.field_78804_l.add(new ModelBox(hdj, 46, 56, -11.0F, -19.0F, -12.0F, 1, 1, 2, 0.0F, false));
		hdj.field_78804_l.add(new ModelBox(hdj, 50, 51, -11.0F, -20.0F, -12.0F, 2, 1, 2, 0.0F, false));

		cube_r1 = new ModelRenderer(this);
		cube_r1.func_78793_a(-5.0F, -22.0F, -11.0F);
		hdj.func_78792_a(cube_r1);
		// A half turn about Z (-3.1416 rad) turns these boxes over about cube_r1's pivot, so a box
		// that spans x 0 to 3 ends up spanning x 0 to -3 from it.
		setRotationAngle(cube_r1, 0.0F, 0.0F, -3.1416F);
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 36, 47, 0.0F, -1.0F, -1.0F, 3, 1, 2, 0.0F, false));
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 52, 32, 0.0F, -2.0F, -1.0F, 2, 1, 2, 0.0F, false));
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 22, 59, 0.0F, 0.0F, 0.0F, 1, 1, 1, 0.0F, false));
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 52, 29, 1.0F, 0.0F, -1.0F, 2, 1, 2, 0.0F, false));

		bone4 = new ModelRenderer(this);
		bone4.func_78793_a(-8.0F, -7.0F, 1.0F);
		tou.func_78792_a(bone4);
		// The half turn on X followed by a Z angle of 3.0107 (3.1416 minus 0.1309) works out to a
		// half turn about Y and then a -0.1309 roll. This cluster is therefore turned round and
		// leans 7.5 degrees the opposite way to bone3.
		setRotationAngle(bone4, -3.1416F, 0.0F, 3.0107F);
		bone4.field_78804_l.add(new ModelBox(bone4, 34, 52, -2.0F, -2.0F, 0.0F, 1, 3, 2, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 12, 58, -1.0F, -2.0F, 0.0F, 2, 2, 1, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 18, 58, 1.0F, -6.0F, 1.0F, 1, 4, 1, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 50, 54, -2.0F, -6.0F, 1.0F, 3, 1, 1, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 0, 54, -4.0F, -4.0F, 0.0F, 1, 3, 2, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 54, 48, -2.0F, -6.0F, 0.0F, 3, 1, 1, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 18, 42, -3.0F, -5.0F, 0.0F, 5, 3, 1, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 40, 52, -3.0F, -5.0F, 1.0F, 1, 3, 1, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 58, 58, -1.0F, -1.0F, 1.0F, 2, 1, 1, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 20, 56, -1.0F, -1.0F, 1.0F, 0, 1, 1, 0.0F, false));
		bone4.field_78804_l.add(new ModelBox(bone4, 12, 56, -1.0F, -2.0F, 1.0F, 3, 1, 1, 0.0F, false));

		hdj2 = new ModelRenderer(this);
		hdj2.func_78793_a(0.0F, -13.0F, -7.0F);
		// hdj2 is never attached to tou, so it is drawn as its own root and does not follow tou's
		// pivot; 0.7854 rad turns it 45 degrees about Z.
		setRotationAngle(hdj2, 0.0F, 0.0F, 0.7854F);
		hdj2.field_78804_l.add(new ModelBox(hdj2, 26, 50, -1.0F, -1.0F, -1.0F, 2, 2, 2, 0.0F, false));
		hdj2.field_78804_l.add(new ModelBox(hdj2, 0, 0, -2.0F, 2.0F, 0.0F, 0, 1, 0, 0.0F, false));
		hdj2.field_78804_l.add(new ModelBox(hdj2, 52, 56, -2.0F, 1.0F, -1.0F, 2, 2, 1, 0.0F, false));
		hdj2.field_78804_l.add(new ModelBox(hdj2, 38, 59, -3.0F, 1.0F, -1.0F, 1, 1, 1, 0.0F, false));
		hdj2.field_78804_l.add(new ModelBox(hdj2, 58, 50, -3.0F, 0.0F, -1.0F, 2, 1, 1, 0.0F, false));
		hdj2.field_78804_l.add(new ModelBox(hdj2, 0, 59, -3.0F, 0.0F, -1.0F, 2, 0, 1, 0.0F, false));

		cube_r2 = new ModelRenderer(this);
		cube_r2.func_78793_a(3.0F, -2.0F, 0.0F);
		hdj2.func_78792_a(cube_r2);
		setRotationAngle(cube_r2, 0.0F, 0.0F, -3.1416F);
		cube_r2.field_78804_l.add(new ModelBox(cube_r2, 54, 46, 0.0F, -1.0F, -1.0F, 3, 1, 1, 0.0F, false));
		cube_r2.field_78804_l.add(new ModelBox(cube_r2, 58, 54, 0.0F, -2.0F, -1.0F, 2, 1, 1, 0.0F, false));
		cube_r2.field_78804_l.add(new ModelBox(cube_r2, 58, 52, 1.0F, 0.0F, -1.0F, 2, 1, 1, 0.0F, false));

		bone = new ModelRenderer(this);
		// bone holds no boxes of its own; it only gives cube_r3 and cube_r4 a shared pivot at (8,
		// -8, -8), and they are drawn through it.
		bone.func_78793_a(8.0F, -8.0F, -8.0F);

		cube_r3 = new ModelRenderer(this);
		cube_r3.func_78793_a(-6.0F, -6.0F, 2.0F);
		bone.func_78792_a(cube_r3);
		setRotationAngle(cube_r3, -1.5708F, -0.7854F, 1.5708F);
		cube_r3.field_78804_l.add(new ModelBox(cube_r3, 0, 42, -2.0F, -4.0F, 0.0F, 5, 4, 4, 0.0F, false));

		cube_r4 = new ModelRenderer(this);
		cube_r4.func_78793_a(-7.0F, -4.0F, 21.0F);
		bone.func_78792_a(cube_r4);
		// -0.0873 rad tilts this 9-deep box about 5 degrees about X, around its end at the pivot.
		setRotationAngle(cube_r4, -0.0873F, 0.0F, 0.0F);
		cube_r4.field_78804_l.add(new ModelBox(cube_r4, 38, 17, -3.0F, -3.0F, -9.0F, 4, 3, 9, 0.0F, false));

		group = new ModelRenderer(this);
		group.func_78793_a(-2.0F, -8.0F, -1.0F);
		// The four 2 by 3 by 2 boxes sit at x -1 or 3 and z -4 or 4 and span y -3 to 0. This puts
		// them flush against the 7 by 5 by 12 block, which spans y -8 to -3.
		group.field_78804_l.add(new ModelBox(group, 30, 42, -1.0F, -3.0F, 4.0F, 2, 3, 2, 0.0F, false));
		group.field_78804_l.add(new ModelBox(group, 18, 46, -1.0F, -3.0F, -4.0F, 2, 3, 2, 0.0F, false));
		group.field_78804_l.add(new ModelBox(group, 38, 42, 3.0F, -3.0F, 4.0F, 2, 3, 2, 0.0F, false));
		group.field_78804_l.add(new ModelBox(group, 46, 42, 3.0F, -3.0F, -4.0F, 2, 3, 2, 0.0F, false));
		group.field_78804_l.add(new ModelBox(group, 0, 18, -1.0F, -8.0F, -5.0F, 7, 5, 12, 0.0F, false));
		group.field_78804_l.add(new ModelBox(group, 38, 0, -2.0F, -8.0F, -5.0F, 1, 5, 12, 0.0F, false));

		cube_r5 = new ModelRenderer(this);
		cube_r5.func_78793_a(15.0F, -7.0F, -4.0F);
		group.func_78792_a(cube_r5);
		setRotationAngle(cube_r5, 0.0F, 0.0F, -3.1416F);
		// A height of 0 makes this an 11 by 7 sheet with no thickness in Y; cube_r6 is its twin,
		// pivoted at x -4 instead of 15.
		cube_r5.field_78804_l.add(new ModelBox(cube_r5, 36, 35, -2.0F, 0.0F, 0.0F, 11, 0, 7, 0.0F, false));

		cube_r6 = new ModelRenderer(this);
		cube_r6.func_78793_a(-4.0F, -7.0F, -4.0F);
		group.func_78792_a(cube_r6);
		setRotationAngle(cube_r6, 0.0F, 0.0F, -3.1416F);
		cube_r6.field_78804_l.add(new ModelBox(cube_r6, 0, 35, -2.0F, 0.0F, 0.0F, 11, 0, 7, 0.0F, false));

		bone2 = new ModelRenderer(this);
		bone2.func_78793_a(5.0F, -8.0F, 0.0F);
	}

	/**
	 * Draws the five roots in a fixed order at the given scale. Children are drawn only through
	 * their roots, never directly from here.
	 */
	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scale) {

		// The scale is applied before the shift, so the -0.5 shift is in halved units and moves
		// the model by 0.25 of the caller's units. Neither change is undone here, so the caller
		// must save and restore the matrix around this call.
		GL11.glScalef(0.5F, 0.5F, 0.5F);
		GL11.glTranslatef(0, -0.5F, 0);
		tou.func_78785_a(scale);
		hdj2.func_78785_a(scale);
		bone.func_78785_a(scale);
		group.func_78785_a(scale);
		bone2.func_78785_a(scale);

	}

	/**
	 * Stores the three angles in radians on the renderer, where they take effect the next time it
	 * renders. It is called only from the constructor, so every angle stays fixed.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
