package project.studio.manametalmod.fx.simplelaser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;

import org.lwjgl.opengl.GL11;

/** Draws a textured beam between two points in the world, facing the camera from every side. */
public class RenderLaser {
	/**
	 * Draws the beam from (x1, y1, z1) to (x2, y2, z2) in world coordinates, {@code width} wide, in
	 * the bound texture tinted r, g, b, a (0 to 255). The texture scrolls along the beam with time.
	 */
	public static void newLaser(float x1, float y1, float z1, float partialTicks, float x2, float y2, float z2,
			float width, int r, int g, int b, int a) {
		double dx = x2 - x1;
		double dy = y2 - y1;
		double dz = z2 - z1;
		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// A zero-length beam has no direction, and dy / length below would be NaN.
		if (length == 0.0D) return;
		long time = Minecraft.func_71410_x().field_71441_e.func_82737_E();
		// Repeats every 20 ticks: at time 45 with partialTicks 0.5, (5 + 0.5) / 20 = 0.275.
		float scroll = ((time % 20L) + partialTicks) / 20.0F;
		GL11.glPushMatrix();
		// The offset is relative to the render position, so the beam is placed in camera space.
		GL11.glTranslated(x1 - RenderManager.field_78725_b, y1 - RenderManager.field_78726_c, z1 - RenderManager.field_78723_d);
		// Turns the y axis onto the beam: yaw about y, then pitch about x.
		GL11.glRotatef((float) Math.toDegrees(Math.atan2(dx, dz)), 0.0F, 1.0F, 0.0F);
		// Straight up gives acos(1) = 0 degrees, straight down gives 180.
		GL11.glRotatef((float) Math.toDegrees(Math.acos(dy / length)), 1.0F, 0.0F, 0.0F);
		// Values above 127 wrap negative as bytes, but glColor4ub reads them unsigned, so 255 is
		// full.
		GL11.glColor4ub((byte) r, (byte) g, (byte) b, (byte) a);
		float half = width / 2.0F;
		GL11.glBegin(GL11.GL_QUADS);
		// Two crossed quads, so the beam has width seen from any side.
		for (int quad = 0; quad < 2; quad++) {
			float sx = quad == 0 ? half : 0.0F;
			float sz = quad == 0 ? 0.0F : half;
			GL11.glTexCoord2f(0.0F, scroll);
			GL11.glVertex3d(-sx, 0.0D, -sz);
			GL11.glTexCoord2f(1.0F, scroll);
			GL11.glVertex3d(sx, 0.0D, sz);
			// V grows by one for each block of beam length.
			GL11.glTexCoord2f(1.0F, scroll + (float) length);
			GL11.glVertex3d(sx, length, sz);
			GL11.glTexCoord2f(0.0F, scroll + (float) length);
			GL11.glVertex3d(-sx, length, -sz);
		}
		GL11.glEnd();
		// Resets the tint so that later drawing is not coloured.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glPopMatrix();
	}
}
