/*
 * Casts a world-space segment against airship blocks. For each airship, the ray is rotated into
 * its collision world, whose origin sits at (128, 96, 128), and each candidate block's own ray
 * test runs there. The hit is mapped back to the world, and the nearest one is kept. The world
 * overloads take the nearest hit over every airship, then drop it when an ordinary world ray hit
 * lies closer. The control variants search all blocks, limited either to helm, brake, construction
 * core or chest, or to one given block.
 */
package project.studio.manametalmod.airship;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public final class AirshipRayTracer {

	private AirshipRayTracer() {
	}

	public static AirshipRayTraceResult rayTrace(World world, Vec3 start, Vec3 end) {
		return rayTrace(world, start, end, null, false);
	}

	public static AirshipRayTraceResult rayTraceControl(World world, Vec3 start, Vec3 end) {
		return rayTrace(world, start, end, null, true);
	}

	/**
	 * Returns null for a null block; only that block type is tested, and occlusion is checked
	 * against the airship's own world.
	 */
	public static AirshipRayTraceResult rayTraceControl(EntityAirship airship, Vec3 start,
			Vec3 end, Block expectedBlock) {
		if (expectedBlock == null) {
			return null;
		}
		AirshipRayTraceResult hit = rayTrace(airship, start, end, expectedBlock, true);
		return hit == null || isOccluded(airship.field_70170_p, start, end, hit.getDistanceSq())
				? null
				: hit;
	}

	private static AirshipRayTraceResult rayTrace(World world, Vec3 start, Vec3 end,
			Block expectedBlock, boolean controlsOnly) {
		if (world == null || start == null || end == null) {
			return null;
		}

		AirshipRayTraceResult nearest = null;
		// Scans every EntityAirship in field_72996_f and tests occlusion once, for the overall
		// nearest hit.
		List entities = world.field_72996_f;
		for (int i = 0; i < entities.size(); i++) {
			Object value = entities.get(i);
			if (!(value instanceof EntityAirship)) {
				continue;
			}
			AirshipRayTraceResult hit = rayTrace((EntityAirship) value, start, end,
					expectedBlock, controlsOnly);
			if (hit != null && (nearest == null || hit.getDistanceSq() < nearest.getDistanceSq())) {
				nearest = hit;
			}
		}
		return nearest != null && isOccluded(world, start, end, nearest.getDistanceSq())
				? null
				: nearest;
	}

	/**
	 * Unlike the world overloads, this one does no occlusion check.
	 */
	public static AirshipRayTraceResult rayTrace(EntityAirship airship, Vec3 start, Vec3 end) {
		return rayTrace(airship, start, end, null, false);
	}

	private static AirshipRayTraceResult rayTrace(EntityAirship airship, Vec3 start, Vec3 end,
			Block expectedBlock, boolean controlsOnly) {
		if (airship == null || airship.field_70128_L || airship.field_70170_p == null
				|| start == null || end == null
				|| airship.getStructure().getBlockCount() == 0) {
			return null;
		}

		double cos = AirshipTransform.cos(airship.getCollisionYaw());
		double sin = AirshipTransform.sin(airship.getCollisionYaw());
		Vec3 localStart = toCollisionWorld(airship, start, cos, sin);
		Vec3 localEnd = toCollisionWorld(airship, end, cos, sin);
		AirshipCollisionWorld collisionWorld = airship.getCollisionWorld();
		// Control searches use getBlocks; ordinary searches only getSurfaceBlocks.
		List<AirshipBlockData> candidates = controlsOnly
				? airship.getStructure().getBlocks()
				: airship.getStructure().getSurfaceBlocks();

		AirshipRayTraceResult nearest = null;
		for (int i = 0; i < candidates.size(); i++) {
			AirshipBlockData data = candidates.get(i);
			Block block = data.getBlock();
			// Because && binds before ||, a block is skipped when it differs from a given expected
			// block, or when a control search has no expected block and the block is not a usable
			// control.
			if (expectedBlock != null && block != expectedBlock
					|| controlsOnly && expectedBlock == null && !isUsableControl(block)) {
				continue;
			}
			int x = 128 + data.getLocalX();
			int y = 96 + data.getLocalY();
			int z = 128 + data.getLocalZ();
			// Each candidate gets fresh copies of the endpoints, so every block test starts from
			// the same ray.
			Vec3 candidateStart = copy(localStart);
			Vec3 candidateEnd = copy(localEnd);
			MovingObjectPosition hit = block.func_149731_a(collisionWorld, x, y, z, candidateStart,
					candidateEnd);
			Vec3 worldHit = hit == null || hit.field_72307_f == null
					? null
					: toWorld(airship, hit.field_72307_f, cos, sin);
			if (hit == null || hit.field_72307_f == null) {
				continue;
			}
			// Distance is taken from the original world start, so hits from different airships
			// compare directly.
			double distanceSq = start.func_72436_e(worldHit);
			if (nearest == null || distanceSq < nearest.getDistanceSq()) {
				nearest = new AirshipRayTraceResult(airship, data, hit.field_72310_e, worldHit,
						distanceSq);
			}
		}
		return nearest;
	}

	private static boolean isUsableControl(Block block) {
		return block == AirshipCore.helm
				|| block == AirshipCore.brake
				|| block == AirshipCore.constructionCore
				|| block == AirshipCore.chest;
	}

	/**
	 * True only when the world ray hit is closer than the airship hit by more than 1.0E-7 in
	 * squared distance, so a tie goes to the airship.
	 */
	private static boolean isOccluded(World world, Vec3 start, Vec3 end, double airshipDistanceSq) {
		Vec3 rayStart = copy(start);
		Vec3 rayEnd = copy(end);
		MovingObjectPosition worldHit = world.func_72901_a(rayStart, rayEnd, false);
		return worldHit != null && worldHit.field_72307_f != null
				&& start.func_72436_e(worldHit.field_72307_f) + 1.0E-7D < airshipDistanceSq;
	}

	private static Vec3 copy(Vec3 vector) {
		return Vec3.func_72443_a(vector.field_72450_a, vector.field_72448_b, vector.field_72449_c);
	}

	// The collision world places the airship origin at (128, 96, 128).
	private static Vec3 toCollisionWorld(EntityAirship airship, Vec3 world, double cos,
			double sin) {
		double dx = world.field_72450_a - airship.field_70165_t;
		double dz = world.field_72449_c - airship.field_70161_v;
		// Inverse rotation by the collision yaw: with cosine c and sine s, a world offset of (1,
		// 0) becomes local (c, -s).
		double localX = dx * cos + dz * sin;
		double localZ = -dx * sin + dz * cos;
		return Vec3.func_72443_a(128.0D + localX,
				96.0D + world.field_72448_b - airship.field_70163_u,
				128.0D + localZ);
	}

	/**
	 * Undoes toCollisionWorld: local (c, -s) gives dx = c² + s² = 1 and dz = cs - sc = 0, which is
	 * the original offset.
	 */
	private static Vec3 toWorld(EntityAirship airship, Vec3 local, double cos, double sin) {
		double localX = local.field_72450_a - 128.0D;
		double localZ = local.field_72449_c - 128.0D;
		double dx = localX * cos - localZ * sin;
		double dz = localX * sin + localZ * cos;
		return Vec3.func_72443_a(airship.field_70165_t + dx,
				airship.field_70163_u + local.field_72448_b - 96.0D,
				airship.field_70161_v + dz);
	}
}
