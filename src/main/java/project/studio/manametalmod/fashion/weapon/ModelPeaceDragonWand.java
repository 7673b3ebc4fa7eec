/*
 * Builds a box model of a staff and draws it, with two parts spun by a shared client-side angle.
 * The constructor lays out every box and hangs cube_r1 and bone3 under bone2, so render only draws
 * the four top-level parts. Each render call draws first, then writes EventPlayerClient.rotateY
 * into the yaw of core and the negated value into core2, so the two turn in opposite directions.
 * The two offset methods set OpenGL translate, scale and rotations for third-person and
 * first-person holding.
 */
package project.studio.manametalmod.fashion.weapon;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.event.EventPlayerClient;
import project.studio.manametalmod.model.ModelBox;

public class ModelPeaceDragonWand extends IModelWeaponBase {
	private final ModelRenderer core;
	private final ModelRenderer bone;
	private final ModelRenderer bone2;
	/**
	 * cube_r1 and bone3 are children of bone2, so they are drawn through bone2 rather than
	 * directly in render.
	 */
	private final ModelRenderer cube_r1;
	private final ModelRenderer bone3;
	private final ModelRenderer core2;

	public ModelPeaceDragonWand() {
		// The texture sheet is 64 by 64, and every box's texture offset below points into that
		// sheet.
		this.field_78090_t = 64;
		this.field_78089_u = 64;

		this.core = new ModelRenderer(this);
		// core pivots at y -17.75, the same point as core2, so both spin about one vertical axis.
		// Its tallest box spans -4.5 to 4.5 from there, which puts it between bone's rings at
		// about y -12 and -25.5.
		this.core.func_78793_a(0.0F, -17.75F, 0.0F);
		this.core.field_78804_l.add(new ModelBox(core, 8, 32, -2.0F, -2.5F, -2.0F, 4, 5, 4, 0.0F, false));
		this.core.field_78804_l.add(new ModelBox(core, 24, 32, -1.0F, -3.5F, -1.0F, 2, 7, 2, 0.5F, false));
		this.core.field_78804_l.add(new ModelBox(core, 32, 21, -1.0F, -4.5F, -1.0F, 2, 9, 2, 0.0F, false));

		this.bone = new ModelRenderer(this);
		// The 36-tall shaft box starts at this pivot (y 24) and rises to y -12. The rings at -36
		// and -49.5 land at y -12 and -25.5.
		this.bone.func_78793_a(0.0F, 24.0F, 0.0F);
		this.bone.field_78804_l.add(new ModelBox(bone, 0, 0, -1.0F, -36.0F, -1.0F, 2, 36, 2, -0.25F, false));
		this.bone.field_78804_l.add(new ModelBox(bone, 32, 0, -2.0F, -3.75F, -2.0F, 4, 5, 4, -0.75F, false));
		this.bone.field_78804_l.add(new ModelBox(bone, 32, 9, -2.0F, -49.5F, -2.0F, 4, 2, 4, -0.5F, false));
		this.bone.field_78804_l.add(new ModelBox(bone, 32, 15, -2.0F, -36.0F, -2.0F, 4, 2, 4, -0.5F, false));
		this.bone.field_78804_l.add(new ModelBox(bone, 8, 0, -3.0F, -36.75F, -3.0F, 6, 2, 6, -0.75F, false));
		this.bone.field_78804_l.add(new ModelBox(bone, 8, 8, -3.0F, -48.75F, -3.0F, 6, 2, 6, -0.75F, false));

		this.bone2 = new ModelRenderer(this);
		this.bone2.func_78793_a(0.0F, 24.0F, 0.0F);
		// These small boxes step up two units at a time from -8 to -22, with shifting x and z,
		// forming a spiral around the shaft.
		this.bone2.field_78804_l.add(new ModelBox(bone2, 36, 37, 0.5F, -8.0F, -1.75F, 1, 2, 1, 0.0F, false));
		this.bone2.field_78804_l.add(new ModelBox(bone2, 12, 41, -0.5F, -6.0F, -1.75F, 1, 2, 1, 0.0F, false));
		this.bone2.field_78804_l.add(new ModelBox(bone2, 16, 41, -1.5F, -4.0F, -1.0F, 1, 2, 1, 0.0F, false));
		this.bone2.field_78804_l.add(new ModelBox(bone2, 0, 38, 0.75F, -10.0F, -0.75F, 1, 2, 1, 0.0F, false));
		this.bone2.field_78804_l.add(new ModelBox(bone2, 4, 38, 0.75F, -12.0F, 0.25F, 1, 2, 1, 0.0F, false));
		this.bone2.field_78804_l.add(new ModelBox(bone2, 40, 21, -0.25F, -14.0F, 0.75F, 1, 2, 1, 0.0F, false));
		this.bone2.field_78804_l.add(new ModelBox(bone2, 40, 24, -1.25F, -16.0F, 0.65F, 1, 2, 1, 0.0F, false));
		this.bone2.field_78804_l.add(new ModelBox(bone2, 40, 27, -1.75F, -18.0F, -0.35F, 1, 2, 1, 0.0F, false));
		this.bone2.field_78804_l.add(new ModelBox(bone2, 40, 30, -1.55F, -20.0F, -1.45F, 1, 2, 1, 0.0F, false));
		this.bone2.field_78804_l.add(new ModelBox(bone2, 40, 33, -0.5F, -22.0F, -1.75F, 1, 2, 1, 0.0F, false));
		// This is a flat plane of zero width in x, spanning y -35.6 to -25.6 in bone2's space.
		this.bone2.field_78804_l.add(new ModelBox(bone2, 8, 16, 0.0F, -35.6F, -3.0F, 0, 10, 6, 0.0F, false));

		this.cube_r1 = new ModelRenderer(this);
		// With the pivot at -30.6 and its box running from -5 to 5, cube_r1 covers the same -35.6
		// to -25.6 span as the flat box above. Turned -1.5708 rad (about -90 degrees) around y, it
		// crosses that plane at a right angle.
		this.cube_r1.func_78793_a(0.0F, -30.6F, 0.0F);
		// As a child, cube_r1 is drawn in bone2's space whenever bone2 is drawn, so drawing it
		// again in render would draw it twice.
		this.bone2.func_78792_a(cube_r1);
		setRotationAngle(cube_r1, 0.0F, -1.5708F, 0.0F);
		this.cube_r1.field_78804_l.add(new ModelBox(cube_r1, 20, 16, 0.0F, -5.0F, -3.0F, 0, 10, 6, 0.0F, false));

		this.bone3 = new ModelRenderer(this);
		// bone3 sits 16 units above bone2's origin, so its boxes at -8 to -18 land at -24 to -34
		// in bone2's space. This continues the spiral where bone2's own boxes stop at -22.
		this.bone3.func_78793_a(0.0F, -16.0F, 0.0F);
		this.bone2.func_78792_a(bone3);
		this.bone3.field_78804_l.add(new ModelBox(bone3, 36, 40, 0.5F, -8.0F, -1.75F, 1, 2, 1, 0.0F, false));
		this.bone3.field_78804_l.add(new ModelBox(bone3, 40, 36, 0.75F, -10.0F, -0.75F, 1, 2, 1, 0.0F, false));
		this.bone3.field_78804_l.add(new ModelBox(bone3, 40, 39, 0.75F, -12.0F, 0.25F, 1, 2, 1, 0.0F, false));
		this.bone3.field_78804_l.add(new ModelBox(bone3, 0, 41, -0.25F, -14.0F, 0.75F, 1, 2, 1, 0.0F, false));
		this.bone3.field_78804_l.add(new ModelBox(bone3, 4, 41, -1.25F, -16.0F, 0.75F, 1, 2, 1, 0.0F, false));
		this.bone3.field_78804_l.add(new ModelBox(bone3, 8, 41, -1.75F, -18.0F, -0.25F, 1, 2, 1, 0.0F, false));

		this.core2 = new ModelRenderer(this);
		this.core2.func_78793_a(0.0F, -17.75F, 0.0F);
		// core2's boxes sit around z -7 to -5, away from the shared axis, so turning core2's yaw
		// swings them in a circle around the core.
		this.core2.field_78804_l.add(new ModelBox(core2, 32, 32, -1.0F, -1.0F, -7.0F, 2, 3, 2, -0.25F, false));
		this.core2.field_78804_l.add(new ModelBox(core2, 32, 37, -0.5F, -1.5F, -6.5F, 1, 4, 1, 0.0F, false));
	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch, float scale) {
		// Parts are drawn before the angles below are set, so each draw uses the angle stored by
		// the previous call. On the first call the yaw is still its starting 0.
		this.core.func_78785_a(scale);
		this.bone.func_78785_a(scale);
		this.bone2.func_78785_a(scale);
		this.core2.func_78785_a(scale);

		float ticks = EventPlayerClient.rotateY;

		// core gets the shared angle and core2 its negation; for example, rotateY of 0.5 gives
		// yaws of 0.5 and -0.5, so the two counter-rotate.
		this.core.field_78796_g = ticks;
		this.core2.field_78796_g = -ticks;

	}

