/*
 * Draws a scaled-down stack of boxes as a head model, and adds a pulsing gold beam from a point
 * above the wearer's head to the nearest other player. Each client-side render of a living player
 * wearer adds that player to the shared BEAM_RENDERER queue. When onRenderWorldLast runs, it looks
 * up a target for each queued wearer, draws the beam in camera-relative space with additive
 * blending, and then always empties the queue. The model's own render pass draws only boxes. All
 * beam drawing happens in the world-last event, so the queue only carries the wearers of the
 * current frame.
 */
package project.studio.manametalmod.fashion.head;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.event.EventPlayerClient;
import project.studio.manametalmod.model.ModelBox;

/**
 * Omicron 头模：模型本体 + 从头顶核心射向附近最近玩家的闪烁半透明金色光束。
 */
public class ModelHeadOmicronTower1 extends ModelBase {

	/**
	 * Added to a base of 0.5 in getCorePosition, so the beam starts 1.2 blocks out along the
	 * head's tilted up direction.
	 */
	public static float CORE_HEIGHT_ABOVE_HEAD = 0.7F;
	/**
	 * Fraction of the target's eye height used as the beam's end. For example, an eye height of
	 * 1.6 puts the end 1.36 above the interpolated feet.
	 */
	public static float TARGET_HEIGHT_FACTOR = 0.85F;
	/**
	 * Compared as a squared distance, and the bound is inclusive: 10 gives a limit of 100, and a
	 * player exactly 10 blocks away still counts.
	 */
	public static float MAX_TARGET_DISTANCE = 10.0F;
	/**
	 * Half-width of each beam plane. addBeamPlane offsets ±width, so the core beam is 0.11 wide
	 * and the outer glow is 1.8 times that.
	 */
	public static float BEAM_WIDTH = 0.055F;
	public static float BEAM_ALPHA_MIN = 0.18F;
	public static float BEAM_ALPHA_MAX = 0.52F;
	/**
	 * Radians per tick fed to sin, so one flash cycle lasts about 2π/0.24 ≈ 26 ticks.
	 */
	public static float BEAM_FLASH_SPEED = 0.24F;

	public static final int BEAM_COLOR = 0xE2D700;
	/**
	 * A single shared instance: every model render fills its queue, and every world-last event
	 * drains it.
	 */
	public static final BeamRenderHandler BEAM_RENDERER = new BeamRenderHandler();

	public final ModelRenderer shape1;
	public final ModelRenderer shape1_1;
	public final ModelRenderer core;
	public final ModelRenderer shape1_2;
	public final ModelRenderer shape1_3;
	public final ModelRenderer shape1_4;

