package project.studio.manametalmod.client;

import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

/** Drawing helpers for the mod's screens. */
public class GuiUtilsM3 {

	/** Draws the u,v,uWidth,vHeight part of a texWidth by texHeight texture stretched over width by height. */
	public static void drawTexturedRectScaled(int x, int y, int width, int height, int u, int v, int uWidth,
			int vHeight, int texWidth, int texHeight) {
		// Texture coordinates run from 0 to 1, so pixel offsets are scaled by the texture size;
		// e.g. u 16 on a 256-wide texture is 0.0625.
		float fu = 1.0F / texWidth;
		float fv = 1.0F / texHeight;
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		// Corners go bottom-left, bottom-right, top-right, top-left.
		tessellator.func_78374_a(x, y + height, 0, u * fu, (v + vHeight) * fv);
		tessellator.func_78374_a(x + width, y + height, 0, (u + uWidth) * fu, (v + vHeight) * fv);
		tessellator.func_78374_a(x + width, y, 0, (u + uWidth) * fu, v * fv);
		tessellator.func_78374_a(x, y, 0, u * fu, v * fv);
		tessellator.func_78381_a();
	}

	/** Fills a rectangle whose colour runs from rgb1/alpha1 on the left to rgb2/alpha2 on the right. */
	public static void drawGradientRectHorizontal(int x, int y, float width, float height, int rgb1, int alpha1,
			int rgb2, int alpha2, float zLevel) {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		// Smooth shading blends the two colours across the quad; afterwards shading goes back to
		// flat, blending off and textures on.
		GL11.glShadeModel(GL11.GL_SMOOTH);
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		// Colours are 0xRRGGBB; the shifts pick out red, green and blue.
		tessellator.func_78370_a(rgb1 >> 16 & 255, rgb1 >> 8 & 255, rgb1 & 255, alpha1);
		tessellator.func_78377_a(x, y + height, zLevel);
		tessellator.func_78370_a(rgb2 >> 16 & 255, rgb2 >> 8 & 255, rgb2 & 255, alpha2);
		tessellator.func_78377_a(x + width, y + height, zLevel);
		tessellator.func_78377_a(x + width, y, zLevel);
		// The tessellator keeps the last colour given, so the left colour is set again for the
		// last corner.
		tessellator.func_78370_a(rgb1 >> 16 & 255, rgb1 >> 8 & 255, rgb1 & 255, alpha1);
		tessellator.func_78377_a(x, y, zLevel);
		tessellator.func_78381_a();
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}
}