	/**
	 * Writes pitch, yaw and roll, in radians, into the given part; the constructor uses it to turn
	 * cube_r1.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}

	@Override
	public void offsetEQUIPPED(EntityPlayer player, ItemStack item, IItemRenderer.ItemRenderType type) {
		// The calls multiply onto the current matrix, so vertices are turned about z by -140
		// degrees first, then about y, then x, and are shifted last. The unit scale leaves size
		// unchanged.
		GL11.glTranslatef(0.34999996F, 0.6999999F, 0.06999999F);
		GL11.glScaled(1.0F, 1.0F, 1.0F);
		GL11.glRotatef(6.999999F, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(6.999999F, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(-139.99998F, 0.0f, 0.0f, 1.0f);
	}

	@Override
	public void offsetEQUIPPED_FIRST_PERSON(EntityPlayer player, ItemStack item, IItemRenderer.ItemRenderType type) {
		GL11.glTranslatef(0.27999997F, 0.41999996F, -0.06999999F);
		// In first person the model is drawn at 0.44 size, flipped about 182 degrees around x and
		// turned 35 around y. The final z turn is under a millionth of a degree.
		GL11.glScaled(0.44F, 0.44F, 0.44F);
		GL11.glRotatef(-181.99998F, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(34.999992F, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(9.536743e-07F, 0.0f, 0.0f, 1.0f);
	}

}
