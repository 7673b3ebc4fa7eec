/*
 * Holds one hit from AirshipRayTracer: the airship, the struck block entry, the face index, the
 * world-space hit point and the squared distance from the ray start. The local coordinate getters
 * read through to the block data.
 */
package project.studio.manametalmod.airship;

import net.minecraft.util.Vec3;

public final class AirshipRayTraceResult {

	private final EntityAirship airship;
	private final AirshipBlockData blockData;
	private final int sideHit;
	private final Vec3 hitVec;
	/**
	 * Measured in world space from the ray start, so the tracer can pick the nearest hit across
	 * airships.
	 */
	private final double distanceSq;

	AirshipRayTraceResult(EntityAirship airship, AirshipBlockData blockData, int sideHit,
			Vec3 hitVec, double distanceSq) {
		this.airship = airship;
		this.blockData = blockData;
		this.sideHit = sideHit;
		this.hitVec = hitVec;
		this.distanceSq = distanceSq;
	}

	public EntityAirship getAirship() {
		return airship;
	}

	public AirshipBlockData getBlockData() {
		return blockData;
	}

	public int getLocalX() {
		return blockData.getLocalX();
	}

	public int getLocalY() {
		return blockData.getLocalY();
	}

	public int getLocalZ() {
		return blockData.getLocalZ();
	}

	public int getSideHit() {
		return sideHit;
	}

	public Vec3 getHitVec() {
		return hitVec;
	}

	public double getDistanceSq() {
		return distanceSq;
	}
}
