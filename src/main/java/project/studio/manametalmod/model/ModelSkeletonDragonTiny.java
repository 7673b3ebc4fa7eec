/*
 * Builds and animates a box model of a four-legged creature with a skull, a ribbed body, two side
 * frames that each carry a flat sheet, a neck cluster, a tail and four legs, using the older
 * Minecraft model API. The constructor creates every part once and gives it a pivot relative to
 * its parent. It then attaches the part to that parent, sets fixed angles in radians and adds
 * boxes cut from a 256 by 256 texture. Drawing first runs the animation, which rewrites only the
 * head's pitch and yaw and each leg root's swing, and then draws the six root parts. Every other
 * part is drawn through its parent. Most of the body is built in mirrored pairs: one side is the
 * other with pivot x, box x range and the Y and Z angles negated about body x -2, which the body
 * pivot's x of 2 moves to model x 0.
 */
package project.studio.manametalmod.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;

/**
 * Besides its parts, the model keeps only their angles. The animation rewrites the moving angles
 * before every draw, so one instance can draw any number of entities in turn without carrying a
 * pose from one to the next.
 */
public class ModelSkeletonDragonTiny extends ModelBase {
	/**
	 * Root for the skull. Its pivot sits far ahead of and above the body pivot, so pitch and yaw
	 * turn the skull about a neck point rather than about the model origin.
	 */
	private final ModelRenderer head;
	private final ModelRenderer bone45;
	private final ModelRenderer cube_r1;
	private final ModelRenderer cube_r2;
	private final ModelRenderer cube_r3;
	private final ModelRenderer cube_r4;
	private final ModelRenderer cube_r5;
	private final ModelRenderer bone44;
	private final ModelRenderer cube_r6;
	private final ModelRenderer cube_r7;
	private final ModelRenderer cube_r8;
	private final ModelRenderer cube_r9;
	private final ModelRenderer cube_r10;
	/**
	 * Body root. Spine, ribs, side frames, neck cluster and tail all hang from it, so they keep
	 * their constructor pose and never move with the head or the legs.
	 */
	private final ModelRenderer boodyy;
	private final ModelRenderer shape83_r1;
	private final ModelRenderer bone21;
	private final ModelRenderer bone70;
	private final ModelRenderer shape39_13_r1;
	private final ModelRenderer bone71;
	private final ModelRenderer shape2_6_r1;
	private final ModelRenderer shape1_20_r1;
	private final ModelRenderer bone22;
	private final ModelRenderer bone27;
	private final ModelRenderer bone25;
	private final ModelRenderer shape1_20_r2;
	private final ModelRenderer bone66;
	private final ModelRenderer shape39_19_r1;
	private final ModelRenderer bone67;
	private final ModelRenderer shape2_6_r2;
	private final ModelRenderer shape2_7_r1;
	private final ModelRenderer bone29;
	private final ModelRenderer bone30;
	private final ModelRenderer bone31;
	private final ModelRenderer shape39_19_r2;
	private final ModelRenderer bone32;
	private final ModelRenderer shape2_6_r3;
	private final ModelRenderer bone23;
	private final ModelRenderer shape2_8_r1;
	private final ModelRenderer shape2_8_r2;
	private final ModelRenderer bone16;
	private final ModelRenderer leg2;
	private final ModelRenderer bone17;
	private final ModelRenderer cube_r11;
	private final ModelRenderer bone6;
	private final ModelRenderer shape91_r1;
	private final ModelRenderer shape92_r1;
	private final ModelRenderer shape92_r2;
	private final ModelRenderer shape92_r3;
	private final ModelRenderer shape93_r1;
	private final ModelRenderer shape92_r4;
	private final ModelRenderer shape93_2_r1;
	private final ModelRenderer shape90_r1;
	private final ModelRenderer bone18;
	private final ModelRenderer cube_r12;
	private final ModelRenderer bone19;
	private final ModelRenderer shape91_r2;
	private final ModelRenderer shape92_r5;
	private final ModelRenderer shape92_r6;
	private final ModelRenderer shape92_r7;
	private final ModelRenderer shape92_r8;
	private final ModelRenderer shape93_2_r2;
	private final ModelRenderer shape90_r2;
	private final ModelRenderer shape93_r2;
	private final ModelRenderer boodyy2;
	private final ModelRenderer cube_r13;
	private final ModelRenderer cube_r14;
	private final ModelRenderer cube_r15;
	private final ModelRenderer bone20;
	private final ModelRenderer bone24;
	private final ModelRenderer bone26;
	private final ModelRenderer shape39_19_r3;
	private final ModelRenderer shape1_20_r3;
	private final ModelRenderer bone28;
	private final ModelRenderer shape2_6_r4;
	private final ModelRenderer shape2_7_r2;
	private final ModelRenderer bone33;
	private final ModelRenderer bone34;
	private final ModelRenderer shape39_19_r4;
	private final ModelRenderer bone35;
	private final ModelRenderer shape2_6_r5;
	private final ModelRenderer bone42;
	private final ModelRenderer shape2_8_r3;
	private final ModelRenderer shape2_8_r4;
	private final ModelRenderer bone36;
	private final ModelRenderer bone37;
	private final ModelRenderer shape39_13_r2;
	private final ModelRenderer bone38;
	private final ModelRenderer shape2_6_r6;
	private final ModelRenderer shape1_20_r4;
	private final ModelRenderer bone41;
	private final ModelRenderer cube_r16;
	private final ModelRenderer cube_r17;
	private final ModelRenderer cube_r18;
	private final ModelRenderer cube_r19;
	private final ModelRenderer cube_r20;
	private final ModelRenderer taill;
	private final ModelRenderer tail5_r1;
	private final ModelRenderer tail5_r2;
	private final ModelRenderer tail4_r1;
	private final ModelRenderer tail3_r1;
	private final ModelRenderer bone8;
	private final ModelRenderer bone7;
	private final ModelRenderer bone9;
	private final ModelRenderer bone10;
	private final ModelRenderer nk;
	private final ModelRenderer cube_r21;
	private final ModelRenderer cube_r22;
	private final ModelRenderer cube_r23;
	private final ModelRenderer bone40;
	private final ModelRenderer bone43;
	private final ModelRenderer cube_r24;
	/**
	 * The leg roots leg1, leg3, leg4 and leg5 are not children of the body. The animation can
	 * therefore swing each one about its own hip pivot without moving anything else. leg8 sits one
	 * level lower, under leg5.
	 */
	private final ModelRenderer leg1;
	private final ModelRenderer leg4_r1;
	private final ModelRenderer leg3_r1;
	private final ModelRenderer shape72_3;
	private final ModelRenderer leg3;
	private final ModelRenderer leg4_r2;
	private final ModelRenderer leg3_r2;
	private final ModelRenderer shape72_2;
	private final ModelRenderer leg4;
	private final ModelRenderer leg4_r3;
	private final ModelRenderer leg3_r3;
	private final ModelRenderer shape72_4;
	private final ModelRenderer leg5;
	private final ModelRenderer leg8;
	private final ModelRenderer leg4_r4;
	private final ModelRenderer leg3_r4;
	private final ModelRenderer shape72_5;