	public ModelHeadOmicronTower1() {
		field_78090_t = 64;
		field_78089_u = 120;

		shape1 = new ModelRenderer(this);
		shape1.func_78793_a(-7.0F, -65.0F, -7.0F);
		shape1.field_78804_l.add(new ModelBox(shape1, 0, 0, 0.0F, 0.0F, 0.0F, 14, 4, 14, 0.0F, false));

		shape1_1 = new ModelRenderer(this);
		shape1_1.func_78793_a(-8.0F, -16.0F, -8.0F);
		shape1_1.field_78804_l.add(new ModelBox(shape1_1, 0, 19, 0.0F, 0.0F, 0.0F, 16, 8, 16, 0.0F, false));

		core = new ModelRenderer(this);
		// The pivot is centred at x = z = 0 and the box is offset by -6, so setting the Y rotation
		// spins the core in place.
		core.func_78793_a(0.0F, -59.0F, 0.0F);
		core.field_78804_l.add(new ModelBox(core, 0, 77, -6.0F, 0.0F, -6.0F, 12, 13, 12, 0.0F, false));

		shape1_2 = new ModelRenderer(this);
		shape1_2.func_78793_a(-7.0F, -20.0F, -7.0F);
		shape1_2.field_78804_l.add(new ModelBox(shape1_2, 0, 0, 0.0F, 0.0F, 0.0F, 14, 4, 14, 0.0F, false));

		shape1_3 = new ModelRenderer(this);
		shape1_3.func_78793_a(-6.0F, -40.0F, -6.0F);
		shape1_3.field_78804_l.add(new ModelBox(shape1_3, 0, 44, 0.0F, 0.0F, 0.0F, 12, 20, 12, 0.0F, false));

		shape1_4 = new ModelRenderer(this);
		shape1_4.func_78793_a(-7.0F, -44.0F, -7.0F);
		shape1_4.field_78804_l.add(new ModelBox(shape1_4, 0, 0, 0.0F, 0.0F, 0.0F, 14, 4, 14, 0.0F, false));
	}

	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5) {
		// Queues only living players on the client world. A beam is drawn later only if the
		// world-last handler runs.
		if (entity != null && entity instanceof EntityPlayer && entity.field_70170_p != null && entity.field_70170_p.field_72995_K
				&& entity.func_70089_S()) {
			BEAM_RENDERER.queue((EntityPlayer) entity);
		}

		// The core's yaw comes from a static value each render, so the core is the only part that
		// turns.
		float rotateY = EventPlayerClient.rotateY;
		core.field_78796_g = rotateY;

		// 缩小模型并整体上移。
		GL11.glScalef(0.3F, 0.3F, 0.3F);
		// Applied after the 0.3 scale, so the shift of -1 here moves the model by 0.3 in unscaled
		// units.
		GL11.glTranslatef(0.0F, -1.0F, 0.0F);

		shape1.func_78785_a(f5);
		shape1_1.func_78785_a(f5);
		core.func_78785_a(f5);
		shape1_2.func_78785_a(f5);
		shape1_3.func_78785_a(f5);
		shape1_4.func_78785_a(f5);
	}

	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}

	public static final class BeamRenderHandler {
		public final List<EntityPlayer> queuedPlayers = new ArrayList<EntityPlayer>();

		/**
		 * contains stops a player who is rendered several times in one frame from getting several
		 * beams. The check is a linear scan.
		 */
		public void queue(EntityPlayer player) {
			if (!queuedPlayers.contains(player)) {
				queuedPlayers.add(player);
			}
		}

		@SubscribeEvent
		public void onRenderWorldLast(RenderWorldLastEvent event) {
			// The finally clears the queue on every exit, including the early return and
			// exceptions, so wearers never carry over to later frames.
			try {
				Minecraft minecraft = Minecraft.func_71410_x();
				if (minecraft.field_71441_e == null || minecraft.field_71451_h == null) {
					return;
				}

				for (int i = 0; i < queuedPlayers.size(); i++) {
					EntityPlayer wearer = queuedPlayers.get(i);
					// Skips wearers that are in another world, dead or sleeping.
					if (wearer.field_70170_p != minecraft.field_71441_e || !wearer.func_70089_S() || wearer.func_70608_bn()) {
						continue;
					}
					EntityPlayer target = findNearestTarget(wearer);
					if (target != null) {
						renderBeam(wearer, target, event.partialTicks);
					}
				}
			} finally {
				queuedPlayers.clear();
			}
		}

		/**
		 * Starts with the best distance at 100, the square of 10, and keeps any closer living
		 * player other than the wearer. Because the test is <=, an equal distance seen later
		 * replaces the earlier one. Example: with players at 4 and 9 blocks, 16 is stored first,
		 * then 81 fails, so the 4-block player is returned.
		 */
		public EntityPlayer findNearestTarget(EntityPlayer wearer) {

			final double max = MAX_TARGET_DISTANCE; // 10 格包含10格

			double bestDistanceSq = max * max;
			EntityPlayer target = null;
			for (int i = 0; i < wearer.field_70170_p.field_73010_i.size(); i++) {
				Object object = wearer.field_70170_p.field_73010_i.get(i);
				if (!(object instanceof EntityPlayer)) {
					continue;
				}
				EntityPlayer candidate = (EntityPlayer) object;
				if (candidate == wearer || !candidate.func_70089_S()) {
					continue;
				}
				double distanceSq = wearer.func_70068_e(candidate);
				if (distanceSq <= bestDistanceSq) {
					bestDistanceSq = distanceSq;
					target = candidate;
				}
			}
			return target;
		}

		public void renderBeam(EntityPlayer wearer, EntityPlayer target, float partialTicks) {
			Vec3 start = getCorePosition(wearer, partialTicks);
			Vec3 end = getTargetPosition(target, partialTicks);

			double dx = end.field_72450_a - start.field_72450_a;
			double dy = end.field_72448_b - start.field_72448_b;
			double dz = end.field_72449_c - start.field_72449_c;
			double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
			// Stops when start and end coincide, which avoids dividing by a zero length below.
			if (length < 0.0001D) {
				return;
			}

			Vec3 dir = Vec3.func_72443_a(dx / length, dy / length, dz / length);
			Vec3 side;
			// Chooses a reference axis that is not almost parallel to dir, so the cross products
			// are not near zero. right and up come out as unit vectors perpendicular to dir and to
			// each other.
			if (Math.abs(dir.field_72448_b) > 0.98D) {
				side = Vec3.func_72443_a(1.0D, 0.0D, 0.0D);
			} else {
				side = Vec3.func_72443_a(0.0D, 1.0D, 0.0D);
			}
			Vec3 right = side.func_72431_c(dir).func_72432_b();
			Vec3 up = dir.func_72431_c(right).func_72432_b();

			RenderManager renderManager = RenderManager.field_78727_a;
			// Positions are made relative to the render camera, because world-last drawing happens
			// in that space.
			double x1 = start.field_72450_a - renderManager.field_78730_l;
			double y1 = start.field_72448_b - renderManager.field_78731_m;
			double z1 = start.field_72449_c - renderManager.field_78728_n;
			double x2 = end.field_72450_a - renderManager.field_78730_l;
			double y2 = end.field_72448_b - renderManager.field_78731_m;
			double z2 = end.field_72449_c - renderManager.field_78728_n;

			double worldTime = wearer.field_70170_p.func_82737_E() + partialTicks;
			// pulse runs from 0 to 1, and alpha from 0.18 to 0.52. For example, a pulse of 0.5
			// gives an alpha of 0.35.
			float pulse = 0.5F + 0.5F * (float) Math.sin(worldTime * BEAM_FLASH_SPEED);
			float alpha = BEAM_ALPHA_MIN + (BEAM_ALPHA_MAX - BEAM_ALPHA_MIN) * pulse;

			// Saves the GL state that is changed below. The finally restores it even if drawing
			// throws.
			GL11.glPushAttrib(GL11.GL_TEXTURE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT
					| GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_LIGHTING_BIT | GL11.GL_CURRENT_BIT);
			try {
				GL11.glDisable(GL11.GL_TEXTURE_2D);
				GL11.glDisable(GL11.GL_LIGHTING);
				GL11.glDisable(GL11.GL_CULL_FACE);
				GL11.glDisable(GL11.GL_ALPHA_TEST);
				GL11.glEnable(GL11.GL_BLEND);
				// Additive blending, with depth writes turned off, so the translucent beam
				// brightens what lies behind it and does not hide later geometry.
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
				GL11.glDepthMask(false);

				// The wide, faint glow (width about 0.099, alpha times 0.35) is drawn first, then
				// the narrow, brighter core beam over it.
				drawCrossBeam(x1, y1, z1, x2, y2, z2, right, up, BEAM_WIDTH * 1.8F, alpha * 0.35F);
				drawCrossBeam(x1, y1, z1, x2, y2, z2, right, up, BEAM_WIDTH, alpha);
			} finally {
				GL11.glPopAttrib();
			}
		}

		public void drawCrossBeam(double x1, double y1, double z1, double x2, double y2, double z2, Vec3 right, Vec3 up,
				float width, float alpha) {
			float red = 226.0F / 255.0F;
			float green = 215.0F / 255.0F;
			float blue = 0.0F / 255.0F;
			Tessellator tessellator = Tessellator.field_78398_a;
			tessellator.func_78382_b();
			tessellator.func_78380_c(0xF000F0);
			// Alpha is clamped to the range 0 to 1 before it is used as the vertex colour.
			tessellator.func_78369_a(red, green, blue, Math.max(0.0F, Math.min(1.0F, alpha)));
			// Two perpendicular quads form a cross, so the beam has width from any viewing angle.
			// Face culling is off, so both sides of each quad draw.
			addBeamPlane(tessellator, x1, y1, z1, x2, y2, z2, right, width);
			addBeamPlane(tessellator, x1, y1, z1, x2, y2, z2, up, width);
			tessellator.func_78381_a();
		}

		public void addBeamPlane(Tessellator tessellator, double x1, double y1, double z1, double x2, double y2,
				double z2, Vec3 side, float width) {
			double ox = side.field_72450_a * width;
			double oy = side.field_72448_b * width;
			double oz = side.field_72449_c * width;

			// Emits the four corners in order around the quad: start −, start +, end +, end −.
			tessellator.func_78377_a(x1 - ox, y1 - oy, z1 - oz);
			tessellator.func_78377_a(x1 + ox, y1 + oy, z1 + oz);
			tessellator.func_78377_a(x2 + ox, y2 + oy, z2 + oz);
			tessellator.func_78377_a(x2 - ox, y2 - oy, z2 - oz);
		}

		public Vec3 getCorePosition(EntityPlayer player, float partialTicks) {
			double x = interpolate(player.field_70142_S, player.field_70165_t, partialTicks);
			double yBase = interpolate(player.field_70137_T, player.field_70163_u, partialTicks);
			double z = interpolate(player.field_70136_U, player.field_70161_v, partialTicks);
			// The head-yaw change is wrapped into −180..180 before interpolating, so a turn across
			// ±180 does not spin the long way.
			float yawDelta = MathHelper.func_76142_g(player.field_70759_as - player.field_70758_at);
			float yaw = player.field_70758_at + yawDelta * partialTicks;
			float pitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * partialTicks;

			// Omicron 头模型沿旋转后的本地 Y 轴放在头顶上方，使用玩家当前 pitch/yaw 求实际世界方向。
			double yawRadians = Math.toRadians(yaw);
			double pitchRadians = Math.toRadians(pitch);

			double distance = 0.5D + CORE_HEIGHT_ABOVE_HEAD;
			// The height starts at eye level minus 0.12 and drops another 0.08 while sneaking.
			double y = yBase + player.func_70047_e() - 0.12D;

			if (player.func_70093_af()) {
				y -= 0.08D;
			}

			// At pitch 0 the offset is straight up, (0, 1.2, 0). Pitching the head tilts it along
			// the facing direction given by yaw. At pitch 90 it becomes horizontal, with a y
			// offset of 0.
			return Vec3.func_72443_a(x + -Math.sin(yawRadians) * Math.sin(pitchRadians) * distance,
					y + Math.cos(pitchRadians) * distance,
					z + Math.cos(yawRadians) * Math.sin(pitchRadians) * distance);
		}

		public Vec3 getTargetPosition(EntityPlayer player, float partialTicks) {
			double x = interpolate(player.field_70142_S, player.field_70165_t, partialTicks);
			double y = interpolate(player.field_70137_T, player.field_70163_u, partialTicks) + player.func_70047_e() * TARGET_HEIGHT_FACTOR;
			double z = interpolate(player.field_70136_U, player.field_70161_v, partialTicks);
			return Vec3.func_72443_a(x, y, z);
		}

		/**
		 * Linear interpolation: a partialTicks of 0 gives prev and 1 gives current, so the beam
		 * follows motion smoothly between ticks.
		 */
		public static double interpolate(double prev, double current, float partialTicks) {
			return prev + (current - prev) * partialTicks;
		}
	}
}
