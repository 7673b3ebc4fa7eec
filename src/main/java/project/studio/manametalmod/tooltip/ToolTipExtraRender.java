/*
 * Draws a 3D preview of a fashion weapon model inside an item tooltip. render checks the stack's
 * damage value against ItemFashionWeaponCore's lists and looks up the model's bounds. With valid
 * bounds it scales the model to fit a 14×14 box centred at (8,8); otherwise it uses a fixed scale
 * of 25 at offset (0,-30). renderModelInGui sets blending and lighting, translates, scales and
 * rotates, centres the model on its bounds, binds the texture and draws. The lightmap, matrix and
 * attributes are restored in finally. The yaw comes from EventPlayerClient.timeangle, and pitch is
 * always 0.
 */
package project.studio.manametalmod.tooltip;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.event.EventPlayerClient;
import project.studio.manametalmod.fashion.FashionCore;
import project.studio.manametalmod.fashion.weapon.IModelWeaponBase;
import project.studio.manametalmod.fashion.weapon.ItemFashionWeaponCore;
import project.studio.manametalmod.fashion.weapon.WeaponFashionObject;

/**
 * 物品提示框总渲染
 * */
public class ToolTipExtraRender {

	private static final float PREVIEW_CENTER_X = 8.0F;
	private static final float PREVIEW_CENTER_Y = 8.0F;
	private static final float PREVIEW_AVAILABLE_WIDTH = 14.0F;
	private static final float PREVIEW_AVAILABLE_HEIGHT = 14.0F;
	private static final float PREVIEW_Z_LEVEL = 500.0F;
	/**
	 * Fallback values are used when the model's bounds are not valid, in place of fitting.
	 */
	private static final float FALLBACK_SCALE = 25.0F;
	private static final float FALLBACK_OFFSET_X = 0.0F;
	private static final float FALLBACK_OFFSET_Y = -30.0F;

	/**
	 * 渲染时装武器的模型预览；模型边界有效时按预览区域缩放，否则使用默认尺寸
	 */
	public static void render(EntityPlayer player, ItemStack item,IItemRenderer.ItemRenderType type) {
		// Only stacks of the fashion weapon core item get a preview.
		if(player==null||item==null||item.func_77973_b()!=FashionCore.ItemFashionWeaponCores) return;
		int id=item.func_77960_j();
		// The damage value indexes a size cap plus three lists, and any of them out of range skips
		// drawing; e.g. damage 5 with a listtexture of size 5 returns.
		if (id < 0 || id >= ItemFashionWeaponCore.size || id >= ItemFashionWeaponCore.list.size() || id >= ItemFashionWeaponCore.listtexture.size()) return;
		WeaponFashionObject fashion = ItemFashionWeaponCore.list.get(id);
		if(fashion==null||fashion.model==null) return;
		WeaponModelBounds bounds = WeaponModelBounds.get(fashion.model);
			// The fitted path passes the bounds so the model is recentred on them; the fallback
			// passes null and skips that.
			if (bounds.valid) {
				float scale = bounds.getFitScale(PREVIEW_AVAILABLE_WIDTH, PREVIEW_AVAILABLE_HEIGHT);
				renderModelInGui(player, item, fashion.model,
					PREVIEW_CENTER_X, PREVIEW_CENTER_Y,
					scale, EventPlayerClient.timeangle, 0.0F,
					ItemFashionWeaponCore.listtexture.get(id), bounds);
			} else {
				renderModelInGui(player, item, fashion.model,
					FALLBACK_OFFSET_X, FALLBACK_OFFSET_Y,
					FALLBACK_SCALE, EventPlayerClient.timeangle, 0.0F,
					ItemFashionWeaponCore.listtexture.get(id), null);
			}
	}

	/**Weapon Show in Tooltip*/
	public static void renderModelInGui(EntityPlayer player, ItemStack item, IModelWeaponBase model,
			float x, float y, float scale, float yawDeg, float pitchDeg,
			ResourceLocation texture, WeaponModelBounds bounds) {
		// A non-positive, NaN or infinite scale returns before any GL state is pushed.
		if (model == null || scale <= 0 || Float.isNaN(scale) || Float.isInfinite(scale)) return;
		Minecraft mc = Minecraft.func_71410_x();
		float oldBrightnessX = OpenGlHelper.lastBrightnessX;
		float oldBrightnessY = OpenGlHelper.lastBrightnessY;
		// These flags let finally pop only what was pushed, keeping the GL stacks balanced if an
		// early call throws.
		boolean matrixPushed = false;
		boolean attribPushed = false;
		try {
			GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
			attribPushed = true;
			GL11.glPushMatrix();
			matrixPushed = true;
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glEnable(GL11.GL_ALPHA_TEST);
			GL11.glEnable(GL11.GL_DEPTH_TEST);
			GL11.glDepthMask(true);
			// With culling off and two-sided lighting, back faces still draw and are lit as the
			// model turns.
			GL11.glDisable(GL11.GL_CULL_FACE);
			GL11.glLightModeli(GL11.GL_LIGHT_MODEL_TWO_SIDE, GL11.GL_TRUE);
			GL11.glEnable(GL11.GL_COLOR_MATERIAL);
			RenderHelper.func_74520_c();
			OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
			GL11.glTranslatef(x, y, PREVIEW_Z_LEVEL);
			// Negating both x and y turns the model 180 degrees about the view axis.
			GL11.glScalef(-scale, -scale, scale);
			// Model-specific tooltip adjustment, applied after scaling and before rotation.
			model.offsetTOOLTIP(player, item);
			GL11.glRotatef(yawDeg, 0.0F, 1.0F, 0.0F);
			GL11.glRotatef(pitchDeg, 1.0F, 0.0F, 0.0F);
			// Applied last, so the bounds' centre moves to the origin first and the rotations
			// pivot around it.
			if(bounds != null && bounds.valid) GL11.glTranslatef(-bounds.centerX, -bounds.centerY, -bounds.centerZ);
			// Without a texture, whatever texture is already bound stays in use.
			if(texture != null) mc.func_110434_K().func_110577_a(texture);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// 0.0625F is 1/16, one pixel per model unit.
			model.func_78088_a(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
		} finally {
			// Lightmap is restored first, then the matrix, then the attributes, in reverse of the
			// pushes.
			OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, oldBrightnessX, oldBrightnessY);
			if(matrixPushed) GL11.glPopMatrix();
			if(attribPushed) GL11.glPopAttrib();
		}
	}
}
