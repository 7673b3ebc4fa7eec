/*
 * Builds a box model from a three-layer body stack and six thin tilted slices on one face, all
 * children of one root part so a single render call draws them. The two offset methods set the GL
 * position, scale and rotation for third-person and first-person holding.
 */
package project.studio.manametalmod.fashion.weapon;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.model.ModelBox;

public class ModelBaguette extends IModelWeaponBase {
	private final ModelRenderer bb_main;
	private final ModelRenderer cube_r1;
	private final ModelRenderer cube_r2;
	private final ModelRenderer cube_r3;
	private final ModelRenderer cube_r4;
	private final ModelRenderer cube_r5;
	private final ModelRenderer cube_r6;

	public ModelBaguette() {
		// Texture sheet is 64 by 64, which the UV offsets in every ModelBox below must fit within.
		this.field_78090_t = 64;
		this.field_78089_u = 64;

		// Pivot sits at y 24; the three boxes grow from 4x27x2 to 5x25x3 to 6x21x4, so each wider
		// layer is shorter and the ends taper.
		bb_main = new ModelRenderer(this);
		bb_main.func_78793_a(0.0F, 24.0F, 0.0F);
		bb_main.field_78804_l.add(new ModelBox(bb_main, 0, 25, -2.0F, -27.0F, -1.0F, 4, 27, 2, 0.0F, false));
		bb_main.field_78804_l.add(new ModelBox(bb_main, 20, 0, -2.5F, -26.0F, -1.5F, 5, 25, 3, 0.0F, false));
		bb_main.field_78804_l.add(new ModelBox(bb_main, 0, 0, -3.0F, -24.0F, -2.0F, 6, 21, 4, 0.0F, false));

		// Each slice pivots 3.75 units forward on z and 3 units higher than the last (y -6 up to
		// -21), tilted -0.3054 rad, about -17.5 degrees, around Z; the -0.25 inflation shrinks its
		// 6x2x1 box a quarter unit per side. Adding it as a child makes it render and move with
		// bb_main.
		cube_r1 = new ModelRenderer(this);
		cube_r1.func_78793_a(0.0F, -6.0F, 3.75F);
		bb_main.func_78792_a(cube_r1);
		setRotationAngle(cube_r1, 0.0F, 0.0F, -0.3054F);
		cube_r1.field_78804_l.add(new ModelBox(cube_r1, 26, 34, -3.0F, -1.0F, -2.0F, 6, 2, 1, -0.25F, false));

		cube_r2 = new ModelRenderer(this);
		cube_r2.func_78793_a(0.0F, -9.0F, 3.75F);
		bb_main.func_78792_a(cube_r2);
		setRotationAngle(cube_r2, 0.0F, 0.0F, -0.3054F);
		cube_r2.field_78804_l.add(new ModelBox(cube_r2, 12, 34, -3.0F, -1.0F, -2.0F, 6, 2, 1, -0.25F, false));

		cube_r3 = new ModelRenderer(this);
		cube_r3.func_78793_a(0.0F, -12.0F, 3.75F);
		bb_main.func_78792_a(cube_r3);
		setRotationAngle(cube_r3, 0.0F, 0.0F, -0.3054F);
		cube_r3.field_78804_l.add(new ModelBox(cube_r3, 26, 31, -3.0F, -1.0F, -2.0F, 6, 2, 1, -0.25F, false));

		cube_r4 = new ModelRenderer(this);
		cube_r4.func_78793_a(0.0F, -15.0F, 3.75F);
		bb_main.func_78792_a(cube_r4);
		setRotationAngle(cube_r4, 0.0F, 0.0F, -0.3054F);
		cube_r4.field_78804_l.add(new ModelBox(cube_r4, 12, 31, -3.0F, -1.0F, -2.0F, 6, 2, 1, -0.25F, false));

		cube_r5 = new ModelRenderer(this);
		cube_r5.func_78793_a(0.0F, -18.0F, 3.75F);
		bb_main.func_78792_a(cube_r5);
		setRotationAngle(cube_r5, 0.0F, 0.0F, -0.3054F);
		cube_r5.field_78804_l.add(new ModelBox(cube_r5, 26, 28, -3.0F, -1.0F, -2.0F, 6, 2, 1, -0.25F, false));

		cube_r6 = new ModelRenderer(this);
		cube_r6.func_78793_a(0.0F, -21.0F, 3.75F);
		bb_main.func_78792_a(cube_r6);
		setRotationAngle(cube_r6, 0.0F, 0.0F, -0.3054F);
		cube_r6.field_78804_l.add(new ModelBox(cube_r6, 12, 28, -3.0F, -1.0F, -2.0F, 6, 2, 1, -0.25F, false));
	}

	/**
	 * Renders only the root; the six slices are drawn through it as its children.
	 */
	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch, float scale) {
		bb_main.func_78785_a(scale);
	}

	/**
	 * Angles are in radians and replace any earlier values on the part.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}

	/**
	 * GL applies these to the vertices in reverse order: the model is turned 56 degrees about Z,
	 * scaled to 0.79, then moved; the zero-degree rotations change nothing.
	 */
	@Override
	public void offsetEQUIPPED(EntityPlayer player, ItemStack item, IItemRenderer.ItemRenderType type) {
		GL11.glTranslatef(0.62999994F, 0.20999998F, -0.06999999F);
		GL11.glScaled(0.7899999618530273, 0.7899999618530273, 0.7899999618530273);
		GL11.glRotatef(0F, 1F, 0F, 0F);
		GL11.glRotatef(0F, 0F, 1F, 0F);
		GL11.glRotatef(55.999992F, 0F, 0F, 1F);
	}

	/**
	 * Same reverse order in first person: a -183 degree turn about Y faces the model almost the
	 * opposite way, then it is scaled to 0.64 and moved.
	 */
	@Override
	public void offsetEQUIPPED_FIRST_PERSON(EntityPlayer player, ItemStack item, IItemRenderer.ItemRenderType type) {
		GL11.glTranslatef(0.56000006F, 0.26999998F, 0.0f);
		GL11.glScaled(0.6400003433227539, 0.6400003433227539, 0.6400003433227539);
		GL11.glRotatef(0, 1.0F, 0F, 0F);
		GL11.glRotatef(-183.0F, 0, 1, 0F);
		GL11.glRotatef(0, 0F, 0F, 1F);
	}
}
