/*
 * Static helpers that find what a living entity is looking at, either the block it aims at or an
 * entity on or near its line of sight. Block lookups build a segment from the eye along the look
 * direction and hand it to the world's block ray trace, then read the block and metadata at the
 * hit. Entity lookups gather entities in a box around the viewer and keep the best one by distance
 * or by angle. getTargetEntity combines both: it traces blocks first, shortens the segment to that
 * hit, then tests entity boxes against it. No state is shared, so calls can come in any order.
 */
package project.studio.manametalmod.core;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class TargetHelp {

	/**
	 * Traces from the eye position along the look vector for maxDistance and never returns null.
	 * If no block is hit, the result is the block at the far end of the segment, which may be air.
	 * The trace runs in the entity's own world, while the block and metadata are read from the
	 * world argument.
	 */
	public static BlockPos getBlockAimingAtV3(EntityLivingBase player, World world, double maxDistance) {

		// 注视点的起始位置
		Vec3 playerEyePosition = Vec3
				.func_72443_a(player.field_70165_t,
						player.field_70163_u + player.func_70047_e(), player.field_70161_v);

		Vec3 direction = player.func_70040_Z();

		// 计算远端位置
		Vec3 targetPosition = playerEyePosition.func_72441_c(direction.field_72450_a * maxDistance,
				direction.field_72448_b * maxDistance, direction.field_72449_c * maxDistance);

		// 光线追踪
		MovingObjectPosition rayTraceResult = player.field_70170_p
				.func_72901_a(playerEyePosition, targetPosition, false);

		// The hit coordinates are moved to the block centre so the floor below maps them back to
		// the same cell. For example, a hit at (3,64,-2) becomes (3.5,64.5,-1.5), which floors
		// back to (3,64,-2).
		if (rayTraceResult != null && rayTraceResult.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
			// 如果命中了方块，将目标位置更新为命中的方块位置
			targetPosition = Vec3.func_72443_a(rayTraceResult.field_72311_b + 0.5,
					rayTraceResult.field_72312_c + 0.5, rayTraceResult.field_72309_d + 0.5);
		}
		// Floor rather than an int cast keeps negative coordinates in the right cell: -0.3 floors
		// to -1, while a cast would give 0.
		int xx = MathHelper.func_76128_c(targetPosition.field_72450_a);
		int yy = MathHelper.func_76128_c(targetPosition.field_72448_b);
		int zz = MathHelper.func_76128_c(targetPosition.field_72449_c);
		Block block = world.func_147439_a(xx, yy, zz);
		return new BlockPos(block, new Pos(xx, yy, zz),
				world.func_72805_g(xx, yy, zz));
	}

	/**
	 * Works only when world.field_72995_K is false; otherwise it returns null. Liquids are passed
	 * through because the trace gets false. It returns null when nothing is hit within distance.
	 */
	public static BlockPos getBlockAimingAt(EntityLivingBase player, World world, double distance) {
		if (!world.field_72995_K) {
			// With rest at 1.0, each prev + (current - prev) * rest reduces to the current value,
			// so the current rotation and position are used.
			float rest = 1.0F;
			float rotPitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * rest;
			float rotYaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * rest;
			double baseX = player.field_70169_q + (player.field_70165_t - player.field_70169_q) * rest;
			double baseY = player.field_70167_r + (player.field_70163_u - player.field_70167_r) * rest
					+ (double) player.func_70047_e() - player.field_70129_M;
			double baseZ = player.field_70166_s + (player.field_70161_v - player.field_70166_s) * rest;
			Vec3 fromVec = Vec3.func_72443_a(baseX, baseY, baseZ);
			// 0.017453292 converts degrees to radians, and the -π shift turns yaw into a
			// direction. Yaw 0 with pitch 0 gives cosYaw -1, sinYaw 0 and cosPitch -1, so the
			// direction is (0,0,1), along +Z. Pitch 90 gives sinPitch -1 and cosPitch 0, which
			// points straight down.
			float cosYaw = MathHelper.func_76134_b(-rotYaw * 0.017453292F - (float) Math.PI);
			float sinYaw = MathHelper.func_76126_a(-rotYaw * 0.017453292F - (float) Math.PI);
			float cosPitch = -MathHelper.func_76134_b(-rotPitch * 0.017453292F);
			float sinPitch = MathHelper.func_76126_a(-rotPitch * 0.017453292F);
			float angleX = sinYaw * cosPitch;
			float angleZ = cosYaw * cosPitch;
			double range = distance;
			Vec3 toVec = fromVec.func_72441_c(angleX * range, sinPitch * range, angleZ * range);
			MovingObjectPosition ray = world.func_72901_a(fromVec, toVec, false);

			if (ray == null) {
				return null;
			} else {
				int xx = ray.field_72311_b;
				int yy = ray.field_72312_c;
				int zz = ray.field_72309_d;
				Block block = world.func_147439_a(xx, yy, zz);
				return new BlockPos(block, new Pos(ray),
						world.func_72805_g(xx, yy, zz));
			}
		}
		return null;

	}

	/**
	 * Returns the entity stored on the combined block and entity trace, or null when nothing was
	 * hit or only a block was hit.
	 */
	public static Entity getTargetEntity(EntityLivingBase ep,World world,double dist) {
		MovingObjectPosition mop = getMovingObjectPositionFromPlayer(ep, world, dist);
		if (mop != null) {
			return mop.field_72308_g;
		}
		return null;
	}
	/**
	 * Looks only 1.5 blocks ahead and returns a result only for a BLOCK hit, so it gives null if
	 * the trace ends without one.
	 */
	public static BlockPos getTargetBlockEntity(EntityLivingBase player,World world) {
		MovingObjectPosition mop = getMovingObjectPositionFromEntity(world, player,
				true);
		if (mop == null)
			return null;
		int x = mop.field_72311_b;
		int y = mop.field_72312_c;
		int z = mop.field_72309_d;
		
		Block block = world.func_147439_a(x, y, z);
		if (block != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK){
			return new BlockPos(block, new Pos(mop),
					world.func_72805_g(x, y, z));
			
		}
		return null;
	}
	// 以1.5格的距离从实体眼睛位置沿视线做光线追踪
	protected static MovingObjectPosition getMovingObjectPositionFromEntity(World world,EntityLivingBase player, boolean data) {

		float rest = 1.0F;
		float rotPitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * rest;
		float rotYaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * rest;
		double baseX = player.field_70169_q + (player.field_70165_t - player.field_70169_q) * rest;
		double baseY = player.field_70167_r + (player.field_70163_u - player.field_70167_r) * rest
				+ (double) player.func_70047_e();
		double baseZ = player.field_70166_s + (player.field_70161_v - player.field_70166_s) * rest;
		Vec3 fromVec = Vec3.func_72443_a(baseX, baseY, baseZ);
		float cosYaw = MathHelper.func_76134_b(-rotYaw * 0.017453292F - (float) Math.PI);
		float sinYaw = MathHelper.func_76126_a(-rotYaw * 0.017453292F - (float) Math.PI);
		float cosPitch = -MathHelper.func_76134_b(-rotPitch * 0.017453292F);
		float sinPitch = MathHelper.func_76126_a(-rotPitch * 0.017453292F);
		float angleX = sinYaw * cosPitch;
		float angleZ = cosYaw * cosPitch;
		double reach = 1.5D;
		Vec3 toVec = fromVec.func_72441_c((double) angleX * reach, (double) sinPitch * reach, (double) angleZ * reach);
		// The trace gets data as its stop-on-liquid flag and !data as the next flag, so the two
		// are always opposite.
		return world.func_147447_a(fromVec, toVec, data, !data, false);
		

	}

	/**
	 * Uses the player's block reach and returns the block, its metadata and its coordinates, or
	 * null when no block is hit.
	 */
	public static BlockDataPos getTargetBlock(EntityPlayer player, World world) {
		MovingObjectPosition mop = getMovingObjectPositionFromPlayer(world, player,
				true);
		if (mop == null)
			return null;
		int x = mop.field_72311_b;
		int y = mop.field_72312_c;
		int z = mop.field_72309_d;
		
		Block block = world.func_147439_a(x, y, z);
		if (block != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) return new  BlockDataPos(block,world.func_72805_g(x, y, z),x, y, z);
		return null;
	}

	/**
	 * 获取玩家视线上最近的实体
	 * 
	 * @param world
	 * @param player
	 * @param scanRadius 扫描半径
	 * @return 视线上最近的实体，没有则为null
	 */
	public static Entity getTargetEntityV2(World world, EntityPlayer player, int scanRadius) {
		// The bound starts at scanRadius squared, so radius 10 gives 100. Each accepted hit then
		// replaces it with that entity's distance, and later entities must beat it.
		double targetDistance = Math.pow((double) scanRadius, 2.0);
		Entity target = null;
		@SuppressWarnings("unchecked")
		List<Entity> list = world.func_72839_b(player,
				AxisAlignedBB.func_72330_a(player.field_70165_t - (double) scanRadius,
						player.field_70163_u - (double) scanRadius, player.field_70161_v - (double) scanRadius,
						player.field_70165_t + (double) scanRadius, player.field_70163_u + (double) scanRadius,
						player.field_70161_v + (double) scanRadius));

		// Each entity is probed at one point. The probe lies along the look vector at the entity's
		// own distance, and the entity counts only if its bounding box contains that point. For
		// example, an entity 4 blocks away gets a probe 4.1 blocks ahead of the eye.
		for (int s = 0; s < list.size(); s++) {
			Entity tempentity = list.get(s);

			if (tempentity != null && tempentity.field_70121_D != null) {
				float distance = player.func_70032_d(tempentity) + 0.1F;
				//计算当前玩家注视的向量点
				float angle = player.field_70759_as;
				float pitch = player.field_70125_A;
				Vec3 look = player.func_70040_Z();
				// X and Z start at the player position while Y starts at eye height, so the probe
				// ray begins at the eye.
				Vec3 targetVec = Vec3.func_72443_a(player.field_70165_t + look.field_72450_a * (double) distance,
						player.func_70047_e() + player.field_70163_u + look.field_72448_b * (double) distance,
						player.field_70161_v + look.field_72449_c * (double) distance);
				//实体包围盒包含检测到实体的向量点
				if (tempentity.field_70121_D.func_72318_a(targetVec)) {
					// The bound shrinks with each hit, so the entity found last is the nearest one
					// whose box holds its probe.
					if (distance < targetDistance && distance > 0.0F) {
						targetDistance = (double) distance;
						target = tempentity;
					}
				}
			}
		}
		return target;
	}

	/**
	 * Same as the full overload, with any EntityLivingBase accepted as a target.
	 */
	public static EntityLivingBase getTargetEntityInViewCone(World world, EntityLivingBase viewer,
			double scanRadius, float halfAngleDegrees) {
		return getTargetEntityInViewCone(world, viewer, scanRadius, halfAngleDegrees, EntityLivingBase.class);
	}

	/**
	 * Picks a live entity whose bounding-box centre lies within scanRadius of the eye and within
	 * halfAngleDegrees of the look direction. It prefers the centre closest to the look line and,
	 * among near ties, the nearer one. It returns null on null arguments or a radius of zero or
	 * less.
	 */
	public static EntityLivingBase getTargetEntityInViewCone(World world, EntityLivingBase viewer,
			double scanRadius, float halfAngleDegrees, Class<? extends EntityLivingBase> targetType) {
		if (world == null || viewer == null || targetType == null || scanRadius <= 0.0D) {
			return null;
		}

		// The angle is clamped to 0–180 and turned into a cosine threshold. For example, 30° gives
		// 0.866, 180° gives -1 and accepts every direction, and 0° accepts only dead ahead.
		float angle = MathHelper.func_76131_a(halfAngleDegrees, 0.0F, 180.0F);
		double minimumDot = Math.cos(angle * Math.PI / 180.0D);
		double maxDistanceSq = scanRadius * scanRadius;

		Vec3 look = viewer.func_70040_Z();
		double eyeX = viewer.field_70165_t;
		double eyeY = viewer.field_70163_u + viewer.func_70047_e();
		double eyeZ = viewer.field_70161_v;

		EntityLivingBase bestTarget = null;
		double bestDot = minimumDot;
		double bestDistanceSq = Double.MAX_VALUE;

		@SuppressWarnings("unchecked")
		List<Entity> entities = world.func_72839_b(viewer,
				viewer.field_70121_D.func_72314_b(scanRadius, scanRadius, scanRadius));

		for (int i = 0; i < entities.size(); i++) {
			Object value = entities.get(i);
			// isInstance also rejects subclasses outside targetType and any null entry.
			if (!targetType.isInstance(value)) {
				continue;
			}

			EntityLivingBase entity = (EntityLivingBase) value;
			if (!entity.func_70089_S() || entity.field_70121_D == null) {
				continue;
			}

			double targetX = (entity.field_70121_D.field_72340_a + entity.field_70121_D.field_72336_d) * 0.5D;
			double targetY = (entity.field_70121_D.field_72338_b + entity.field_70121_D.field_72337_e) * 0.5D;
			double targetZ = (entity.field_70121_D.field_72339_c + entity.field_70121_D.field_72334_f) * 0.5D;

			double dx = targetX - eyeX;
			double dy = targetY - eyeY;
			double dz = targetZ - eyeZ;
			double distanceSq = dx * dx + dy * dy + dz * dz;
			// Centres within 0.01 blocks of the eye (a squared distance of 1e-4) are skipped,
			// which keeps the division below away from zero.
			if (distanceSq <= 1.0E-4D || distanceSq > maxDistanceSq) {
				continue;
			}

			// The look vector is unit length, so dot is the cosine of the angle to the target
			// centre. For example, an offset of (3,0,4) with look (1,0,0) gives a distance of 5
			// and a dot of 0.6, about 53°.
			double inverseDistance = 1.0D / Math.sqrt(distanceSq);
			double dot = (look.field_72450_a * dx
					+ look.field_72448_b * dy
					+ look.field_72449_c * dz) * inverseDistance;
			if (dot < minimumDot) {
				continue;
			}

			// The first candidate is always taken. After that, a dot more than 0.001 higher wins,
			// and dots within 0.001 of each other, such as 0.9995 and 0.9990, fall back to the
			// shorter distance.
			if (bestTarget == null
					|| dot > bestDot + 1.0E-3D
					|| (Math.abs(dot - bestDot) <= 1.0E-3D && distanceSq < bestDistanceSq)) {
				bestTarget = entity;
				bestDot = dot;
				bestDistanceSq = distanceSq;
			}
		}

		return bestTarget;
	}
	/**
	 * 获取玩家视线上最近的生物
	 * 
	 * @param world
	 * @param player
	 * @param scanRadius 扫描半径
	 * @return 视线上最近的生物，没有则为null
	 */
	public static EntityLivingBase getTargetEntityLife(World world, EntityPlayer player, int scanRadius) {
		// Same probe test as getTargetEntityV2, restricted to EntityLivingBase.
		double targetDistance = Math.pow((double) scanRadius, 2.0);
		EntityLivingBase target = null;
		@SuppressWarnings("unchecked")
		List<Entity> list = world.func_72839_b(player,
				AxisAlignedBB.func_72330_a(player.field_70165_t - (double) scanRadius,
						player.field_70163_u - (double) scanRadius, player.field_70161_v - (double) scanRadius,
						player.field_70165_t + (double) scanRadius, player.field_70163_u + (double) scanRadius,
						player.field_70161_v + (double) scanRadius));

		for (int s = 0; s < list.size(); s++) {
			Entity tempentity = list.get(s);

			if (tempentity != null && tempentity.field_70121_D != null && tempentity instanceof EntityLivingBase) {
				float distance = player.func_70032_d(tempentity) + 0.1F;
				float angle = player.field_70759_as;
				float pitch = player.field_70125_A;
				Vec3 look = player.func_70040_Z();
				Vec3 targetVec = Vec3.func_72443_a(player.field_70165_t + look.field_72450_a * (double) distance,
						player.func_70047_e() + player.field_70163_u + look.field_72448_b * (double) distance,
						player.field_70161_v + look.field_72449_c * (double) distance);

				if (tempentity.field_70121_D.func_72318_a(targetVec)) {
					if (distance < targetDistance && distance > 0.0F) {
						targetDistance = (double) distance;
						target = (EntityLivingBase) tempentity;
					}
				}
			}
		}
		return target;
	}

	/**
	 * Same probe test again, but only for living entities that are EntityMob or implement IMob.
	 */
	public static EntityLivingBase getTargetMob(World world, EntityPlayer player, int scanRadius) {
		double targetDistance = Math.pow((double) scanRadius, 2.0);
		EntityLivingBase target = null;
		@SuppressWarnings("unchecked")
		List<Entity> list = world.func_72839_b(player,
				AxisAlignedBB.func_72330_a(player.field_70165_t - (double) scanRadius,
						player.field_70163_u - (double) scanRadius, player.field_70161_v - (double) scanRadius,
						player.field_70165_t + (double) scanRadius, player.field_70163_u + (double) scanRadius,
						player.field_70161_v + (double) scanRadius));

		for (int i = 0; i < list.size(); i++) {
			Entity tempentity = list.get(i);

			if (tempentity != null && tempentity.field_70121_D != null && tempentity instanceof EntityLivingBase
					&& (tempentity instanceof EntityMob || tempentity instanceof IMob)) {
				float distance = player.func_70032_d(tempentity) + 0.1F;
				float angle = player.field_70759_as;
				float pitch = player.field_70125_A;
				Vec3 look = player.func_70040_Z();
				Vec3 targetVec = Vec3.func_72443_a(player.field_70165_t + look.field_72450_a * (double) distance,
						player.func_70047_e() + player.field_70163_u + look.field_72448_b * (double) distance,
						player.field_70161_v + look.field_72449_c * (double) distance);

				if (tempentity.field_70121_D.func_72318_a(targetVec)) {
					if (distance < targetDistance && distance > 0.0F) {
						targetDistance = (double) distance;
						target = (EntityLivingBase) tempentity;
					}
				}
			}
		}
		return target;
	}

	// 以玩家的方块触及距离从眼睛位置沿视线做光线追踪
	protected static MovingObjectPosition getMovingObjectPositionFromPlayer(World world , EntityPlayer player, boolean data) {
			float rest = 1.0F;
			float rotPitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * rest;
			float rotYaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * rest;
			double baseX = player.field_70169_q + (player.field_70165_t - player.field_70169_q) * rest;
			double baseY = player.field_70167_r + (player.field_70163_u - player.field_70167_r) * rest
					+ (double) (world.field_72995_K ? player.func_70047_e() - player.getDefaultEyeHeight() : player.func_70047_e());
			double baseZ = player.field_70166_s + (player.field_70161_v - player.field_70166_s) * rest;
			Vec3 fromVec = Vec3.func_72443_a(baseX, baseY, baseZ);
			float cosYaw = MathHelper.func_76134_b(-rotYaw * 0.017453292F - (float) Math.PI);
			float sinYaw = MathHelper.func_76126_a(-rotYaw * 0.017453292F - (float) Math.PI);
			float cosPitch = -MathHelper.func_76134_b(-rotPitch * 0.017453292F);
			float sinPitch = MathHelper.func_76126_a(-rotPitch * 0.017453292F);
			float angleX = sinYaw * cosPitch;
			float angleZ = cosYaw * cosPitch;
			// 5 blocks is the default reach. An EntityPlayerMP uses the block reach of its
			// interaction manager instead.
			double reach = 5.0D;
			if (player instanceof EntityPlayerMP) {
				reach = ((EntityPlayerMP) player).field_71134_c.getBlockReachDistance();
			}
			Vec3 toVec = fromVec.func_72441_c((double) angleX * reach, (double) sinPitch * reach, (double) angleZ * reach);
			return world.func_147447_a(fromVec, toVec, data, !data, false);
		
		
	}

	/**
	 * Delegates with no bounding-box growth.
	 */
	protected static MovingObjectPosition getMovingObjectPositionFromPlayer(EntityLivingBase ep, World world, double dist) {
		return getMovingObjectPositionFromPlayer(ep, world, dist, 0);
	}

	/**
	 * For players, a block trace that stops on liquids runs first, and a hit shortens dist to the
	 * eye-to-hit length, so entities behind the block fall outside the segment. Other entities use
	 * a plain block trace. Any entity box the segment crosses then overrides the block result.
	 */
	protected static MovingObjectPosition getMovingObjectPositionFromPlayer(EntityLivingBase ep, World world, double dist,
			double bbExpand) {
		MovingObjectPosition mop = null;
		float yOffset = ep.func_70047_e();
		Vec3 playerPos = Vec3.func_72443_a(ep.field_70165_t, ep.field_70163_u + yOffset, ep.field_70161_v);
		Vec3 look = ep.func_70040_Z();
		if (ep instanceof EntityPlayer) {
			mop = getBlockMovingObjectPositionFromPlayer(world, ep, dist, true);
			if (mop != null) {
				Vec3 offset = Vec3.func_72443_a(playerPos.field_72450_a - mop.field_72307_f.field_72450_a,
						playerPos.field_72448_b - mop.field_72307_f.field_72448_b,
						playerPos.field_72449_c - mop.field_72307_f.field_72449_c);
				// For example, a block hit 3 blocks from the eye makes dist 3, so the entity
				// segment and search box end there too.
				dist = offset.func_72433_c();
			}
		} else {
			mop = world.func_72901_a(playerPos, playerPos.func_72441_c(look.field_72450_a * dist, look.field_72448_b * dist, look.field_72449_c * dist), true);
		}
		Vec3 playerView = playerPos.func_72441_c(look.field_72450_a * dist, look.field_72448_b * dist,
				look.field_72449_c * dist);
		// The search box is the viewer's box stretched along the look vector by dist and then
		// grown by 1 on every side.
		@SuppressWarnings("unchecked")
		List<Entity> list = world.func_72839_b(ep, ep.field_70121_D
				.func_72321_a(ep.func_70040_Z().field_72450_a * dist, ep.func_70040_Z().field_72448_b * dist,
						ep.func_70040_Z().field_72449_c * dist)
				.func_72314_b(1.0D, 1D, 1D));

		MovingObjectPosition tempMop = null;
		// The limit is kept squared because func_70068_e returns a squared distance. The
		// comparison uses entity positions, not intercept points.
		double prevDist = dist * dist;

		for (int i = 0; i < list.size(); i++) {
			Entity entity = list.get(i);

			if (entity.func_70067_L() && entity != ep.field_70154_o && ep != ep.field_70154_o
					&& entity instanceof EntityLivingBase) {
				float borderSize = 0.4F;
				AxisAlignedBB expandedBox = entity.field_70121_D.func_72314_b(bbExpand, bbExpand, bbExpand);
				MovingObjectPosition hit = expandedBox.func_72327_a(playerPos, playerView);
				if (hit != null) {
					// The intercept gets the entity attached, which is how getTargetEntity reads
					// it back.
					hit.field_72308_g = entity;
					double entityDist = entity.func_70068_e(ep);
					if (entityDist < prevDist) {
						tempMop = hit;
						prevDist = entityDist;
					}
				}

			}
		}
		if (tempMop != null) {
			return tempMop;
		} else {
			return mop;
		}
	}

	/**
	 * Uses a fixed 1.62 eye offset minus field_70129_M instead of the entity's eye height, with
	 * slightly rounded angle constants. The rest matches the other trace builders.
	 */
	protected static MovingObjectPosition getBlockMovingObjectPositionFromPlayer(World world , EntityLivingBase player, double reachDistance,
			boolean stopOnLiquid) {
		float rest = 1.0F;
		float rotPitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * rest;
		float rotYaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * rest;
		double posX = player.field_70169_q + (player.field_70165_t - player.field_70169_q) * rest;
		double posY = player.field_70167_r + (player.field_70163_u - player.field_70167_r) * rest
				+ 1.62D - player.field_70129_M;
		double posZ = player.field_70166_s + (player.field_70161_v - player.field_70166_s) * rest;
		Vec3 entityPos = Vec3.func_72443_a(posX, posY, posZ);
		float zDesp = MathHelper.func_76134_b(-rotYaw * 0.01745329F - 3.141593F);
		float xDesp = MathHelper.func_76126_a(-rotYaw * 0.01745329F - 3.141593F);
		float yScale = -MathHelper.func_76134_b(-rotPitch * 0.01745329F);
		float lookY = MathHelper.func_76126_a(-rotPitch * 0.01745329F);
		float lookX = xDesp * yScale;
		float lookZ = zDesp * yScale;
		Vec3 look = entityPos.func_72441_c((double) lookX * reachDistance, (double) lookY * reachDistance,
				(double) lookZ * reachDistance);
		return world.func_72901_a(entityPos, look, stopOnLiquid);
	}


}
