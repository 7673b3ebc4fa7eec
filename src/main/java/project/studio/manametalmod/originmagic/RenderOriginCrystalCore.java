/*
 * Draws a block's tile entity as a translucent, spinning four-sided double pyramid, and adds more
 * effects as the tile entity's integer value, clamped to 0..5 and used as a repair stage, goes up.
 * Stage 1 adds vertical bobbing, stage 2 adds flashing color, stage 3 adds an eight-sided vertical
 * beam, and stage 4 adds textured, camera-facing light balls circling with additive blending. The
 * main render method sets up blended, unlit drawing with depth writes off and restores matrix and
 * attributes in a finally block. All motion comes from world time plus partial ticks, wrapped to
 * one period before trig is applied.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;

public class RenderOriginCrystalCore extends TileEntitySpecialRenderer {
	// 可调效果参数。想改水晶大小/半透明、漂浮、光柱、光球或旋转速度，优先改这里。
	// 这些参数只控制渲染。
	public float CRYSTAL_SIZE = 3.0F;
	public float CRYSTAL_RADIUS = 0.42F;
	public float CRYSTAL_HALF_HEIGHT = 0.72F;
	public float CRYSTAL_ALPHA = 0.48F;
	public float CRYSTAL_FLASH_SPEED = 0.16F;
	public float CRYSTAL_FLASH_STRENGTH = 1.0F;
	public float CRYSTAL_FLASH_ALPHA_MIN = 0.40F;
	public float CRYSTAL_ROTATION_SPEED = 1.2F;
	public float CRYSTAL_FACE_CONTRAST = 0.28F;
	public float FLOAT_HEIGHT = 2.28F;
	public float FLOAT_AMPLITUDE = 0.38F;
	public float FLOAT_SPEED = 0.11F;


	public float BEAM_LENGTH = 8.0F;
	public float BEAM_RADIUS = 0.805F;
	public float BEAM_ALPHA = 0.18F;
	/**
	 * Beam spin is in degrees per tick, so 0 keeps the beam still.
	 */
	public float BEAM_ROTATION_SPEED = 0.0F;
	public float LIGHT_BALL_ORBIT_RADIUS = 5.15F;
	public float LIGHT_BALL_SIZE = 2.0F;
	public float LIGHT_BALL_ALPHA = 0.78F;
	/**
	 * The orbit speed is in radians per tick, so 0.035 makes one full circle take about 2π/0.035 ≈
	 * 180 ticks.
	 */
	public float LIGHT_BALL_ORBIT_SPEED = 0.035F;
	/**
	 * Colors are packed as 0xRRGGBB and split into 0..1 channels by colorRed, colorGreen and
	 * colorBlue.
	 */
	public final int CRYSTAL_COLOR = 0x5683FF;
	public final int BEAM_COLOR = 0xFBFF99;
	public final int SIDE_COUNT = 8;
	public final int LIGHT_BALL_COUNT = 8;
	public final float TWO_PI = 6.28318530717958647692F;
	/**
	 * There is one shade per side of the four-sided crystal. A larger value darkens that face
	 * more, through brightness = 1 - shade * contrast.
	 */
	public final float[] UPPER_FACE_SHADE = { 0.05F, 0.48F, 0.20F, 0.72F };
	public final float[] LOWER_FACE_SHADE = { 0.62F, 0.16F, 0.78F, 0.34F };
	public final ResourceLocation LIGHT_BALL_TEXTURE = new ResourceLocation(MMM.getMODID(), "textures/skill/lightBall.png");

	@Override
	public void func_147500_a(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
		int repairStage = getRepairStage(tileEntity);
		double animationTime = getAnimationTime(tileEntity, partialTicks);
		// With the default amplitude 0.38 and speed 0.11 rad/tick, the bob swings ±0.38 blocks
		// with a period of about 57 ticks. The flash maps sin's -1..1 range onto 0..1.
		float floatOffset = repairStage >= 1 ? (float) Math.sin(wrapRadians(animationTime * FLOAT_SPEED)) * FLOAT_AMPLITUDE : 0.0F;
		float flash = 0.5F + (float) Math.sin(wrapRadians(animationTime * CRYSTAL_FLASH_SPEED)) * 0.5F;

		GL11.glPushMatrix();
		// Popping in finally means a failure while drawing cannot leave blend, depth or texture
		// state changed for later renderers.
		GL11.glPushAttrib(GL11.GL_TEXTURE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_LIGHTING_BIT | GL11.GL_CURRENT_BIT);
		try {
			// Moves the origin to the block center so all geometry below is built around it.
			GL11.glTranslatef((float) x + 0.5F, (float) y + 0.5F, (float) z + 0.5F);
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glDisable(GL11.GL_ALPHA_TEST);
			GL11.glDisable(GL11.GL_CULL_FACE);
			GL11.glDisable(GL11.GL_LIGHTING);
			// Depth writes are off so overlapping translucent layers do not hide each other.
			// Texturing stays off for the flat-colored beam and crystal.
			GL11.glDepthMask(false);
			GL11.glDisable(GL11.GL_TEXTURE_2D);

			// 光柱：修复第三阶段开始出现。
			if (repairStage >= 3)
				renderBeam(animationTime);

			GL11.glPushMatrix();
			GL11.glTranslatef(0.0F, floatOffset, 0.0F);
			// At 1.2 degrees per tick, the crystal turns once every 300 ticks. The rotation is
			// popped afterwards, so the beam and the balls do not spin with it.
			GL11.glRotatef(wrapDegrees(animationTime * CRYSTAL_ROTATION_SPEED), 0.0F, 1.0F, 0.0F);
			renderCrystal(flash, repairStage >= 2);
			GL11.glPopMatrix();

			// 第四阶段起光球绕圈，使用贴图并以加法混合绘制。
			if (repairStage >= 4) {
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				func_147499_a(LIGHT_BALL_TEXTURE);
				// Additive blending makes overlapping balls brighten instead of covering each
				// other.
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
				GL11.glPushMatrix();
				GL11.glTranslatef(0.0F, floatOffset, 0.0F);
				renderLightBalls(animationTime, flash);
				GL11.glPopMatrix();
			}
		} finally {
			GL11.glPopAttrib();
			GL11.glPopMatrix();
		}
	}

	public int getRepairStage(TileEntity tileEntity) {
		// Without a world the stage is 0, so only the plain, static crystal is drawn.
		if (tileEntity == null || tileEntity.func_145831_w() == null) return 0;
		return Math.max(0, Math.min(5, tileEntity.func_145832_p()));
	}

	public double getAnimationTime(TileEntity tileEntity, float partialTicks) {
		// Without a world, time is just partialTicks, so the animation stays near phase zero.
		if (tileEntity == null || tileEntity.func_145831_w() == null) return partialTicks;
		return (double) tileEntity.func_145831_w().func_82737_E() + partialTicks;
	}

	/**
	 * This overload always draws with active, flashing colors.
	 */
	public void renderCrystal(float flash) {
		renderCrystal(flash, true);
	}

	public void renderCrystal(float flash, boolean enableActiveColor) {
		float size = Math.max(0.01F, CRYSTAL_RADIUS * CRYSTAL_SIZE);
		float height = Math.max(0.01F, CRYSTAL_HALF_HEIGHT * CRYSTAL_SIZE);
		// With strength 1 and flash 1, each channel is lerped fully to white. With flash 0, the
		// base color stays.
		float activeStrength = enableActiveColor ? Math.max(0.0F, Math.min(1.0F, CRYSTAL_FLASH_STRENGTH)) * flash : 0.0F;
		float alphaBase = Math.max(0.0F, Math.min(1.0F, CRYSTAL_FLASH_ALPHA_MIN));
		// Alpha example: with a minimum of 0.40, flash 0 gives 0.48*0.40 = 0.192 and flash 1 gives
		// 0.48.
		float alphaScale = enableActiveColor ? alphaBase + (1.0F - alphaBase) * flash : 1.0F;
		float alpha = enableActiveColor ? clampAlpha(CRYSTAL_ALPHA * alphaScale) : clampAlpha(CRYSTAL_ALPHA);
		float red = lerp(colorRed(CRYSTAL_COLOR), 1.0F, activeStrength);
		float green = lerp(colorGreen(CRYSTAL_COLOR), 1.0F, activeStrength);
		float blue = lerp(colorBlue(CRYSTAL_COLOR), 1.0F, activeStrength);
		Tessellator tessellator = Tessellator.field_78398_a;

		// 四棱双锥：每个面用不同明暗，突出各面的方向差。
		tessellator.func_78371_b(GL11.GL_TRIANGLES);
		for (int side = 0; side < 4; side++) {
			// The π/4 offset puts the corners on the diagonals, for example at 45°, x = z =
			// 1.26*0.707 ≈ 0.89.
			float startAngle = side * TWO_PI / 4.0F + (float) Math.PI / 4.0F;
			float endAngle = (side + 1) * TWO_PI / 4.0F + (float) Math.PI / 4.0F;
			float startX = MathHelper.func_76134_b(startAngle) * size;
			float startZ = MathHelper.func_76126_a(startAngle) * size;
			float endX = MathHelper.func_76134_b(endAngle) * size;
			float endZ = MathHelper.func_76126_a(endAngle) * size;
			setCrystalFaceColor(tessellator, red, green, blue, alpha, UPPER_FACE_SHADE[side], enableActiveColor ? flash : 0.0F);
			tessellator.func_78377_a(0.0D, height, 0.0D);
			tessellator.func_78377_a(startX, 0.0D, startZ);
			tessellator.func_78377_a(endX, 0.0D, endZ);

			setCrystalFaceColor(tessellator, red, green, blue, alpha, LOWER_FACE_SHADE[side], enableActiveColor ? flash : 0.0F);
			// The lower triangle lists its edge in reverse, so its winding mirrors the upper face.
			tessellator.func_78377_a(0.0D, -height, 0.0D);
			tessellator.func_78377_a(endX, 0.0D, endZ);
			tessellator.func_78377_a(startX, 0.0D, startZ);
		}
		tessellator.func_78381_a();
	}

	public void setCrystalFaceColor(Tessellator tessellator, float red, float green, float blue, float alpha, float faceShade, float flash) {
		float contrast = Math.max(0.0F, Math.min(1.0F, CRYSTAL_FACE_CONTRAST));
		// Full flash removes the face shading entirely. With flash 0, shade 0.72 and contrast
		// 0.28, brightness is 1 - 0.2016 ≈ 0.80.
		float activeDamping = 1.0F - flash;
		float brightness = 1.0F - faceShade * contrast * activeDamping;
		tessellator.func_78369_a(red * brightness, green * brightness, blue * brightness, alpha);
	}

	public void renderBeam(double animationTime) {
		float beamLength = Math.max(0.0F, BEAM_LENGTH);
		float radius = Math.max(0.001F, BEAM_RADIUS);
		float red = colorRed(BEAM_COLOR);
		float green = colorGreen(BEAM_COLOR);
		float blue = colorBlue(BEAM_COLOR);
		// The degrees-per-tick speed is converted to radians before wrapping.
		float rotation = (float) wrapRadians(animationTime * BEAM_ROTATION_SPEED * Math.PI / 180.0D);
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		// One color is set for every vertex of the beam.
		tessellator.func_78369_a(red, green, blue, clampAlpha(BEAM_ALPHA));

		for (int side = 0; side < SIDE_COUNT; side++) {
			float startAngle = rotation + side * TWO_PI / SIDE_COUNT;
			float endAngle = rotation + (side + 1) * TWO_PI / SIDE_COUNT;
			float startX = MathHelper.func_76134_b(startAngle) * radius;
			float startZ = MathHelper.func_76126_a(startAngle) * radius;
			float endX = MathHelper.func_76134_b(endAngle) * radius;
			float endZ = MathHelper.func_76126_a(endAngle) * radius;
			// Each side adds four corners running from -8 to +8 around the crystal center, a
			// 16-block column.
			tessellator.func_78377_a(startX, -beamLength, startZ);
			tessellator.func_78377_a(endX, -beamLength, endZ);
			tessellator.func_78377_a(endX, beamLength, endZ);
			tessellator.func_78377_a(startX, beamLength, startZ);
		}
		tessellator.func_78381_a();
	}

	public void renderLightBalls(double animationTime, float flash) {
		float ballSize = Math.max(0.01F, LIGHT_BALL_SIZE) * 0.5F;
		float orbitRadius = Math.max(0.0F, LIGHT_BALL_ORBIT_RADIUS);
		double offset = wrapRadians(animationTime * LIGHT_BALL_ORBIT_SPEED);
		// Right and up vectors built from the camera yaw and pitch make each quad face the viewer.
		// They are scaled by half the ball size, 2*0.5 = 1, so each quad is 2 wide.
		float cameraYaw = (180.0F - RenderManager.field_78727_a.field_78735_i) * (float) Math.PI / 180.0F;
		float cameraPitch = -RenderManager.field_78727_a.field_78732_j * (float) Math.PI / 180.0F;
		float rightX = MathHelper.func_76134_b(cameraYaw) * ballSize;
		float rightZ = -MathHelper.func_76126_a(cameraYaw) * ballSize;
		float upX = MathHelper.func_76126_a(cameraYaw) * MathHelper.func_76126_a(cameraPitch) * ballSize;
		float upY = MathHelper.func_76134_b(cameraPitch) * ballSize;
		float upZ = MathHelper.func_76134_b(cameraYaw) * MathHelper.func_76126_a(cameraPitch) * ballSize;
		// With the defaults, alpha ranges from 0.78*0.86 ≈ 0.67 to 0.78 as the flash goes from 0
		// to 1.
		float alpha = clampAlpha(LIGHT_BALL_ALPHA * (0.86F + flash * 0.14F));
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellator.func_78369_a(1.0F, 1.0F, 1.0F, alpha);

		for (int ball = 0; ball < LIGHT_BALL_COUNT; ball++) {
			// The 8 balls are spaced 45° apart. Height uses twice the angle, so each ball rises
			// and dips by ±0.18 twice per orbit.
			double angle = offset + ball * Math.PI * 2.0D / LIGHT_BALL_COUNT;
			float x = (float) Math.cos(angle) * orbitRadius;
			float y = (float) Math.sin(angle * 2.0D) * 0.18F;
			float z = (float) Math.sin(angle) * orbitRadius;
			// The UV corners cover the whole texture once per ball.
			tessellator.func_78374_a(x - rightX - upX, y - upY, z - rightZ - upZ, 0.0D, 1.0D);
			tessellator.func_78374_a(x + rightX - upX, y - upY, z + rightZ - upZ, 1.0D, 1.0D);
			tessellator.func_78374_a(x + rightX + upX, y + upY, z + rightZ + upZ, 1.0D, 0.0D);
			tessellator.func_78374_a(x - rightX + upX, y + upY, z - rightZ + upZ, 0.0D, 0.0D);
		}
		tessellator.func_78381_a();
	}

	public float colorRed(int color) {
		return ((color >> 16) & 255) / 255.0F;
	}

	public float colorGreen(int color) {
		return ((color >> 8) & 255) / 255.0F;
	}

	public float colorBlue(int color) {
		return (color & 255) / 255.0F;
	}

	public float lerp(float start, float end, float amount) {
		return start + (end - start) * amount;
	}

	public double wrapRadians(double value) {
		// Java's % keeps the sign of the operand, so a negative remainder is shifted up, for
		// example -1 becomes 2π-1.
		value %= Math.PI * 2.0D;
		return value < 0.0D ? value + Math.PI * 2.0D : value;
	}

	public float wrapDegrees(double value) {
		value %= 360.0D;
		return (float) (value < 0.0D ? value + 360.0D : value);
	}

	public float clampAlpha(float value) {
		return Math.max(0.0F, Math.min(1.0F, value));
	}
}
