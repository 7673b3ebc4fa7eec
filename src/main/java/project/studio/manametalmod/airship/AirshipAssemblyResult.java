/*
 * Immutable outcome of an airship assembly or docking attempt. It holds a Status plus either the
 * airship on success, or the coordinates tied to a failure and, for scan failures, the scan result
 * itself.
 */
package project.studio.manametalmod.airship;

public final class AirshipAssemblyResult {
	private final Status status;
	private final EntityAirship airship;
	private final AirshipScanResult scanResult;
	private final int x;
	private final int y;
	private final int z;

	/**
	 * SUCCESS is the only status for which isSuccess returns true. The rest name the stage at
	 * which assembly or docking stopped.
	 */
	public enum Status {
		SUCCESS, INVALID_SIDE, SCAN_FAILED, WORLD_CHANGED, STRUCTURE_TOO_LARGE, PERSISTENCE_FAILED, REMOVE_FAILED, SPAWN_FAILED,
		NOT_OWNER, NOT_DOCKED, NOT_ALIGNED, ROTATION_NOT_ZERO, TARGET_BLOCKED, PLACE_FAILED, ROLLBACK_FAILED
	}

	private AirshipAssemblyResult(Status status, EntityAirship airship, AirshipScanResult scanResult, int x, int y, int z) {
		this.status = status;
		this.airship = airship;
		this.scanResult = scanResult;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Success results carry the airship and zero coordinates.
	 */
	public static AirshipAssemblyResult success(EntityAirship airship) {
		return new AirshipAssemblyResult(Status.SUCCESS, airship, null, 0, 0, 0);
	}

	public static AirshipAssemblyResult failure(Status status, int x, int y, int z) {
		return new AirshipAssemblyResult(status, null, null, x, y, z);
	}

	/**
	 * Takes its coordinates from the scan's reported error position.
	 */
	public static AirshipAssemblyResult scanFailure(AirshipScanResult scanResult) {
		return new AirshipAssemblyResult(Status.SCAN_FAILED, null, scanResult, scanResult.getErrorX(), scanResult.getErrorY(), scanResult.getErrorZ());
	}

	public boolean isSuccess() {
		return status == Status.SUCCESS;
	}

	public Status getStatus() {
		return status;
	}

	public EntityAirship getAirship() {
		return airship;
	}

	public AirshipScanResult getScanResult() {
		return scanResult;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}
}
