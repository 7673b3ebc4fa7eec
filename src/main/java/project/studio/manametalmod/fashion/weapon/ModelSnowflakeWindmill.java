/*
 * Builds a box model of a staff topped with a flat snowflake that spins in its own plane. The
 * constructor makes the ice pattern and the shaft as two separate top-level parts. Render draws
 * both, then copies EventPlayerClient.rotateY into the roll of ice only, so the shaft stays still
 * while the snowflake turns about its pivot. The two offset methods place the model for
 * third-person and first-person holding through OpenGL transforms.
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

public class ModelSnowflakeWindmill extends IModelWeaponBase {
	private final ModelRenderer ice;
	private final ModelRenderer bone;

	public ModelSnowflakeWindmill() {
		this.field_78090_t = 64;
		this.field_78089_u = 64;

		this.ice = new ModelRenderer(this);
		// The pivot is the snowflake's centre and its axis of spin. The box y values carry a
		// -8.0513 offset, so, for example, the central rod from -8.0513 to 7.9487 ends at y -17
		// and -1 in model space. The z of -1.25, with boxes from -0.5 to 0.5, sets the pattern at
		// z -1.75 to -0.75.
		this.ice.func_78793_a(0.0F, -8.9487F, -1.25F);
		this.ice.field_78804_l.add(new ModelBox(ice, 8, 0, -0.5F, -8.0513F, -0.5F, 1, 16, 1, 0.0F, false));
		// Each box besides the centred rod has a mirror partner across x 0. A one-wide box at 1.5
		// covers 1.5 to 2.5, and its partner at -2.5 covers -2.5 to -1.5, which keeps the pattern
		// balanced around the spin axis.
		this.ice.field_78804_l.add(new ModelBox(ice, 24, 6, 1.5F, -7.0513F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 24, 16, -2.5F, -7.0513F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 8, 25, 0.5F, -6.0513F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 20, 25, -1.5F, -6.0513F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 20, 10, 5.5F, -5.0513F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 20, 13, -6.5F, -5.0513F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 24, 25, 6.5F, -4.0513F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 12, 0, 3.5F, -4.0513F, -0.5F, 1, 8, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 14, 20, 0.5F, -4.0513F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 20, 16, -1.5F, -4.0513F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 12, 9, -4.5F, -4.0513F, -0.5F, 1, 8, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 26, 8, -7.5F, -4.0513F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 18, 20, 4.5F, -3.0513F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 8, 22, 1.5F, -3.0513F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 22, 19, -2.5F, -3.0513F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 22, 22, -5.5F, -3.0513F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 12, 26, 5.5F, -2.0513F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 16, 8, 2.5F, -2.0513F, -0.5F, 1, 4, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 16, 13, -3.5F, -2.0513F, -0.5F, 1, 4, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 16, 26, -6.5F, -2.0513F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 12, 23, 0.5F, -1.0513F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 16, 23, -1.5F, -1.0513F, -0.5F, 1, 2, 1, 0.0F, false));
		// Two-wide pieces pair up the same way: 4.5 to 6.5 here matches -6.5 to -4.5 three boxes
		// below.
		this.ice.field_78804_l.add(new ModelBox(ice, 8, 18, 4.5F, 0.9487F, -0.5F, 2, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 24, 0, 1.5F, 0.9487F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 24, 3, -2.5F, 0.9487F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 14, 18, -6.5F, 0.9487F, -0.5F, 2, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 26, 18, 4.5F, 1.9487F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 24, 10, 0.5F, 1.9487F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 24, 13, -1.5F, 1.9487F, -0.5F, 1, 2, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 26, 20, -5.5F, 1.9487F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 8, 20, 5.5F, 2.9487F, -0.5F, 2, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 20, 8, -7.5F, 2.9487F, -0.5F, 2, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 26, 22, 5.5F, 3.9487F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 8, 27, -6.5F, 3.9487F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 20, 27, 0.5F, 4.9487F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 24, 27, -1.5F, 4.9487F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 28, 0, 1.5F, 5.9487F, -0.5F, 1, 1, 1, 0.0F, false));
		this.ice.field_78804_l.add(new ModelBox(ice, 28, 2, -2.5F, 5.9487F, -0.5F, 1, 1, 1, 0.0F, false));

		this.bone = new ModelRenderer(this);
		// The 34-tall shaft runs from its pivot y 24 up to -10, with a two-unit cap at each end.
		// The snowflake, spanning y -17 to -1, reaches seven units above the shaft's top.
		this.bone.func_78793_a(0.0F, 24.0F, 0.0F);
		this.bone.field_78804_l.add(new ModelBox(bone, 0, 0, -1.0F, -34.0F, -1.0F, 2, 34, 2, -0.25F, false));
		this.bone.field_78804_l.add(new ModelBox(bone, 16, 0, -1.0F, -2.0F, -1.0F, 2, 2, 2, 0.25F, false));
		this.bone.field_78804_l.add(new ModelBox(bone, 16, 4, -1.0F, -34.0F, -1.0F, 2, 2, 2, 0.25F, false));

	}

	@Override
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch, float scale) {
		// Both parts are drawn before the roll is updated, so each frame shows the angle stored by
		// the previous call, starting from 0.
		this.ice.func_78785_a(scale);
		this.bone.func_78785_a(scale);

		float ticks = EventPlayerClient.rotateY;

		// Only roll is set, which turns ice about the z axis through its pivot; for example,
		// rotateY of about 1.57 tips the snowflake a quarter turn.
		this.ice.field_78808_h = ticks;
	}

	/**
	 * Writes pitch, yaw and roll, in radians, into the given part.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}

	@Override
	public void offsetEQUIPPED(EntityPlayer player, ItemStack item, IItemRenderer.ItemRenderType type) {
		// The calls stack onto the current matrix, so the -140 degree z turn acts on vertices
		// first, then the 0.72 scale, then the shift. The zero x and y turns leave orientation
		// unchanged.
		GL11.glTranslatef(0.13999999F, 0.6999999F, 0.00f);
		GL11.glScaled(0.7199999690055847, 0.7199999690055847, 0.7199999690055847);
		GL11.glRotatef(-0.0f, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(0.0f, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(-139.99998F, 0.0f, 0.0f, 1.0f);
	}

	@Override
	public void offsetEQUIPPED_FIRST_PERSON(EntityPlayer player, ItemStack item, IItemRenderer.ItemRenderType type) {
		// In first person the model is drawn at 0.51 size, with turns of about 182 degrees around
		// x and y and 7 around z. These act on vertices in reverse call order.
		GL11.glTranslatef(0.55999994F, 0.62999994F, 0.00f);
		GL11.glScaled(0.51F, 0.51F, 0.51F);
		GL11.glRotatef(-181.99998F, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(181.99998F, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(6.999999F, 0.0f, 0.0f, 1.0f);
	}

}