	/**
	 * Builds the part tree once. Each part is created, given a pivot as an offset from its
	 * parent's pivot, attached, given fixed angles and given boxes whose corners are offsets from
	 * its own pivot. A part that is never attached to a drawn root is never drawn, because drawing
	 * reaches children only through the six roots.
	 */
	public ModelSkeletonDragonTiny() {
		// Texture sheet size in pixels. The two integers that lead each box are its pixel offset
		// in this sheet, so changing the size would misalign every part's texture.
		field_78090_t = 256;
		field_78089_u = 256;

		head = new ModelRenderer(this);
		head.func_78793_a(-0.0385F, -6.8846F, -16.0769F);
		// Head box x values end in .0385 to cancel the pivot's -0.0385. For example, 2.0385 +
		// (-0.0385) = 2.0, so the skull boxes land on whole units and span -5 to 5 around the
		// centre line. Moving the pivot means shifting every box by the opposite amount.
		head.field_78804_l.add(new ModelBox(head, 42, 122, 2.0385F, -6.1154F, -4.9231F, 3, 9, 1, 0.0F, false));
		head.field_78804_l.add(new ModelBox(head, 118, 84, -1.9615F, -6.1154F, -4.9231F, 4, 8, 1, 0.0F, false));
		head.field_78804_l.add(new ModelBox(head, 122, 120, -4.9615F, -6.1154F, -4.9231F, 3, 9, 1, 0.0F, false));
		head.field_78804_l.add(new ModelBox(head, 32, 111, 4.0385F, -6.1154F, -3.9231F, 1, 9, 4, 0.0F, false));
		head.field_78804_l.add(new ModelBox(head, 0, 82, -3.9615F, -6.1154F, -3.9231F, 8, 8, 5, 0.0F, false));
		head.field_78804_l.add(new ModelBox(head, 112, 3, -4.9615F, -6.1154F, -3.9231F, 1, 9, 4, 0.0F, false));
		// The rear block spans z 0.0769 to 5.0769 in head space. The two rod clusters below pivot
		// at z 5.0769, on its back face, and at y -0.6154.
		head.field_78804_l.add(new ModelBox(head, 60, 73, -4.9615F, -6.1154F, 0.0769F, 10, 8, 5, 0.0F, false));
		// Snout boxes start at z -10.9231, ahead of the face boxes that stop at -4.9231. They
		// begin at y -2.1154, four units below the skull top at -6.1154, so the snout hangs low.
		head.field_78804_l.add(new ModelBox(head, 0, 108, 2.0385F, -2.1154F, -10.9231F, 1, 5, 6, 0.0F, false));
		head.field_78804_l.add(new ModelBox(head, 122, 114, -2.9615F, -2.1154F, -10.9231F, 5, 5, 1, 0.0F, false));
		head.field_78804_l.add(new ModelBox(head, 100, 89, -1.9615F, -2.1154F, -9.9231F, 4, 4, 5, 0.0F, false));
		head.field_78804_l.add(new ModelBox(head, 74, 92, -2.9615F, -2.1154F, -9.9231F, 1, 5, 5, 0.0F, false));

		// Cluster of five thin rods on the -x side of the skull. Its X tilt of -0.2182 rad (12.5°)
		// turns about this pivot and carries every child, and each child then adds its own tilt on
		// top.
		bone45 = new ModelRenderer(this);
		bone45.func_78793_a(-3.4615F, -0.6154F, 5.0769F);
		head.func_78792_a(bone45);
		setRotationAngle(bone45, -0.2182F, 0.0F, 0.0F);

		// Parts ending in _r in this model each pair one set of angles with boxes laid out around
		// their pivot, so the angle tilts the box about a point near it.
		cube_r1 = new ModelRenderer(this);
		cube_r1.func_78793_a(-0.4212F, -0.5577F, -0.6545F);
		bone45.func_78792_a(cube_r1);
		setRotationAngle(cube_r1, 0.5307F, -0.9346F, -0.441F);
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 32, 102, -1.0F, -1.5F, -3.5F, 2, 2, 7, 0.0F, false));

		cube_r2 = new ModelRenderer(this);
		cube_r2.func_78793_a(-3.1712F, -1.0577F, 1.3455F);
		bone45.func_78792_a(cube_r2);
		setRotationAngle(cube_r2, 0.3415F, -0.456F, -0.1553F);
		cube_r2.field_78804_l.add(new ModelBox(cube_r2, 8, 131, 0.0F, -1.5F, -0.5F, 1, 2, 3, 0.0F, false));

		cube_r3 = new ModelRenderer(this);
		cube_r3.func_78793_a(-0.4212F, -6.5577F, -1.6545F);
		bone45.func_78792_a(cube_r3);
		setRotationAngle(cube_r3, 0.746F, 0.0883F, 0.0968F);
		cube_r3.field_78804_l.add(new ModelBox(cube_r3, 50, 105, -1.0F, -1.5F, -3.5F, 2, 2, 7, 0.0F, false));

		cube_r4 = new ModelRenderer(this);
		cube_r4.func_78793_a(0.446F, -8.3836F, 0.4768F);
		bone45.func_78792_a(cube_r4);
		setRotationAngle(cube_r4, 0.6228F, 0.1468F, 0.162F);
		cube_r4.field_78804_l.add(new ModelBox(cube_r4, 114, 62, -0.5F, -1.5F, -3.0F, 1, 2, 6, 0.0F, false));

		// The thickest rod of the cluster, 3 by 3 by 6. Its corner at y -5 puts it well above the
		// pivot, so the 0.8295 rad (about 47.5°) X turn swings it up and back.
		cube_r5 = new ModelRenderer(this);
		cube_r5.func_78793_a(-1.0F, -1.0F, -2.0F);
		bone45.func_78792_a(cube_r5);
		setRotationAngle(cube_r5, 0.8295F, -0.0295F, -0.0322F);
		cube_r5.field_78804_l.add(new ModelBox(cube_r5, 14, 98, -1.0F, -5.0F, -1.0F, 3, 3, 6, 0.0F, false));

		// Mirror of bone45. Pivot x 3.5385 and -3.4615 sit 3.5 on either side of x 0.0385, the
		// centre of the skull boxes. Each child negates its pivot x and its Y and Z angles while
		// keeping X, so the two clusters must be edited together to stay symmetric.
		bone44 = new ModelRenderer(this);
		bone44.func_78793_a(3.5385F, -0.6154F, 5.0769F);
		head.func_78792_a(bone44);
		setRotationAngle(bone44, -0.2182F, 0.0F, 0.0F);

		cube_r6 = new ModelRenderer(this);
		cube_r6.func_78793_a(3.1712F, -1.0577F, 1.3455F);
		bone44.func_78792_a(cube_r6);
		// A mirrored box also flips its x range. cube_r2 spans 0 to 1 and this one spans -1 to 0,
		// so both lie on the outer side of their pivots.
		setRotationAngle(cube_r6, 0.3415F, 0.456F, 0.1553F);
		cube_r6.field_78804_l.add(new ModelBox(cube_r6, 126, 130, -1.0F, -1.5F, -0.5F, 1, 2, 3, 0.0F, false));

		cube_r7 = new ModelRenderer(this);
		cube_r7.func_78793_a(0.4212F, -0.5577F, -0.6545F);
		bone44.func_78792_a(cube_r7);
		setRotationAngle(cube_r7, 0.5307F, 0.9346F, 0.441F);
		cube_r7.field_78804_l.add(new ModelBox(cube_r7, 100, 98, -1.0F, -1.5F, -3.5F, 2, 2, 7, 0.0F, false));

		cube_r8 = new ModelRenderer(this);
		cube_r8.func_78793_a(0.4212F, -6.5577F, -1.6545F);
		bone44.func_78792_a(cube_r8);
		setRotationAngle(cube_r8, 0.746F, -0.0883F, -0.0968F);
		cube_r8.field_78804_l.add(new ModelBox(cube_r8, 74, 103, -1.0F, -1.5F, -3.5F, 2, 2, 7, 0.0F, false));

		cube_r9 = new ModelRenderer(this);
		cube_r9.func_78793_a(-0.446F, -8.3836F, 0.4768F);
		bone44.func_78792_a(cube_r9);
		setRotationAngle(cube_r9, 0.6228F, -0.1468F, -0.162F);
		cube_r9.field_78804_l.add(new ModelBox(cube_r9, 114, 54, -0.5F, -1.5F, -3.0F, 1, 2, 6, 0.0F, false));

		cube_r10 = new ModelRenderer(this);
		cube_r10.func_78793_a(1.0F, -1.0F, -2.0F);
		bone44.func_78792_a(cube_r10);
		setRotationAngle(cube_r10, 0.8295F, 0.0295F, 0.0322F);
		// Range -2 to 1 reflects cube_r5's -1 to 2 about the pivot, matching the negated pivot x
		// of 1.
		cube_r10.field_78804_l.add(new ModelBox(cube_r10, 90, 71, -2.0F, -5.0F, -1.0F, 3, 3, 6, 0.0F, false));

		// Pivot (2, 16, -0.25). The spine boxes at x -3 to -1 therefore land at model x -1 to 1,
		// centred on the model.
		boodyy = new ModelRenderer(this);
		boodyy.func_78793_a(2.0F, 16.0F, -0.25F);
		// Main spine rod, 24 long from z -14.75 to 9.25. The 2 by 4 by 2 blocks that follow stand
		// on top of it at z -12, -7, -2, 3 and 8, evenly spaced 5 apart.
		boodyy.field_78804_l.add(new ModelBox(boodyy, 0, 40, -3.0F, -15.0F, -14.75F, 2, 3, 24, 0.0F, false));
		boodyy.field_78804_l.add(new ModelBox(boodyy, 74, 128, -3.0F, -16.0F, -2.0F, 2, 4, 2, 0.0F, false));
		boodyy.field_78804_l.add(new ModelBox(boodyy, 130, 36, -3.0F, -16.0F, 8.0F, 2, 4, 2, 0.0F, false));
		boodyy.field_78804_l.add(new ModelBox(boodyy, 130, 68, -3.0F, -14.0F, 12.0F, 2, 4, 2, 0.0F, false));
		boodyy.field_78804_l.add(new ModelBox(boodyy, 130, 74, -3.0F, -12.0F, 16.0F, 2, 4, 2, 0.0F, false));
		// The negative inflate value shrinks this block by 0.25 on every face, so it draws as 1.5
		// by 3.5 by 1.5 while keeping the same texture layout as its neighbours.
		boodyy.field_78804_l.add(new ModelBox(boodyy, 110, 128, -3.0F, -16.0F, 3.0F, 2, 4, 2, -0.25F, false));
		boodyy.field_78804_l.add(new ModelBox(boodyy, 128, 84, -3.0F, -16.0F, -12.0F, 2, 4, 2, 0.0F, false));
		boodyy.field_78804_l.add(new ModelBox(boodyy, 48, 132, -3.0F, -13.0F, -15.0F, 2, 2, 2, 0.0F, false));
		boodyy.field_78804_l.add(new ModelBox(boodyy, 132, 90, -3.0F, -19.0F, -15.0F, 2, 2, 2, -0.25F, false));
		boodyy.field_78804_l.add(new ModelBox(boodyy, 82, 128, -3.0F, -16.0F, -7.0F, 2, 4, 2, 0.0F, false));
		boodyy.field_78804_l.add(new ModelBox(boodyy, 110, 107, -6.0F, -11.0F, 16.0F, 8, 2, 2, 0.0F, false));
		// Cross pieces at z 12 and 16 are 10 and 8 wide and sit lower, at y -13 and -11, stepping
		// down toward the tail.
		boodyy.field_78804_l.add(new ModelBox(boodyy, 60, 86, -7.0F, -13.0F, 12.0F, 10, 3, 3, 0.0F, false));
		// Tall block at the front end, from y -23.9 to -11.9 and z -16.55 to -13.55, rising toward
		// the neck root nk at z -16.75.
		boodyy.field_78804_l.add(new ModelBox(boodyy, 108, 71, -3.0F, -23.9F, -16.55F, 2, 12, 3, 0.0F, false));

		shape83_r1 = new ModelRenderer(this);
		shape83_r1.func_78793_a(-2.0F, -9.75F, 15.75F);
		boodyy.func_78792_a(shape83_r1);
		// An X tilt of -0.5674 rad (32.5°) about a pivot near the last cross piece lets this
		// 14-long rod slope from the tail end up toward the spine.
		setRotationAngle(shape83_r1, -0.5674F, 0.0F, 0.0F);
		shape83_r1.field_78804_l.add(new ModelBox(shape83_r1, 52, 40, -1.0F, -1.5F, -7.5F, 2, 3, 14, 0.0F, false));

		// Rib group on the +x side, moved 10 toward the tail. bone70 and bone71 together add (-4,
		// -0.25, 10), so with this 10 the box at z -22 in bone71 ends at body z -2. That is level
		// with the spine block at z -2.
		bone21 = new ModelRenderer(this);
		bone21.func_78793_a(0.0F, 0.0F, 10.0F);
		boodyy.func_78792_a(bone21);

		bone70 = new ModelRenderer(this);
		bone70.func_78793_a(0.0969F, -6.8151F, -0.375F);
		bone21.func_78792_a(bone70);

		shape39_13_r1 = new ModelRenderer(this);
		shape39_13_r1.func_78793_a(4.6031F, -4.8349F, -10.375F);
		bone70.func_78792_a(shape39_13_r1);
		// Roll of -0.8727 rad (50°). Its mirror shape39_13_r2 under bone37 uses +0.8727 with pivot
		// x and box x range negated.
		setRotationAngle(shape39_13_r1, 0.0F, 0.0F, -0.8727F);
		shape39_13_r1.field_78804_l.add(new ModelBox(shape39_13_r1, 98, 131, 0.0F, -3.0F, -1.0F, 2, 3, 2, 0.0F, false));

		bone71 = new ModelRenderer(this);
		bone71.func_78793_a(-4.0969F, 6.5651F, 10.375F);
		bone70.func_78792_a(bone71);
		bone71.field_78804_l.add(new ModelBox(bone71, 32, 98, 3.0F, -15.0F, -22.0F, 5, 2, 2, 0.0F, false));
		bone71.field_78804_l.add(new ModelBox(bone71, 32, 127, 8.0F, -13.0F, -22.0F, 2, 4, 2, 0.0F, false));

		shape2_6_r1 = new ModelRenderer(this);
		shape2_6_r1.func_78793_a(7.65F, -9.5F, -20.775F);
		bone71.func_78792_a(shape2_6_r1);
		setRotationAngle(shape2_6_r1, 0.0F, 0.0F, 0.3927F);
		shape2_6_r1.field_78804_l.add(new ModelBox(shape2_6_r1, 102, 125, 0.0756F, -1.8631F, -1.125F, 2, 4, 2, 0.0F, false));

		shape1_20_r1 = new ModelRenderer(this);
		shape1_20_r1.func_78793_a(6.95F, -10.1F, -20.875F);
		bone71.func_78792_a(shape1_20_r1);
		setRotationAngle(shape1_20_r1, 0.0F, 0.0F, -0.4363F);
		shape1_20_r1.field_78804_l.add(new ModelBox(shape1_20_r1, 118, 93, -4.25F, 1.5F, -1.125F, 5, 2, 2, 0.0F, false));

		// bone22 and bone27 together offset children by only (-4, -0.5, 0), since 2.6667 - 6.6667
		// = -4 and -12.5 + 12 = -0.5. A child pivot of (7.25, -9.5, -11.025) therefore lands at
		// body (3.25, -10, -11.025).
		bone22 = new ModelRenderer(this);
		bone22.func_78793_a(2.6667F, -12.5F, 0.0F);
		boodyy.func_78792_a(bone22);

		bone27 = new ModelRenderer(this);
		bone27.func_78793_a(-6.6667F, 12.0F, 0.0F);
		bone22.func_78792_a(bone27);

		// Zero-offset groups such as bone25, bone66 and bone67 add no move or turn. Their children
		// share the pivot (7.25, -9.5, -11.025) and differ only in angle, so each rib piece's tilt
		// is set on the child alone.
		bone25 = new ModelRenderer(this);
		bone25.func_78793_a(0.0F, 0.0F, 0.0F);
		bone27.func_78792_a(bone25);

		shape1_20_r2 = new ModelRenderer(this);
		shape1_20_r2.func_78793_a(7.25F, -9.5F, -11.025F);
		bone25.func_78792_a(shape1_20_r2);
		setRotationAngle(shape1_20_r2, -0.1309F, 0.0F, 0.0F);
		shape1_20_r2.field_78804_l.add(new ModelBox(shape1_20_r2, 122, 11, -4.25F, 3.5F, -0.975F, 5, 2, 2, 0.0F, false));

		bone66 = new ModelRenderer(this);
		bone66.func_78793_a(0.0F, 0.0F, 0.0F);
		bone27.func_78792_a(bone66);

		shape39_19_r1 = new ModelRenderer(this);
		shape39_19_r1.func_78793_a(7.25F, -9.5F, -11.025F);
		bone66.func_78792_a(shape39_19_r1);
		// All three angles are set here. The mirror shape39_19_r3 keeps X at -0.1106 and negates Y
		// and Z, and its box x range -3.5492 to -1.5492 reflects 1.5492 to 3.5492.
		setRotationAngle(shape39_19_r1, -0.1106F, 0.0702F, 0.5633F);
		shape39_19_r1.field_78804_l.add(new ModelBox(shape39_19_r1, 16, 131, 1.5492F, 1.0715F, -1.025F, 2, 3, 2, 0.0F, false));

		bone67 = new ModelRenderer(this);
		bone67.func_78793_a(0.0F, 0.0F, 0.0F);
		bone66.func_78792_a(bone67);

		shape2_6_r2 = new ModelRenderer(this);
		shape2_6_r2.func_78793_a(7.25F, -9.5F, -11.025F);
		bone67.func_78792_a(shape2_6_r2);
		setRotationAngle(shape2_6_r2, -0.1304F, 0.0114F, 0.0865F);
		shape2_6_r2.field_78804_l.add(new ModelBox(shape2_6_r2, 90, 130, 0.7169F, -1.4173F, -0.975F, 2, 4, 2, 0.0F, false));

		shape2_7_r1 = new ModelRenderer(this);
		shape2_7_r1.func_78793_a(7.25F, -9.5F, -11.025F);
		bone67.func_78792_a(shape2_7_r1);
		setRotationAngle(shape2_7_r1, -0.1309F, 0.0F, 0.0F);
		shape2_7_r1.field_78804_l.add(new ModelBox(shape2_7_r1, 130, 105, 0.75F, -3.5F, -0.975F, 2, 4, 2, 0.0F, false));
		shape2_7_r1.field_78804_l.add(new ModelBox(shape2_7_r1, 14, 122, -4.25F, -5.5F, -0.975F, 5, 2, 2, 0.0F, false));

		// Moves everything under it 5 further toward the tail. bone30's box at z -12 lands at body
		// z -7, level with the spine block at z -7.
		bone29 = new ModelRenderer(this);
		bone29.func_78793_a(0.0F, 0.0F, 5.0F);
		bone27.func_78792_a(bone29);

		bone30 = new ModelRenderer(this);
		bone30.func_78793_a(0.0F, 0.0F, 0.0F);
		bone29.func_78792_a(bone30);
		bone30.field_78804_l.add(new ModelBox(bone30, 0, 119, 3.0F, -6.0F, -12.0F, 5, 2, 2, 0.0F, false));

		bone31 = new ModelRenderer(this);
		bone31.func_78793_a(0.0F, 0.0F, 0.0F);
		bone29.func_78792_a(bone31);

		shape39_19_r2 = new ModelRenderer(this);
		shape39_19_r2.func_78793_a(8.0183F, -5.9615F, -11.05F);
		bone31.func_78792_a(shape39_19_r2);
		// Roll of 0.5672 rad (32.5°) about a pivot at x 8.0183, just past the end of bone30's bar
		// at x 8, so this short block turns the corner from that bar toward the upright below.
		setRotationAngle(shape39_19_r2, 0.0F, 0.0F, 0.5672F);
		shape39_19_r2.field_78804_l.add(new ModelBox(shape39_19_r2, 130, 120, -1.0F, -1.5F, -1.0F, 2, 3, 2, 0.0F, false));

		bone32 = new ModelRenderer(this);
		bone32.func_78793_a(0.0F, 0.0F, 0.0F);
		bone31.func_78792_a(bone32);
		bone32.field_78804_l.add(new ModelBox(bone32, 68, 120, 3.0F, -15.0F, -12.0F, 5, 2, 2, 0.0F, false));
		bone32.field_78804_l.add(new ModelBox(bone32, 128, 19, 8.0F, -13.0F, -12.0F, 2, 4, 2, 0.0F, false));

		shape2_6_r3 = new ModelRenderer(this);
		shape2_6_r3.func_78793_a(7.85F, -9.0F, -10.875F);
		bone32.func_78792_a(shape2_6_r3);
		setRotationAngle(shape2_6_r3, 0.0F, 0.0F, 0.0873F);
		shape2_6_r3.field_78804_l.add(new ModelBox(shape2_6_r3, 50, 126, 0.0756F, -1.8631F, -1.125F, 2, 4, 2, 0.0F, false));

		// Attached to bone22 directly, not through bone27, so it keeps bone22's offset. With its
		// own (0, 0.5, 6) it pivots at body (2.6667, -12, 6), and the box at x -3.6667 starts at
		// body x -1, the spine's +x edge.
		bone23 = new ModelRenderer(this);
		bone23.func_78793_a(0.0F, 0.5F, 6.0F);
		bone22.func_78792_a(bone23);
		setRotationAngle(bone23, 0.2182F, 0.0F, 0.0F);
		bone23.field_78804_l.add(new ModelBox(bone23, 14, 107, -3.6667F, -2.5F, 0.0F, 5, 3, 4, 0.0F, false));
		bone23.field_78804_l.add(new ModelBox(bone23, 118, 70, -3.6667F, -0.5F, 0.0F, 2, 3, 4, 0.0F, false));

		shape2_8_r1 = new ModelRenderer(this);
		shape2_8_r1.func_78793_a(2.1333F, 1.5F, 2.0F);
		bone23.func_78792_a(shape2_8_r1);
		setRotationAngle(shape2_8_r1, -0.1298F, 0.0262F, -0.1354F);
		shape2_8_r1.field_78804_l.add(new ModelBox(shape2_8_r1, 56, 114, -1.0F, -3.0F, -2.0F, 2, 5, 4, 0.0F, false));

		shape2_8_r2 = new ModelRenderer(this);
		shape2_8_r2.func_78793_a(2.3333F, 4.0F, 3.0F);
		bone23.func_78792_a(shape2_8_r2);
		setRotationAngle(shape2_8_r2, 0.1309F, 0.0F, 0.0F);
		shape2_8_r2.field_78804_l.add(new ModelBox(shape2_8_r2, 68, 105, -1.0F, -1.5F, -1.0F, 1, 4, 2, 0.0F, false));

		bone16 = new ModelRenderer(this);
		bone16.func_78793_a(-8.0F, 8.0F, 5.25F);
		boodyy.func_78792_a(bone16);

		leg2 = new ModelRenderer(this);
		leg2.func_78793_a(0.0F, 0.0F, -15.0F);
		bone16.func_78792_a(leg2);

		// Side frame on the -x side, pivoted 21.0358 out and 17.2063 up from the body pivot. Its
		// mirror bone18 at x 17.0358 sits the same 19.0358 on the other side of body x -2.
		bone17 = new ModelRenderer(this);
		bone17.func_78793_a(-21.0358F, -17.2063F, -1.764F);
		boodyy.func_78792_a(bone17);

		cube_r11 = new ModelRenderer(this);
		cube_r11.func_78793_a(-21.9642F, -4.0437F, -8.986F);
		bone17.func_78792_a(cube_r11);
		setRotationAngle(cube_r11, 0.0F, 0.0F, 0.1745F);
		// Zero height makes this a flat 36 by 20 sheet. Pivot x -21.0358 + (-21.9642) = -43, so
		// before its 0.1745 rad (10°) roll the sheet spans body x -44 to -8. The mirror cube_r12
		// spans 4 to 40, and both ranges centre on body x -2.
		cube_r11.field_78804_l.add(new ModelBox(cube_r11, 0, 0, -1.0F, 0.0F, -1.0F, 36, 0, 20, 0.0F, false));

		bone6 = new ModelRenderer(this);
		bone6.func_78793_a(0.0F, 0.0F, 0.0F);
		bone17.func_78792_a(bone6);
		// Yaw of 0.3491 rad (20°) and roll of 0.1745 rad (10°) about the frame pivot, since this
		// group's own pivot is zero. bone19 uses the same angles negated.
		setRotationAngle(bone6, 0.0F, 0.3491F, 0.1745F);
		// Inflate of 0.3 thickens this bar to about 2.6 on each axis without changing its texture
		// layout.
		bone6.field_78804_l.add(new ModelBox(bone6, 0, 67, -6.0226F, -0.7273F, -9.736F, 2, 2, 13, 0.3F, false));

		shape91_r1 = new ModelRenderer(this);
		shape91_r1.func_78793_a(1.1775F, 0.7727F, -4.736F);
		bone6.func_78792_a(shape91_r1);
		setRotationAngle(shape91_r1, 0.0F, -0.8727F, 0.0F);
		shape91_r1.field_78804_l.add(new ModelBox(shape91_r1, 84, 54, -7.5F, -1.5F, -1.0F, 13, 2, 2, 0.0F, false));

		shape92_r1 = new ModelRenderer(this);
		shape92_r1.func_78793_a(-20.0426F, -0.2273F, -5.086F);
		bone6.func_78792_a(shape92_r1);
		setRotationAngle(shape92_r1, 0.0F, 0.9599F, 0.0F);
		// The short bars here set only a Y angle, so they fan out in bone6's plane from different
		// pivots. Each twin in bone19 negates pivot x and angle and flips the box x range, for
		// example -8.5 to -3.5 here against 3.5 to 8.5 in shape92_r5.
		shape92_r1.field_78804_l.add(new ModelBox(shape92_r1, 28, 124, -8.5F, -0.5F, -1.0F, 5, 1, 2, 0.0F, false));

		shape92_r2 = new ModelRenderer(this);
		shape92_r2.func_78793_a(-21.0426F, -0.2273F, -3.086F);
		bone6.func_78792_a(shape92_r2);
		setRotationAngle(shape92_r2, 0.0F, 0.6981F, 0.0F);
		shape92_r2.field_78804_l.add(new ModelBox(shape92_r2, 110, 111, -1.5F, -0.5F, -1.0F, 8, 1, 2, 0.0F, false));

		shape92_r3 = new ModelRenderer(this);
		shape92_r3.func_78793_a(-11.0426F, -0.2273F, -8.586F);
		bone6.func_78792_a(shape92_r3);
		setRotationAngle(shape92_r3, 0.0F, 0.3054F, 0.0F);
		shape92_r3.field_78804_l.add(new ModelBox(shape92_r3, 84, 40, -5.5F, -0.5F, -1.0F, 14, 2, 2, 0.0F, false));

		shape93_r1 = new ModelRenderer(this);
		shape93_r1.func_78793_a(-14.0426F, -0.2273F, 4.414F);
		bone6.func_78792_a(shape93_r1);
		setRotationAngle(shape93_r1, 0.0F, 1.0908F, 0.0F);
		shape93_r1.field_78804_l.add(new ModelBox(shape93_r1, 84, 68, 3.5F, -0.5F, -1.0F, 12, 1, 2, 0.0F, false));

		shape92_r4 = new ModelRenderer(this);
		shape92_r4.func_78793_a(-13.2926F, -0.2273F, 4.414F);
		bone6.func_78792_a(shape92_r4);
		setRotationAngle(shape92_r4, 0.0F, 1.309F, 0.0F);
		shape92_r4.field_78804_l.add(new ModelBox(shape92_r4, 50, 123, -1.5F, -0.5F, -1.0F, 5, 1, 2, 0.0F, false));

		shape93_2_r1 = new ModelRenderer(this);
		shape93_2_r1.func_78793_a(-3.5481F, 0.2727F, 5.4866F);
		bone6.func_78792_a(shape93_2_r1);
		setRotationAngle(shape93_2_r1, 0.0F, 0.48F, 0.0F);
		shape93_2_r1.field_78804_l.add(new ModelBox(shape93_2_r1, 96, 114, -0.5F, -0.5F, -3.0F, 1, 1, 6, 0.3F, false));

		shape90_r1 = new ModelRenderer(this);
		shape90_r1.func_78793_a(7.1074F, 0.2727F, 0.014F);
		bone6.func_78792_a(shape90_r1);
		setRotationAngle(shape90_r1, 0.0F, -0.0436F, 0.0F);
		shape90_r1.field_78804_l.add(new ModelBox(shape90_r1, 84, 48, -3.5F, -1.5F, -2.0F, 11, 3, 3, 0.0F, false));

		bone18 = new ModelRenderer(this);
		bone18.func_78793_a(17.0358F, -17.2063F, -1.764F);
		boodyy.func_78792_a(bone18);

		cube_r12 = new ModelRenderer(this);
		cube_r12.func_78793_a(21.9642F, -4.0437F, -8.986F);
		bone18.func_78792_a(cube_r12);
		setRotationAngle(cube_r12, 0.0F, 0.0F, -0.1745F);
		// Range -35 to 1 reflects cube_r11's -1 to 35 about the pivot, and the roll has the
		// opposite sign.
		cube_r12.field_78804_l.add(new ModelBox(cube_r12, 0, 20, -35.0F, 0.0F, -1.0F, 36, 0, 20, 0.0F, false));

		bone19 = new ModelRenderer(this);
		bone19.func_78793_a(0.0F, 0.0F, 0.0F);
		bone18.func_78792_a(bone19);
		setRotationAngle(bone19, 0.0F, -0.3491F, -0.1745F);
		bone19.field_78804_l.add(new ModelBox(bone19, 30, 73, 4.0226F, -0.7273F, -9.736F, 2, 2, 13, 0.3F, false));

		shape91_r2 = new ModelRenderer(this);
		shape91_r2.func_78793_a(-1.1775F, 0.7727F, -4.736F);
		bone19.func_78792_a(shape91_r2);
		setRotationAngle(shape91_r2, 0.0F, 0.8727F, 0.0F);
		shape91_r2.field_78804_l.add(new ModelBox(shape91_r2, 84, 64, -5.5F, -1.5F, -1.0F, 13, 2, 2, 0.0F, false));

		shape92_r5 = new ModelRenderer(this);
		shape92_r5.func_78793_a(20.0426F, -0.2273F, -5.086F);
		bone19.func_78792_a(shape92_r5);
		setRotationAngle(shape92_r5, 0.0F, -0.9599F, 0.0F);
		shape92_r5.field_78804_l.add(new ModelBox(shape92_r5, 78, 125, 3.5F, -0.5F, -1.0F, 5, 1, 2, 0.0F, false));

		shape92_r6 = new ModelRenderer(this);
		shape92_r6.func_78793_a(21.0426F, -0.2273F, -3.086F);
		bone19.func_78792_a(shape92_r6);
		setRotationAngle(shape92_r6, 0.0F, -0.6981F, 0.0F);
		shape92_r6.field_78804_l.add(new ModelBox(shape92_r6, 112, 16, -6.5F, -0.5F, -1.0F, 8, 1, 2, 0.0F, false));

		shape92_r7 = new ModelRenderer(this);
		shape92_r7.func_78793_a(11.0426F, -0.2273F, -8.586F);
		bone19.func_78792_a(shape92_r7);
		setRotationAngle(shape92_r7, 0.0F, -0.3054F, 0.0F);
		shape92_r7.field_78804_l.add(new ModelBox(shape92_r7, 84, 44, -8.5F, -0.5F, -1.0F, 14, 2, 2, 0.0F, false));

		shape92_r8 = new ModelRenderer(this);
		shape92_r8.func_78793_a(13.2926F, -0.2273F, 4.414F);
		bone19.func_78792_a(shape92_r8);
		setRotationAngle(shape92_r8, 0.0F, -1.309F, 0.0F);
		shape92_r8.field_78804_l.add(new ModelBox(shape92_r8, 64, 124, -3.5F, -0.5F, -1.0F, 5, 1, 2, 0.0F, false));

		shape93_2_r2 = new ModelRenderer(this);
		shape93_2_r2.func_78793_a(3.5481F, 0.2727F, 5.4866F);
		bone19.func_78792_a(shape93_2_r2);
		setRotationAngle(shape93_2_r2, 0.0F, -0.48F, 0.0F);
		shape93_2_r2.field_78804_l.add(new ModelBox(shape93_2_r2, 116, 39, -0.5F, -0.5F, -3.0F, 1, 1, 6, 0.3F, false));

		shape90_r2 = new ModelRenderer(this);
		shape90_r2.func_78793_a(-7.1074F, 0.2727F, 0.014F);
		bone19.func_78792_a(shape90_r2);
		setRotationAngle(shape90_r2, 0.0F, 0.0436F, 0.0F);
		shape90_r2.field_78804_l.add(new ModelBox(shape90_r2, 84, 58, -7.5F, -1.5F, -2.0F, 11, 3, 3, 0.0F, false));

		shape93_r2 = new ModelRenderer(this);
		shape93_r2.func_78793_a(14.0426F, -0.2273F, 4.414F);
		bone19.func_78792_a(shape93_r2);
		setRotationAngle(shape93_r2, 0.0F, -1.0908F, 0.0F);
		// Box x -15.5 to -3.5 reflects shape93_r1's 3.5 to 15.5, with pivot x and Y angle negated.
		shape93_r2.field_78804_l.add(new ModelBox(shape93_r2, 86, 86, -15.5F, -0.5F, -1.0F, 12, 1, 2, 0.0F, false));

		// Holds the mirror images of the rib groups and the front blocks. Its x of -4 combines
		// with bone20 and bone24 to a net (0, -0.5, 0), so a child pivot at x -7.25 lands at body
		// -7.25 while its twin under bone27 lands at 3.25. Both are 5.25 from body x -2.
		boodyy2 = new ModelRenderer(this);
		boodyy2.func_78793_a(-4.0F, 0.0F, 0.0F);
		boodyy.func_78792_a(boodyy2);

		cube_r13 = new ModelRenderer(this);
		cube_r13.func_78793_a(3.5F, -14.0F, -18.65F);
		boodyy2.func_78792_a(cube_r13);
		// Three small blocks turned about Y by -1.0908, -2.7053 and -0.3054 rad. nk holds their
		// mirrors with the signs flipped; for example this one sits at body x 3.5 - 4 = -0.5, and
		// cube_r23 sits at -3 - 0.5 = -3.5, both 1.5 from body x -2 at z -18.65.
		setRotationAngle(cube_r13, 0.0F, -1.0908F, 0.0F);
		cube_r13.field_78804_l.add(new ModelBox(cube_r13, 130, 42, 1.0F, -2.0F, -1.0F, 3, 2, 2, 0.0F, false));

		cube_r14 = new ModelRenderer(this);
		cube_r14.func_78793_a(4.5779F, -15.0F, -14.7584F);
		boodyy2.func_78792_a(cube_r14);
		setRotationAngle(cube_r14, 0.0F, -2.7053F, 0.0F);
		cube_r14.field_78804_l.add(new ModelBox(cube_r14, 128, 60, -1.5F, -1.0F, -1.0F, 3, 2, 2, 0.0F, false));

		cube_r15 = new ModelRenderer(this);
		cube_r15.func_78793_a(2.5F, -14.0F, -17.65F);
		boodyy2.func_78792_a(cube_r15);
		setRotationAngle(cube_r15, 0.0F, -0.3054F, 0.0F);
		cube_r15.field_78804_l.add(new ModelBox(cube_r15, 128, 52, -1.0F, -2.0F, -1.0F, 3, 2, 2, 0.0F, false));

		bone20 = new ModelRenderer(this);
		bone20.func_78793_a(-2.6667F, -12.5F, 0.0F);
		// bone20 and bone24 cancel to (4, -0.5, 0), the reverse in x of bone22 and bone27, so
		// boodyy2's -4 brings the net to 0.
		boodyy2.func_78792_a(bone20);

		bone24 = new ModelRenderer(this);
		bone24.func_78793_a(6.6667F, 12.0F, 0.0F);
		bone20.func_78792_a(bone24);

		bone26 = new ModelRenderer(this);
		bone26.func_78793_a(0.0F, 0.0F, 0.0F);
		bone24.func_78792_a(bone26);

		shape39_19_r3 = new ModelRenderer(this);
		shape39_19_r3.func_78793_a(-7.25F, -9.5F, -11.025F);
		bone26.func_78792_a(shape39_19_r3);
		setRotationAngle(shape39_19_r3, -0.1106F, -0.0702F, -0.5633F);
		shape39_19_r3.field_78804_l.add(new ModelBox(shape39_19_r3, 118, 130, -3.5492F, 1.0715F, -1.025F, 2, 3, 2, 0.0F, false));

		shape1_20_r3 = new ModelRenderer(this);
		shape1_20_r3.func_78793_a(-7.25F, -9.5F, -11.025F);
		bone26.func_78792_a(shape1_20_r3);
		setRotationAngle(shape1_20_r3, -0.1309F, 0.0F, 0.0F);
		shape1_20_r3.field_78804_l.add(new ModelBox(shape1_20_r3, 118, 97, -0.75F, 3.5F, -0.975F, 5, 2, 2, 0.0F, false));

		bone28 = new ModelRenderer(this);
		bone28.func_78793_a(0.0F, 0.0F, 0.0F);
		bone26.func_78792_a(bone28);

		shape2_6_r4 = new ModelRenderer(this);
		shape2_6_r4.func_78793_a(-7.25F, -9.5F, -11.025F);
		bone28.func_78792_a(shape2_6_r4);
		setRotationAngle(shape2_6_r4, -0.1304F, -0.0114F, -0.0865F);
		shape2_6_r4.field_78804_l.add(new ModelBox(shape2_6_r4, 66, 127, -2.7169F, -1.4173F, -0.975F, 2, 4, 2, 0.0F, false));

		shape2_7_r2 = new ModelRenderer(this);
		shape2_7_r2.func_78793_a(-7.25F, -9.5F, -11.025F);
		bone28.func_78792_a(shape2_7_r2);
		setRotationAngle(shape2_7_r2, -0.1309F, 0.0F, 0.0F);
		shape2_7_r2.field_78804_l.add(new ModelBox(shape2_7_r2, 58, 127, -2.75F, -3.5F, -0.975F, 2, 4, 2, 0.0F, false));
		shape2_7_r2.field_78804_l.add(new ModelBox(shape2_7_r2, 118, 101, -0.75F, -5.5F, -0.975F, 5, 2, 2, 0.0F, false));

		bone33 = new ModelRenderer(this);
		bone33.func_78793_a(0.0F, 0.0F, 5.0F);
		bone24.func_78792_a(bone33);

		bone34 = new ModelRenderer(this);
		bone34.func_78793_a(0.0F, 0.0F, 0.0F);
		bone33.func_78792_a(bone34);
		bone34.field_78804_l.add(new ModelBox(bone34, 82, 121, -8.0F, -6.0F, -12.0F, 5, 2, 2, 0.0F, false));

		shape39_19_r4 = new ModelRenderer(this);
		shape39_19_r4.func_78793_a(-8.0183F, -5.9615F, -11.05F);
		bone34.func_78792_a(shape39_19_r4);
		setRotationAngle(shape39_19_r4, 0.0F, 0.0F, -0.5672F);
		shape39_19_r4.field_78804_l.add(new ModelBox(shape39_19_r4, 130, 125, -1.0F, -1.5F, -1.0F, 2, 3, 2, 0.0F, false));

		bone35 = new ModelRenderer(this);
		bone35.func_78793_a(0.0F, 0.0F, 0.0F);
		bone34.func_78792_a(bone35);
		bone35.field_78804_l.add(new ModelBox(bone35, 96, 121, -8.0F, -15.0F, -12.0F, 5, 2, 2, 0.0F, false));
		bone35.field_78804_l.add(new ModelBox(bone35, 128, 30, -10.0F, -13.0F, -12.0F, 2, 4, 2, 0.0F, false));

		shape2_6_r5 = new ModelRenderer(this);
		shape2_6_r5.func_78793_a(-7.85F, -9.0F, -10.875F);
		bone35.func_78792_a(shape2_6_r5);
		setRotationAngle(shape2_6_r5, 0.0F, 0.0F, -0.0873F);
		shape2_6_r5.field_78804_l.add(new ModelBox(shape2_6_r5, 0, 127, -2.0756F, -1.8631F, -1.125F, 2, 4, 2, 0.0F, false));

		bone42 = new ModelRenderer(this);
		bone42.func_78793_a(0.0F, 0.5F, 6.0F);
		bone20.func_78792_a(bone42);
		setRotationAngle(bone42, 0.2182F, 0.0F, 0.0F);
		bone42.field_78804_l.add(new ModelBox(bone42, 92, 107, -1.3333F, -2.5F, 0.0F, 5, 3, 4, 0.0F, false));
		bone42.field_78804_l.add(new ModelBox(bone42, 118, 77, 1.6667F, -0.5F, 0.0F, 2, 3, 4, 0.0F, false));

		shape2_8_r3 = new ModelRenderer(this);
		shape2_8_r3.func_78793_a(-2.3333F, 4.0F, 3.0F);
		bone42.func_78792_a(shape2_8_r3);
		setRotationAngle(shape2_8_r3, 0.1309F, 0.0F, 0.0F);
		shape2_8_r3.field_78804_l.add(new ModelBox(shape2_8_r3, 132, 94, 0.0F, -1.5F, -1.0F, 1, 4, 2, 0.0F, false));

		shape2_8_r4 = new ModelRenderer(this);
		shape2_8_r4.func_78793_a(-2.1333F, 1.5F, 2.0F);
		bone42.func_78792_a(shape2_8_r4);
		setRotationAngle(shape2_8_r4, -0.1298F, -0.0262F, 0.1354F);
		shape2_8_r4.field_78804_l.add(new ModelBox(shape2_8_r4, 110, 114, -1.0F, -3.0F, -2.0F, 2, 5, 4, 0.0F, false));

		// Mirror of bone21: the same 10 toward the tail, with bone37 and bone38 negating the x
		// offsets of bone70 and bone71.
		bone36 = new ModelRenderer(this);
		bone36.func_78793_a(0.0F, 0.0F, 10.0F);
		boodyy2.func_78792_a(bone36);

		bone37 = new ModelRenderer(this);
		bone37.func_78793_a(-0.0969F, -6.8151F, -0.375F);
		bone36.func_78792_a(bone37);

		shape39_13_r2 = new ModelRenderer(this);
		shape39_13_r2.func_78793_a(-4.6031F, -4.8349F, -10.375F);
		bone37.func_78792_a(shape39_13_r2);
		setRotationAngle(shape39_13_r2, 0.0F, 0.0F, 0.8727F);
		shape39_13_r2.field_78804_l.add(new ModelBox(shape39_13_r2, 40, 132, -2.0F, -3.0F, -1.0F, 2, 3, 2, 0.0F, false));

		bone38 = new ModelRenderer(this);
		bone38.func_78793_a(4.0969F, 6.5651F, 10.375F);
		bone37.func_78792_a(bone38);
		bone38.field_78804_l.add(new ModelBox(bone38, 122, 7, -8.0F, -15.0F, -22.0F, 5, 2, 2, 0.0F, false));
		bone38.field_78804_l.add(new ModelBox(bone38, 128, 46, -10.0F, -13.0F, -22.0F, 2, 4, 2, 0.0F, false));

		shape2_6_r6 = new ModelRenderer(this);
		shape2_6_r6.func_78793_a(-7.65F, -9.5F, -20.775F);
		bone38.func_78792_a(shape2_6_r6);
		setRotationAngle(shape2_6_r6, 0.0F, 0.0F, -0.3927F);
		shape2_6_r6.field_78804_l.add(new ModelBox(shape2_6_r6, 24, 127, -2.0756F, -1.8631F, -1.125F, 2, 4, 2, 0.0F, false));

		shape1_20_r4 = new ModelRenderer(this);
		shape1_20_r4.func_78793_a(-6.95F, -10.1F, -20.875F);
		bone38.func_78792_a(shape1_20_r4);
		setRotationAngle(shape1_20_r4, 0.0F, 0.0F, 0.4363F);
		shape1_20_r4.field_78804_l.add(new ModelBox(shape1_20_r4, 122, 3, -0.75F, 1.5F, -1.125F, 5, 2, 2, 0.0F, false));

		// Front cluster below the neck, tilted 0.9599 rad (55°) about body (-3.5, -8, -15.75). The
		// part bone43 under nk carries the same tilt at body (-0.5, -8, -15.75), the reflection
		// about x -2.
		bone41 = new ModelRenderer(this);
		bone41.func_78793_a(-3.5F, -8.0F, -15.75F);
		boodyy.func_78792_a(bone41);
		setRotationAngle(bone41, 0.9599F, 0.0F, 0.0F);

		cube_r16 = new ModelRenderer(this);
		cube_r16.func_78793_a(1.5F, 1.663F, 4.6819F);
		bone41.func_78792_a(cube_r16);
		setRotationAngle(cube_r16, -0.3622F, 0.7519F, -0.2533F);
		cube_r16.field_78804_l.add(new ModelBox(cube_r16, 132, 15, 0.1494F, -2.9653F, -6.0385F, 2, 2, 2, 0.0F, false));

		cube_r17 = new ModelRenderer(this);
		cube_r17.func_78793_a(1.5F, 1.163F, 2.6819F);
		bone41.func_78792_a(cube_r17);
		// The ±1.5708 rad angles are quarter turns (90°). Combined with the 1.309 rad (75°) middle
		// angle they reorient the box rather than just tilting it. cube_r24 mirrors this part as
		// (-1.5708, -1.309, 1.5708) with pivot x -1.5.
		setRotationAngle(cube_r17, -1.5708F, 1.309F, -1.5708F);
		cube_r17.field_78804_l.add(new ModelBox(cube_r17, 110, 123, -2.1245F, -2.9653F, -3.5F, 2, 2, 3, 0.0F, false));

		cube_r18 = new ModelRenderer(this);
		cube_r18.func_78793_a(1.5F, 1.163F, 2.6819F);
		bone41.func_78792_a(cube_r18);
		setRotationAngle(cube_r18, -0.2618F, 0.0F, 0.0F);
		// The two boxes span -4.5 to -2.5 and 2.5 to 4.5, symmetric about this pivot. Its x of 1.5
		// plus bone41's -3.5 is body x -2, the centre line.
		cube_r18.field_78804_l.add(new ModelBox(cube_r18, 126, 25, -4.5F, -2.9653F, -2.8755F, 2, 2, 3, 0.0F, false));
		cube_r18.field_78804_l.add(new ModelBox(cube_r18, 14, 126, 2.5F, -2.9653F, -2.8755F, 2, 2, 3, 0.0F, false));

		cube_r19 = new ModelRenderer(this);
		cube_r19.func_78793_a(1.5F, 1.663F, 4.6819F);
		bone41.func_78792_a(cube_r19);
		setRotationAngle(cube_r19, -0.3622F, -0.7519F, 0.2533F);
		cube_r19.field_78804_l.add(new ModelBox(cube_r19, 92, 103, -2.1494F, -2.9653F, -6.0385F, 2, 2, 2, 0.0F, false));

		cube_r20 = new ModelRenderer(this);
		cube_r20.func_78793_a(1.5F, 1.663F, 4.6819F);
		bone41.func_78792_a(cube_r20);
		setRotationAngle(cube_r20, -0.2618F, 0.0F, 0.0F);
		cube_r20.field_78804_l.add(new ModelBox(cube_r20, 0, 123, -2.5F, -2.9653F, -5.8755F, 5, 2, 2, 0.0F, false));

		// Tail root at body z 28.25, past the last cross piece at z 16. Its 0.0873 rad (5°) droop
		// is applied before each segment's own X tilt. The tail5 segments at 0.3054 rad (17.5°)
		// therefore end up 22.5° from this root's parent frame.
		taill = new ModelRenderer(this);
		taill.func_78793_a(-3.0F, -5.0F, 28.25F);
		boodyy.func_78792_a(taill);
		setRotationAngle(taill, 0.0873F, 0.0F, 0.0F);

		tail5_r1 = new ModelRenderer(this);
		tail5_r1.func_78793_a(1.0F, -2.721F, 8.5628F);
		taill.func_78792_a(tail5_r1);
		setRotationAngle(tail5_r1, 0.3054F, 0.0F, 0.0F);
		// Flat fin plates 1 thick. The plate is 8 wide over z 3 to 5 and then narrows to 6 over z
		// 5 to 9, all in the tilted segment's frame.
		tail5_r1.field_78804_l.add(new ModelBox(tail5_r1, 30, 67, -3.0F, -0.5F, 5.0F, 6, 1, 4, 0.0F, false));
		tail5_r1.field_78804_l.add(new ModelBox(tail5_r1, 112, 0, -4.0F, -0.5F, 3.0F, 8, 1, 2, 0.0F, false));

		tail5_r2 = new ModelRenderer(this);
		tail5_r2.func_78793_a(1.0F, -2.221F, 8.5628F);
		taill.func_78792_a(tail5_r2);
		setRotationAngle(tail5_r2, 0.3054F, 0.0F, 0.0F);
		// A 14-long rod from z -4 to 10 about its pivot, forming the tail's tilted outer section.
		tail5_r2.field_78804_l.add(new ModelBox(tail5_r2, 52, 57, -1.0F, -1.5F, -4.0F, 2, 2, 14, 0.0F, false));

		tail4_r1 = new ModelRenderer(this);
		tail4_r1.func_78793_a(1.0F, -1.421F, 8.7628F);
		taill.func_78792_a(tail4_r1);
		setRotationAngle(tail4_r1, 0.0873F, 0.0F, 0.0F);
		tail4_r1.field_78804_l.add(new ModelBox(tail4_r1, 82, 114, -1.0F, -1.5F, -9.0F, 2, 2, 5, 0.0F, false));

		// The first tail section tilts up 0.1309 rad (7.5°) against the root's droop, so it sits
		// 2.5° above the body's frame.
		tail3_r1 = new ModelRenderer(this);
		tail3_r1.func_78793_a(1.0F, -1.5632F, -3.6358F);
		taill.func_78792_a(tail3_r1);
		setRotationAngle(tail3_r1, -0.1309F, 0.0F, 0.0F);
		tail3_r1.field_78804_l.add(new ModelBox(tail3_r1, 26, 88, -1.0F, -1.0F, -4.0F, 2, 2, 8, 0.0F, false));

		bone8 = new ModelRenderer(this);
		bone8.func_78793_a(9.0F, -8.0F, 19.0F);
		taill.func_78792_a(bone8);
		setRotationAngle(bone8, 0.0F, -0.0873F, 0.0F);

		bone7 = new ModelRenderer(this);
		bone7.func_78793_a(1.0F, -6.0F, 3.0F);
		taill.func_78792_a(bone7);
		setRotationAngle(bone7, 0.1309F, 0.0F, 0.0F);

		bone9 = new ModelRenderer(this);
		bone9.func_78793_a(2.0F, 0.0F, 0.0F);
		taill.func_78792_a(bone9);
		setRotationAngle(bone9, 0.0873F, 0.0F, 0.0F);

		bone10 = new ModelRenderer(this);
		bone10.func_78793_a(-9.0F, -8.0F, 19.0F);
		bone9.func_78792_a(bone10);
		setRotationAngle(bone10, 0.0F, 0.0873F, 0.0F);

		// Neck root on the body at (-3, -14, -16.75). Its blocks mirror the boodyy2 set about body
		// x -2; for example cube_r21 at -3 - 1.5779 = -4.5779 pairs with cube_r14 at -4 + 4.5779 =
		// 0.5779.
		nk = new ModelRenderer(this);
		nk.func_78793_a(-3.0F, -14.0F, -16.75F);
		boodyy.func_78792_a(nk);

		cube_r21 = new ModelRenderer(this);
		cube_r21.func_78793_a(-1.5779F, -1.0F, 1.9916F);
		nk.func_78792_a(cube_r21);
		setRotationAngle(cube_r21, 0.0F, 2.7053F, 0.0F);
		cube_r21.field_78804_l.add(new ModelBox(cube_r21, 130, 80, -1.5F, -1.0F, -1.0F, 3, 2, 2, 0.0F, false));

		cube_r22 = new ModelRenderer(this);
		cube_r22.func_78793_a(0.5F, 0.0F, -0.9F);
		nk.func_78792_a(cube_r22);
		setRotationAngle(cube_r22, 0.0F, 0.3054F, 0.0F);
		cube_r22.field_78804_l.add(new ModelBox(cube_r22, 128, 56, -2.0F, -2.0F, -1.0F, 3, 2, 2, 0.0F, false));

		cube_r23 = new ModelRenderer(this);
		cube_r23.func_78793_a(-0.5F, 0.0F, -1.9F);
		nk.func_78792_a(cube_r23);
		setRotationAngle(cube_r23, 0.0F, 1.0908F, 0.0F);
		cube_r23.field_78804_l.add(new ModelBox(cube_r23, 128, 64, -4.0F, -2.0F, -1.0F, 3, 2, 2, 0.0F, false));

		// bone40 and bone43 together move (2.5, 6, 1) from nk, placing bone43's pivot at body
		// (-0.5, -8, -15.75).
		bone40 = new ModelRenderer(this);
		bone40.func_78793_a(2.5F, 4.0F, -1.0F);
		nk.func_78792_a(bone40);

		bone43 = new ModelRenderer(this);
		bone43.func_78793_a(0.0F, 2.0F, 2.0F);
		bone40.func_78792_a(bone43);
		setRotationAngle(bone43, 0.9599F, 0.0F, 0.0F);

		cube_r24 = new ModelRenderer(this);
		cube_r24.func_78793_a(-1.5F, 1.163F, 2.6819F);
		bone43.func_78792_a(cube_r24);
		setRotationAngle(cube_r24, -1.5708F, -1.309F, 1.5708F);
		cube_r24.field_78804_l.add(new ModelBox(cube_r24, 92, 125, 0.1245F, -2.9653F, -3.5F, 2, 2, 3, 0.0F, false));

		// Rear leg root on the +x side. Its z of 6.6667 lies toward the tail because the skull is
		// at negative z. The pieces stack downward: the upper block at y 1.8333, the shin at
		// 8.8333 and the foot pivot at 13.3333 with a box 2 high. The foot bottom is 8.6667 +
		// 13.3333 + 2 = 24, which holds for all four legs, so any change to a leg pivot must be
		// offset in its children.
		leg1 = new ModelRenderer(this);
		leg1.func_78793_a(4.0F, 8.6667F, 6.6667F);

		leg4_r1 = new ModelRenderer(this);
		leg4_r1.func_78793_a(0.0F, 1.8333F, 0.8333F);
		leg1.func_78792_a(leg4_r1);
		// A forward tilt of 0.2618 rad (15°) here and a back tilt of 0.2182 rad (12.5°) on the
		// shin give the leg a fixed bend. The animation turns the whole root on top of it.
		setRotationAngle(leg4_r1, 0.2618F, 0.0F, 0.0F);
		leg4_r1.field_78804_l.add(new ModelBox(leg4_r1, 112, 25, -2.0F, -2.5F, -1.5F, 4, 5, 3, 0.0F, false));

		leg3_r1 = new ModelRenderer(this);
		leg3_r1.func_78793_a(0.0F, 8.8333F, 0.8333F);
		leg1.func_78792_a(leg3_r1);
		setRotationAngle(leg3_r1, -0.2182F, 0.0F, 0.0F);
		leg3_r1.field_78804_l.add(new ModelBox(leg3_r1, 46, 88, -2.0F, -5.5F, -1.5F, 4, 11, 3, 0.0F, false));

		shape72_3 = new ModelRenderer(this);
		shape72_3.func_78793_a(-3.0F, 13.3333F, -1.6667F);
		leg1.func_78792_a(shape72_3);
		shape72_3.field_78804_l.add(new ModelBox(shape72_3, 90, 80, 1.0F, 0.0F, -1.0F, 4, 2, 4, 0.0F, false));

		// Rear leg on the -x side. Its foot covers model x -3 + 2 + (-5 to -1) = -6 to -2, the
		// reflection of leg1's foot at 4 - 3 + (1 to 5) = 2 to 6.
		leg3 = new ModelRenderer(this);
		leg3.func_78793_a(-3.0F, 9.6667F, 7.6667F);

		leg4_r2 = new ModelRenderer(this);
		leg4_r2.func_78793_a(-1.0F, 0.8333F, -0.1667F);
		leg3.func_78792_a(leg4_r2);
		setRotationAngle(leg4_r2, 0.2618F, 0.0F, 0.0F);
		leg4_r2.field_78804_l.add(new ModelBox(leg4_r2, 68, 112, -2.0F, -2.5F, -1.5F, 4, 5, 3, 0.0F, false));

		leg3_r2 = new ModelRenderer(this);
		leg3_r2.func_78793_a(-1.0F, 7.8333F, -0.1667F);
		leg3.func_78792_a(leg3_r2);
		setRotationAngle(leg3_r2, -0.2182F, 0.0F, 0.0F);
		leg3_r2.field_78804_l.add(new ModelBox(leg3_r2, 86, 89, -2.0F, -5.5F, -1.5F, 4, 11, 3, 0.0F, false));

		shape72_2 = new ModelRenderer(this);
		shape72_2.func_78793_a(2.0F, 12.3333F, -2.6667F);
		leg3.func_78792_a(shape72_2);
		shape72_2.field_78804_l.add(new ModelBox(shape72_2, 112, 33, -5.0F, 0.0F, -1.0F, 4, 2, 4, 0.0F, false));

		// Front leg on the +x side. The fractional y 11.4986 and the children's 1.0014, 6.0014 and
		// 10.5014 add back to whole numbers 12.5, 17.5 and 22.
		leg4 = new ModelRenderer(this);
		leg4.func_78793_a(3.0F, 11.4986F, -8.9384F);

		leg4_r3 = new ModelRenderer(this);
		leg4_r3.func_78793_a(1.0F, 1.0014F, 0.6884F);
		leg4.func_78792_a(leg4_r3);
		setRotationAngle(leg4_r3, 0.2618F, 0.0F, 0.0F);
		leg4_r3.field_78804_l.add(new ModelBox(leg4_r3, 14, 114, -2.0F, -2.5F, -1.5F, 4, 5, 3, 0.0F, false));

		leg3_r3 = new ModelRenderer(this);
		leg3_r3.func_78793_a(1.0F, 6.0014F, 0.4384F);
		leg4.func_78792_a(leg3_r3);
		setRotationAngle(leg3_r3, -0.1309F, 0.0F, 0.0F);
		leg3_r3.field_78804_l.add(new ModelBox(leg3_r3, 60, 92, -2.0F, -4.5F, -1.5F, 4, 10, 3, 0.0F, false));

		shape72_4 = new ModelRenderer(this);
		shape72_4.func_78793_a(-2.0F, 10.5014F, -1.0616F);
		leg4.func_78792_a(shape72_4);
		shape72_4.field_78804_l.add(new ModelBox(shape72_4, 112, 19, 1.0F, 0.0F, -2.0F, 4, 2, 4, 0.0F, false));

		// Front leg on the -x side, built through an extra child leg8 set 10 lower, whose pieces
		// climb back with negative y. The upper block lands at 11.5 + 10 - 9 = 12.5 and the shin
		// at 11.5 + 10 - 4 = 17.5, matching leg4, while the swing still turns about leg5's pivot
		// at y 11.5.
		leg5 = new ModelRenderer(this);
		leg5.func_78793_a(-3.0F, 11.5F, -8.25F);

		leg8 = new ModelRenderer(this);
		leg8.func_78793_a(2.0F, 10.0F, 0.0F);
		leg5.func_78792_a(leg8);

		leg4_r4 = new ModelRenderer(this);
		leg4_r4.func_78793_a(-3.0F, -9.0F, 0.0F);
		leg8.func_78792_a(leg4_r4);
		setRotationAngle(leg4_r4, 0.2618F, 0.0F, 0.0F);
		leg4_r4.field_78804_l.add(new ModelBox(leg4_r4, 42, 114, -2.0F, -2.5F, -1.5F, 4, 5, 3, 0.0F, false));

		leg3_r4 = new ModelRenderer(this);
		leg3_r4.func_78793_a(-3.0F, -4.0F, -0.25F);
		leg8.func_78792_a(leg3_r4);
		setRotationAngle(leg3_r4, -0.1309F, 0.0F, 0.0F);
		leg3_r4.field_78804_l.add(new ModelBox(leg3_r4, 0, 95, -2.0F, -4.5F, -1.5F, 4, 10, 3, 0.0F, false));

		shape72_5 = new ModelRenderer(this);
		shape72_5.func_78793_a(0.0F, 0.5F, -1.75F);
		leg8.func_78792_a(shape72_5);
		// The foot spans leg8 x -5 to -1, which is model x -6 to -2 after leg8's 2 and leg5's -3.
		// That reflects leg4's foot at 2 to 6.
		shape72_5.field_78804_l.add(new ModelBox(shape72_5, 112, 48, -5.0F, 0.0F, -2.0F, 4, 2, 4, 0.0F, false));
	}

	/**
	 * Drawing entry point. It poses the moving parts first, then draws each root. Every other part
	 * is reached only as a child of head, boodyy or leg5. Without the first call the head and legs
	 * would keep the angles set by the previous call.
	 */
	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		// Each root draws its children recursively with the same scale, so one call per root
		// covers the whole tree.
		head.func_78785_a(scale);
		boodyy.func_78785_a(scale);
		leg1.func_78785_a(scale);
		leg3.func_78785_a(scale);
		leg4.func_78785_a(scale);
		leg5.func_78785_a(scale);

	}

	/**
	 * Writes all three angles, in radians, replacing earlier values. In this model it is called
	 * only while building the tree; the moving angles are written directly by the animation.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}

	/**
	 * Recomputes head X and Y and each leg root's X angle from the inputs on every call. It
	 * touches no other part, so every other angle keeps its constructor value. The entity argument
	 * does not affect the result.
	 */
	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scale, Entity entity) {

		// About 57.2958. Dividing the degree inputs by it gives radians; for example, a head pitch
		// of 30 becomes 0.5236 rad.
		float degreesPerRadian = 180.0F / (float) Math.PI;

		// Only X and Y are set, and head Z stays 0. Any X or Y angle given to head in the
		// constructor would be overwritten here.
		head.field_78795_f = headPitch / degreesPerRadian;
		head.field_78796_g = netHeadYaw / degreesPerRadian;

		// Peak swing in radians per unit of limbSwingAmount. At limbSwing 0 and amount 1, leg1
		// gets cos(0) * 1.4 = 1.4 rad (about 80°) and leg3 gets cos(π) * 1.4 = -1.4.
		float f6 = 1.4F;
		// The factor 0.6662 sets the stride rate: the library cosine repeats every 2π / 0.6662 ≈
		// 9.43 units of limbSwing. An amount of 0 holds every leg at 0 whatever limbSwing is.
		this.leg1.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * f6 * limbSwingAmount;
		// Adding π flips the sign, so leg3 and leg4 always swing opposite to leg1 and leg5. The
		// in-phase pairs are diagonal: leg1 (rear, +x) with leg5 (front, -x), and leg3 (rear, -x)
		// with leg4 (front, +x).
		this.leg3.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * f6 * limbSwingAmount;
		this.leg4.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float) Math.PI) * f6 * limbSwingAmount;
		// Same phase as leg1. With the two lines above, the four writes fully define the gait, so
		// reordering them changes nothing.
		this.leg5.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * f6 * limbSwingAmount;
	}
}
