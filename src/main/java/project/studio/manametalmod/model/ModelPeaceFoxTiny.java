/*
 * Builds a four-legged, two-winged block model from ModelRenderer parts and poses part of it on
 * every draw. The constructor creates each part, adds its boxes, attaches sub-parts to ten root
 * parts with func_78792_a and gives fixed angles through setRotationAngle. On each draw,
 * func_78088_a first calls func_78087_a, which turns head from yaw and pitch and swings the four
 * legs from its first two arguments. It then passes f6 to func_78785_a on each root part. The part
 * fields are the only state, and func_78087_a rewrites some of their angles on every call.
 */
package project.studio.manametalmod.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;

public class ModelPeaceFoxTiny extends ModelBase {
	/**
	 * Every part field is assigned once in the constructor. After that, the only values this class
	 * rewrites are head's x and y angles and each leg's x angle, all in func_78087_a.
	 */
	private final ModelRenderer head;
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
	private final ModelRenderer leg1;
	private final ModelRenderer leg2;
	private final ModelRenderer leg3;
	private final ModelRenderer leg4;
	private final ModelRenderer wing;
	private final ModelRenderer wing_9_r1;
	private final ModelRenderer wing2;
	private final ModelRenderer wing_19_r1;

	public ModelPeaceFoxTiny() {
		// Both values are set to 128 before any new ModelRenderer(this) is made, so they are
		// already in place for every part built below.
		field_78090_t = 128;
		field_78089_u = 128;

		head = new ModelRenderer(this);
		// head is one of the ten parts passed to func_78785_a directly. bone3, hdj and bone4 are
		// attached to it below with func_78792_a and reach the render only through head.
		head.func_78793_a(0.4286F, 13.4286F, -4.8571F);
		head.field_78804_l.add(new ModelBox(head, 38, 29, -2.4286F, 0.5714F, -7.1429F, 4, 3, 3, 0.0F, false));
		head.field_78804_l.add(new ModelBox(head, 0, 0, -5.4286F, -5.4286F, -5.1429F, 10, 9, 9, 0.0F, false));
		head.field_78804_l.add(new ModelBox(head, 6, 54, 4.5714F, -0.4286F, -3.1429F, 2, 4, 1, 0.0F, false));
		head.field_78804_l.add(new ModelBox(head, 22, 54, -7.4286F, -0.4286F, -3.1429F, 2, 4, 1, 0.0F, false));

		bone3 = new ModelRenderer(this);
		bone3.func_78793_a(4.5714F, -2.4286F, -0.1429F);
		head.func_78792_a(bone3);
		// 0.1309 rad is about 7.5 degrees (0.1309 × 57.2958), a slight tilt about z.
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
		hdj.func_78793_a(2.5714F, 14.5714F, 9.8571F);
		head.func_78792_a(hdj);
		hdj.field_78804_l.add(new ModelBox(hdj, 0, 50, -9.0F, -21.0F, -12.0F, 2, 2, 2, 0.0F, false));
		hdj.field_78804_l.add(new ModelBox(hdj, 6, 59, -11.0F, -18.0F, -11.0F, 1, 1, 1, 0.0F, false));
		hdj.field_78804_l.add(new ModelBox(hdj, 8, 50, -10.0F, -19.0F, -12.0F, 2, 2, 2, 0.0F, false));
		hdj.field_78804_l.add(new ModelBox(hdj, 46, 56, -11.0F, -19.0F, -12.0F, 1, 1, 2, 0.0F, false));
		hdj.field_78804_l.add(new ModelBox(hdj, 50, 51, -11.0F, -20.0F, -12.0F, 2, 1, 2, 0.0F, false));

		cube_r1 = new ModelRenderer(this);
		cube_r1.func_78793_a(-5.0F, -22.0F, -11.0F);
		hdj.func_78792_a(cube_r1);
		// −3.1416 is −π, a half turn about z, which negates the x and y of each box below relative
		// to this pivot.
		setRotationAngle(cube_r1, 0.0F, 0.0F, -3.1416F);
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 36, 47, 0.0F, -1.0F, -1.0F, 3, 1, 2, 0.0F, false));
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 52, 32, 0.0F, -2.0F, -1.0F, 2, 1, 2, 0.0F, false));
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 22, 59, 0.0F, 0.0F, 0.0F, 1, 1, 1, 0.0F, false));
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 52, 29, 1.0F, 0.0F, -1.0F, 2, 1, 2, 0.0F, false));

		bone4 = new ModelRenderer(this);
		bone4.func_78793_a(-5.4286F, -2.4286F, 1.8571F);
		head.func_78792_a(bone4);
		// The z angle 3.0107 equals π − 0.1309, a half turn less bone3's tilt, and the x angle is
		// a half turn. bone4's pivot also sits at x −5.4286 against bone3's 4.5714, on the other
		// side of head.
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
		// hdj2 is not attached to head, so the yaw and pitch written to head in func_78087_a do
		// not reach it. Its angles come only from the setRotationAngle call below, and it is
		// rendered as its own root part.
		hdj2.func_78793_a(0.0F, 19.0F, -7.0F);
		// 0.7854 is π/4, a 45 degree turn about z.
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
		// bone gets no boxes of its own. It only carries its two children, cube_r3 and cube_r4.
		bone.func_78793_a(8.0F, 24.0F, -8.0F);

		cube_r3 = new ModelRenderer(this);
		cube_r3.func_78793_a(-6.0F, -6.0F, 2.0F);
		bone.func_78792_a(cube_r3);
		// The three angles are −π/2, −π/4 and π/2, quarter and eighth turns fixed at construction.
		setRotationAngle(cube_r3, -1.5708F, -0.7854F, 1.5708F);
		cube_r3.field_78804_l.add(new ModelBox(cube_r3, 0, 42, -2.0F, -4.0F, 0.0F, 5, 4, 4, 0.0F, false));

		cube_r4 = new ModelRenderer(this);
		cube_r4.func_78793_a(-7.0F, -4.0F, 21.0F);
		bone.func_78792_a(cube_r4);
		// −0.0873 rad is about −5 degrees about x.
		setRotationAngle(cube_r4, -0.0873F, 0.0F, 0.0F);
		cube_r4.field_78804_l.add(new ModelBox(cube_r4, 38, 17, -3.0F, -3.0F, -9.0F, 4, 3, 9, 0.0F, false));

		group = new ModelRenderer(this);
		group.func_78793_a(-2.0F, 24.0F, -1.0F);
		group.field_78804_l.add(new ModelBox(group, 0, 18, -1.0F, -8.0F, -5.0F, 7, 5, 12, 0.0F, false));
		group.field_78804_l.add(new ModelBox(group, 38, 0, -2.0F, -8.0F, -5.0F, 1, 5, 12, 0.0F, false));

		cube_r5 = new ModelRenderer(this);
		// cube_r5 and cube_r6 share the same angles and the same flat 11 × 0 × 7 box. They differ
		// only in pivot x, 14 against −3. After the half turn, the box's x span of −2..9 becomes
		// −9..2. That puts it at 5..16 here and at −12..−1 for cube_r6, on either side of group's
		// boxes at −2..6.
		cube_r5.func_78793_a(14.0F, -8.0F, -2.0F);
		group.func_78792_a(cube_r5);
		setRotationAngle(cube_r5, 0.0F, 0.0F, -3.1416F);
		cube_r5.field_78804_l.add(new ModelBox(cube_r5, 36, 35, -2.0F, 0.0F, 0.0F, 11, 0, 7, 0.0F, false));

		cube_r6 = new ModelRenderer(this);
		cube_r6.func_78793_a(-3.0F, -8.0F, -2.0F);
		group.func_78792_a(cube_r6);
		setRotationAngle(cube_r6, 0.0F, 0.0F, -3.1416F);
		cube_r6.field_78804_l.add(new ModelBox(cube_r6, 0, 35, -2.0F, 0.0F, 0.0F, 11, 0, 7, 0.0F, false));

		leg1 = new ModelRenderer(this);
		// All four legs have the same box. Their pivots at x = ±2 and z = ±4 put leg1 and leg4 on
		// the x = −2 side and leg2 and leg3 on the x = 2 side, which is the pairing the swing in
		// func_78087_a uses.
		leg1.func_78793_a(-2.0F, 21.5F, -4.0F);
		leg1.field_78804_l.add(new ModelBox(leg1, 18, 46, -1.0F, -0.5F, -1.0F, 2, 3, 2, 0.0F, false));

		leg2 = new ModelRenderer(this);
		leg2.func_78793_a(2.0F, 21.5F, 4.0F);
		leg2.field_78804_l.add(new ModelBox(leg2, 38, 42, -1.0F, -0.5F, -1.0F, 2, 3, 2, 0.0F, false));

		leg3 = new ModelRenderer(this);
		leg3.func_78793_a(2.0F, 21.5F, -4.0F);
		leg3.field_78804_l.add(new ModelBox(leg3, 46, 42, -1.0F, -0.5F, -1.0F, 2, 3, 2, 0.0F, false));

		leg4 = new ModelRenderer(this);
		leg4.func_78793_a(-2.0F, 21.5F, 4.0F);
		leg4.field_78804_l.add(new ModelBox(leg4, 30, 42, -1.0F, -0.5F, -1.0F, 2, 3, 2, 0.0F, false));

		wing = new ModelRenderer(this);
		// wing and wing2 get no boxes. Their boxes sit on the children wing_9_r1 and wing_19_r1,
		// each turned −π/2 about x.
		wing.func_78793_a(-8.65F, 15.5F, 0.2F);

		wing_9_r1 = new ModelRenderer(this);
		wing_9_r1.func_78793_a(5.65F, -0.5F, -12.2F);
		wing.func_78792_a(wing_9_r1);
		setRotationAngle(wing_9_r1, -1.5708F, 0.0F, 0.0F);
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 0, 26, -6.0F, -10.0F, 0.0F, 2, 1, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 0, 6, -5.0F, -11.0F, 0.0F, 2, 1, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 26, 23, -9.0F, -12.0F, 0.0F, 1, 1, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 6, 26, -2.0F, -12.0F, 0.0F, 1, 1, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 26, 18, -8.0F, -14.0F, 0.0F, 1, 4, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 0, 18, -5.0F, -14.0F, 0.0F, 3, 3, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 6, 22, -10.0F, -15.0F, 0.0F, 2, 3, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 0, 0, -7.0F, -15.0F, 0.0F, 2, 5, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 0, 22, -2.0F, -15.0F, 0.0F, 2, 3, 1, 0.0F, false));
		wing_9_r1.field_78804_l.add(new ModelBox(wing_9_r1, 8, 18, -11.0F, -16.0F, 0.0F, 1, 2, 1, 0.0F, false));

		wing2 = new ModelRenderer(this);
		// Adding this pivot to the child's offset gives (14, 15, −4). The same sum for wing gives
		// (−3, 15, −12). In both cases the fractional parts cancel to whole units.
		wing2.func_78793_a(7.2083F, 15.7959F, 0.531F);

		wing_19_r1 = new ModelRenderer(this);
		wing_19_r1.func_78793_a(6.7917F, -0.7959F, -4.531F);
		wing2.func_78792_a(wing_19_r1);
		setRotationAngle(wing_19_r1, -1.5708F, 0.0F, 0.0F);
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 6, 28, -7.0F, -2.0F, 0.0F, 2, 1, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 0, 28, -8.0F, -3.0F, 0.0F, 2, 1, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 38, 8, -10.0F, -4.0F, 0.0F, 1, 1, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 36, 22, -3.0F, -4.0F, 0.0F, 1, 1, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 26, 25, -9.0F, -6.0F, 0.0F, 3, 3, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 34, 24, -4.0F, -6.0F, 0.0F, 1, 4, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 36, 18, -11.0F, -7.0F, 0.0F, 2, 3, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 30, 18, -6.0F, -7.0F, 0.0F, 2, 5, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 0, 35, -3.0F, -7.0F, 0.0F, 2, 3, 1, 0.0F, false));
		wing_19_r1.field_78804_l.add(new ModelBox(wing_19_r1, 36, 35, -1.0F, -8.0F, 0.0F, 1, 2, 1, 0.0F, false));
	}

	@Override
	public void func_78088_a(Entity entity, float f1, float f2, float f3, float f4, float f5, float f6) {
		// The angles are set before anything is drawn, so this draw uses the pose for the current
		// arguments. f4 and f5 arrive there as yaw and pitch. f6 is both the scale argument there
		// and the value handed to each func_78785_a call.
		func_78087_a(f1, f2, f3, f4, f5, f6, entity);
		// This list holds exactly the ten parts not attached through func_78792_a. Each attached
		// part is reached through its parent.
		head.func_78785_a(f6);
		hdj2.func_78785_a(f6);
		bone.func_78785_a(f6);
		group.func_78785_a(f6);
		leg1.func_78785_a(f6);
		leg2.func_78785_a(f6);
		leg3.func_78785_a(f6);
		leg4.func_78785_a(f6);
		wing.func_78785_a(f6);
		wing2.func_78785_a(f6);
	}

	@Override
	public void func_78087_a(float parFloat1, float parFloat2, float parFloat3, float yaw, float pitch, float scale, Entity entity) {
		// 57.295776 is degrees per radian (180/π), so dividing by it converts degree inputs to
		// radians. For example, a yaw of 90 gives 90 / 57.295776 ≈ 1.5708.
		float toRad = 57.295776F;
		// head is never passed to setRotationAngle, and its z angle is never written, so only its
		// x and y angles follow these inputs.
		head.field_78795_f = pitch / toRad;
		head.field_78796_g = yaw / toRad;
		// Each leg's x angle is the MathHelper result for parFloat1 × 0.6662, scaled by 1.4 ×
		// parFloat2. So parFloat2 = 0 gives 0 for every leg whatever parFloat1 is, while parFloat2
		// = 0.5 scales the result by 0.7.
		this.leg1.field_78795_f = MathHelper.func_76134_b(parFloat1 * 0.6662F) * 1.4F * parFloat2;
		// leg2 and leg3 take the same input shifted by π, while leg1 and leg4 share the unshifted
		// one. This gives the two sides of the body opposite phases.
		this.leg2.field_78795_f = MathHelper.func_76134_b(parFloat1 * 0.6662F + (float) Math.PI) * 1.4F * parFloat2;
		this.leg3.field_78795_f = MathHelper.func_76134_b(parFloat1 * 0.6662F + (float) Math.PI) * 1.4F * parFloat2;
		this.leg4.field_78795_f = MathHelper.func_76134_b(parFloat1 * 0.6662F) * 1.4F * parFloat2;
	}

	/**
	 * Replaces all three angles together, overwriting any earlier values. The constructor uses it
	 * for every fixed pose.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
