/*
 * Turns a scanned block structure around a construction core into a flying airship entity, and
 * later puts the entity's blocks back into the world. Assembly checks ownership, scans, captures
 * and re-verifies the blocks, opens a persistence record, clears the blocks, spawns the entity and
 * commits the record. Docking opens a dock record, places the blocks, commits the record and
 * removes the entity. Once the world has been touched, each failure undoes its own work: assembly
 * rebuilds the captured structure, and docking restores whatever was at the target. Results come
 * back as AirshipAssemblyResult values carrying a status and coordinates.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.FMLLog;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import org.apache.logging.log4j.Level;

import project.studio.manametalmod.MMM;

public final class AirshipAssemblyManager {
	/**
	 * Flag value passed with every block write in this class.
	 */
	private static final int UPDATE_CLIENT = 2;
	/**
	 * Largest per-axis gap allowed between the airship's position and the whole-block origin it
	 * rounds to; 1/8 of a block.
	 */
	private static final double ALIGN_EPSILON = 0.125D;
	/**
	 * Vertical offsets tried at each ring of the docking search, nearest level first: the same
	 * level, then one up, one down, and so on out to three.
	 */
	private static final int[] AUTO_DOCK_Y_OFFSETS = { 0, 1, -1, 2, -2, 3, -3 };

	private AirshipAssemblyManager() {
	}

	/**
	 * Runs only when a world, core and player are present and the world.field_72995_K check
	 * passes; otherwise it returns INVALID_SIDE with zero coordinates. The origin is the core's
	 * own position, and each local offset in the structure is added to it.
	 */
	public static AirshipAssemblyResult assemble(World world, TileEntityAirshipConstructionCore core, EntityPlayer player) {
		if (world == null || world.field_72995_K || core == null || player == null) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.INVALID_SIDE, 0, 0, 0);
		}
		int originX = core.field_145851_c;
		int originY = core.field_145848_d;
		int originZ = core.field_145849_e;
		AirshipStructure structure = null;
		EntityAirship airship = null;
		// These flags track how far assembly got, so the catch block can choose between keeping
		// the spawned ship, rebuilding the blocks, or only cancelling the record.
		boolean persistenceStarted = false;
		boolean removalStarted = false;
		try {
			if (!core.canEdit(player)) {
				return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.NOT_OWNER, originX, originY, originZ);
			}

			AirshipScanResult scan = AirshipBlockScanner.scan(world, core, player);
			if (!scan.isSuccess()) {
				return AirshipAssemblyResult.scanFailure(scan);
			}

			// The capture is compared back against the world block by block. Any unloaded
			// position, or any block or metadata mismatch, reports WORLD_CHANGED before anything
			// is removed.
			structure = AirshipStructure.capture(world, core, scan);
			if (structure == null || !matchesWorld(world, structure, originX, originY, originZ)) {
				return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.WORLD_CHANGED, originX, originY, originZ);
			}
			if (!AirshipPersistenceLimits.isStructureAllowed(structure)) {
				return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.STRUCTURE_TOO_LARGE, originX, originY, originZ);
			}

			// Owner name and UUID come from the core when it has them. Otherwise they come from
			// the acting player, with an empty UUID if the player has none.
			String owner = core.getOwner().length() > 0 ? core.getOwner() : player.func_70005_c_();
			String ownerUuid = core.getOwnerUuid().length() > 0 ? core.getOwnerUuid() : (player.func_110124_au() == null ? "" : player.func_110124_au().toString());
			airship = new EntityAirship(world);
			airship.setOwner(owner, ownerUuid);
			airship.setForwardDirection(core.getFacing());
			airship.setStructure(structure);
			airship.setAirshipPose(originX, originY, originZ, 0);
			// The record is opened before any block is removed, so a failure here leaves the world
			// untouched.
			persistenceStarted = AirshipPersistenceData.beginAssembly(world, airship, originX, originY, originZ);
			if (!persistenceStarted) {
				return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.PERSISTENCE_FAILED, originX, originY, originZ);
			}

			// Set before clearing rather than after, so an exception part way through removal
			// still makes the catch block rebuild the structure.
			removalStarted = true;
			if (!clearBlocks(world, structure, originX, originY, originZ)) {
				return rollbackAssembly(world, structure, airship, originX, originY, originZ, AirshipAssemblyResult.Status.REMOVE_FAILED);
			}
			if (!spawnSafely(world, airship)) {
				return rollbackAssembly(world, structure, airship, originX, originY, originZ, AirshipAssemblyResult.Status.SPAWN_FAILED);
			}

			// Commit and neighbor notification are wrapped. Once the entity is in the world, their
			// failures are only logged and the assembly still counts as a success.
			commitSafely(world, airship);
			notifyChangedSafely(world, structure, originX, originY, originZ);
			MMM.Logg("[AirshipSecurity] ASSEMBLE player=" + player.func_70005_c_() + " airship=" + airship.getAirshipId() + " owner=" + owner + " dimension=" + world.field_73011_w.field_76574_g + " origin=" + originX + "," + originY + "," + originZ + " blocks=" + structure.getBlockCount());
			return AirshipAssemblyResult.success(airship);
		} catch (Throwable error) {
			// If the entity is already alive in the world, the result is success and the record is
			// committed. Otherwise, if removal had begun, the structure is rebuilt; if not, only
			// the record is cancelled. Example: an exception from the EntityAirship constructor
			// leaves airship null and persistenceStarted false, so the result is WORLD_CHANGED
			// with nothing to undo.
			rethrowFatal(error);
			FMLLog.log(Level.ERROR, error, "Airship assembly failed unexpectedly at %s, %s, %s", originX, originY, originZ);
			if (airship != null && isEntityLoaded(world, airship)) {
				commitSafely(world, airship);
				return AirshipAssemblyResult.success(airship);
			}
			if (removalStarted && structure != null && airship != null) {
				return rollbackAssembly(world, structure, airship, originX, originY, originZ, AirshipAssemblyResult.Status.REMOVE_FAILED);
			}
			if (airship != null) {
				cancelSafely(world, airship.getAirshipId());
			}
			return AirshipAssemblyResult.failure(persistenceStarted ? AirshipAssemblyResult.Status.PERSISTENCE_FAILED : AirshipAssemblyResult.Status.WORLD_CHANGED, originX, originY, originZ);
		}
	}

	/**
	 * Rebuilds the captured structure at the origin. Only when that succeeds is the record
	 * cancelled and neighbors notified, and the given status returned. If rebuilding fails, the
	 * record stays open and ROLLBACK_FAILED is returned.
	 */
	private static AirshipAssemblyResult rollbackAssembly(World world, AirshipStructure structure, EntityAirship airship, int originX, int originY, int originZ, AirshipAssemblyResult.Status failureStatus) {
		boolean restored = placeStructureSafely(world, structure, originX, originY, originZ);
		if (restored) {
			cancelSafely(world, airship.getAirshipId());
			notifyChangedSafely(world, structure, originX, originY, originZ);
		}
		return AirshipAssemblyResult.failure(restored ? failureStatus : AirshipAssemblyResult.Status.ROLLBACK_FAILED, originX, originY, originZ);
	}

	/**
	 * An exception during spawn still counts as spawned when the entity is afterwards found alive
	 * in the world's entity list.
	 */
	private static boolean spawnSafely(World world, EntityAirship airship) {
		try {
			return world.func_72838_d(airship);
		} catch (Throwable error) {
			rethrowFatal(error);
			FMLLog.log(Level.ERROR, error, "Airship entity spawn failed at %s, %s, %s", airship.field_70165_t, airship.field_70163_u, airship.field_70161_v);
			return isEntityLoaded(world, airship);
		}
	}

	/**
	 * True only when the entity's field_70128_L flag is unset and the world's field_72996_f list
	 * holds it.
	 */
	private static boolean isEntityLoaded(World world, EntityAirship airship) {
		return world != null && airship != null && !airship.field_70128_L && world.field_72996_f.contains(airship);
	}

	private static void commitSafely(World world, EntityAirship airship) {
		try {
			AirshipPersistenceData.commitAssembly(world, airship);
		} catch (Throwable error) {
			rethrowFatal(error);
			FMLLog.log(Level.ERROR, error, "Airship %s spawned but its recovery record could not be committed", airship.getAirshipId());
		}
	}

	private static void cancelSafely(World world, String airshipId) {
		try {
			AirshipPersistenceData.cancel(world, airshipId);
		} catch (Throwable error) {
			rethrowFatal(error);
			FMLLog.log(Level.ERROR, error, "Unable to cancel failed airship assembly %s", airshipId);
		}
	}

	private static boolean placeStructureSafely(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		// The previous flag value is saved and put back in finally, so an exception cannot leave
		// the world with it set.
		boolean wasRestoringSnapshots = world.restoringBlockSnapshots;
		world.restoringBlockSnapshots = true;
		try {
			return placeStructure(world, structure, originX, originY, originZ);
		} catch (Throwable error) {
			rethrowFatal(error);
			FMLLog.log(Level.ERROR, error, "Airship rollback failed at %s, %s, %s", originX, originY, originZ);
			return false;
		} finally {
			world.restoringBlockSnapshots = wasRestoringSnapshots;
		}
	}

	private static void notifyChangedSafely(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		try {
			notifyChanged(world, structure, originX, originY, originZ);
		} catch (Throwable error) {
			rethrowFatal(error);
			FMLLog.log(Level.ERROR, error, "Airship neighbor notification failed at %s, %s, %s", originX, originY, originZ);
		}
	}

	/**
	 * ThreadDeath and VirtualMachineError subclasses such as OutOfMemoryError are rethrown. Every
	 * other Throwable returns here, so the caller can log it and carry on.
	 */
	private static void rethrowFatal(Throwable error) {
		if (error instanceof ThreadDeath) {
			throw (ThreadDeath) error;
		}
		if (error instanceof VirtualMachineError) {
			throw (VirtualMachineError) error;
		}
	}

	/**
	 * Docking needs the pilot check to pass, auto-docking off and the brake on; otherwise it
	 * returns NOT_DOCKED. The steps run in a fixed order: check the target is free, open the dock
	 * record, place the blocks, commit the record, and only then remove the entity. This way the
	 * entity still exists if any earlier step fails.
	 */
	public static AirshipAssemblyResult disassemble(EntityAirship airship, EntityPlayer player) {
		if (airship == null || airship.field_70170_p == null || airship.field_70170_p.field_72995_K || player == null) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.INVALID_SIDE, 0, 0, 0);
		}
		if (!airship.canPilot(player)) {
			return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.NOT_OWNER, 0, 0, 0);
		}
		if (!airship.isAutoDocking() && airship.isBrakeEngaged()) {
			// The collision yaw, after MathHelper.func_76142_g, must lie within 0.5 of zero.
			if (Math.abs(MathHelper.func_76142_g(airship.getCollisionYaw())) > 0.5F) {
				return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.ROTATION_NOT_ZERO, 0, 0, 0);
			}
			// Adding 0.5 before flooring rounds each coordinate to the nearest whole block.
			// Example: x = 10.9 gives floor(11.4) = 11 and a gap of 0.1, which passes. x = 10.8
			// also gives 11, but its gap of 0.2 exceeds ALIGN_EPSILON, so it fails as NOT_ALIGNED.
			int originX = MathHelper.func_76128_c(airship.field_70165_t + 0.5D);
			int originY = MathHelper.func_76128_c(airship.field_70163_u + 0.5D);
			int originZ = MathHelper.func_76128_c(airship.field_70161_v + 0.5D);
			if (Math.abs(airship.field_70165_t - originX) > ALIGN_EPSILON || Math.abs(airship.field_70163_u - originY) > ALIGN_EPSILON || Math.abs(airship.field_70161_v - originZ) > ALIGN_EPSILON) {
				return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.NOT_ALIGNED, originX, originY, originZ);
			}

			World world = airship.field_70170_p;
			AirshipStructure structure = airship.getPersistentStructure();
			// Records what occupies each target position so a failed placement can put it back.
			// Null means some position is unloaded, or holds a block that is neither
			// Blocks.field_150350_a nor replaceable.
			List<PreviousBlock> previous = captureTargets(world, structure, originX, originY, originZ);
			if (previous == null) {
				return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.TARGET_BLOCKED, originX, originY, originZ);
			}

			if (!AirshipPersistenceData.beginDock(world, airship, originX, originY, originZ)) {
				return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.PERSISTENCE_FAILED, originX, originY, originZ);
			}

			// A partial placement is undone from the captured list. The dock record is cancelled
			// only when that restore fully succeeds.
			if (!placeStructure(world, structure, originX, originY, originZ)) {
				boolean restored = restorePrevious(world, previous);
				if (restored) {
					AirshipPersistenceData.cancel(world, airship.getAirshipId());
				}
				return AirshipAssemblyResult.failure(restored ? AirshipAssemblyResult.Status.PLACE_FAILED : AirshipAssemblyResult.Status.ROLLBACK_FAILED, originX, originY, originZ);
			}
			// If the record cannot be committed, the placed blocks are replaced by what was there
			// before, and the entity is kept.
			if (!AirshipPersistenceData.commitDock(world, airship.getAirshipId())) {
				boolean restored = restorePrevious(world, previous);
				return AirshipAssemblyResult.failure(restored ? AirshipAssemblyResult.Status.PERSISTENCE_FAILED : AirshipAssemblyResult.Status.ROLLBACK_FAILED, originX, originY, originZ);
			}
			airship.func_70106_y();
			MMM.Logg("[AirshipSecurity] DISASSEMBLE player=" + player.func_70005_c_() + " airship=" + airship.getAirshipId() + " owner=" + airship.getOwner() + " dimension=" + world.field_73011_w.field_76574_g + " origin=" + originX + "," + originY + "," + originZ + " blocks=" + structure.getBlockCount());
			// Neighbors are notified only after the entity is removed and the record is committed.
			notifyChanged(world, structure, originX, originY, originZ);
			return AirshipAssemblyResult.success(airship);
		}
		return AirshipAssemblyResult.failure(AirshipAssemblyResult.Status.NOT_DOCKED, 0, 0, 0);
	}

	/**
	 * Searches square rings outward from radius 0 around the rounded airship position, looking for
	 * an origin where the collision check passes and every structure block fits. Returns null on
	 * the client side or when nothing fits. The radius is clamped to 0..16, so 40 becomes 16 and
	 * -3 becomes 0.
	 */
	static AirshipDockingTarget findDockingTarget(EntityAirship airship, int radius) {
		if (airship == null || airship.field_70170_p == null || airship.field_70170_p.field_72995_K) {
			return null;
		}
		int baseX = MathHelper.func_76128_c(airship.field_70165_t + 0.5D);
		int baseY = MathHelper.func_76128_c(airship.field_70163_u + 0.5D);
		int baseZ = MathHelper.func_76128_c(airship.field_70161_v + 0.5D);
		int safeRadius = Math.max(0, Math.min(16, radius));
		// Each ring tries every entry of AUTO_DOCK_Y_OFFSETS before the search widens. So at the
		// same ring, a spot three blocks up wins over one a block to the side. Ring 0 is the
		// single starting column; ring 1 covers the 8 cells around it.
		for (int ring = 0; ring <= safeRadius; ring++) {
			for (int yIndex = 0; yIndex < AUTO_DOCK_Y_OFFSETS.length; yIndex++) {
				int y = baseY + AUTO_DOCK_Y_OFFSETS[yIndex];
				for (int dx = -ring; dx <= ring; dx++) {
					for (int dz = -ring; dz <= ring; dz++) {
						// Skips interior cells already covered by a smaller ring; only cells whose
						// larger axis offset equals the ring are tested.
						if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
							continue;
						}
						int x = baseX + dx;
						int z = baseZ + dz;
						if (!AirshipWorldCollision.canOccupy(airship, x, y, z, 0.0F)) {
							continue;
						}
						if (isPlacementClear(airship.field_70170_p, airship.getStructure(), x, y, z)) {
							return new AirshipDockingTarget(x, y, z);
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Fails if any structure block would fall below y 0 or at or above world.func_72800_K. It also
	 * fails if a block lies in an unloaded position or meets a block that is not
	 * Blocks.field_150350_a, air or replaceable.
	 */
	private static boolean isPlacementClear(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		AirshipBuildBounds bounds = structure.getBounds();
		if (originY + bounds.getMinLocalY() < 0 || originY + bounds.getMaxLocalY() >= world.func_72800_K()) {
			return false;
		}
		List<AirshipBlockData> blocks = structure.getBlocks();
		for (int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			int x = originX + data.getLocalX();
			int y = originY + data.getLocalY();
			int z = originZ + data.getLocalZ();
			if (!world.func_72899_e(x, y, z)) {
				return false;
			}
			Block block = world.func_147439_a(x, y, z);
			if (block != Blocks.field_150350_a && !block.isAir(world, x, y, z) && !block.isReplaceable(world, x, y, z)) {
				return false;
			}
		}
		return true;
	}

	private static boolean matchesWorld(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		List<AirshipBlockData> blocks = structure.getBlocks();
		for (int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			int x = originX + data.getLocalX();
			int y = originY + data.getLocalY();
			int z = originZ + data.getLocalZ();
			if (!world.func_72899_e(x, y, z) || world.func_147439_a(x, y, z) != data.getBlock() || world.func_72805_g(x, y, z) != data.getMetadata()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Removes blocks in the reverse of the list order that placeStructure uses. A write that
	 * reports failure still counts when the position reads back as Blocks.field_150350_a. Any tile
	 * entity left at a cleared position is removed.
	 */
	private static boolean clearBlocks(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		List<AirshipBlockData> blocks = structure.getBlocks();
		boolean wasRestoringSnapshots = world.restoringBlockSnapshots;
		world.restoringBlockSnapshots = true;
		try {
			for (int i = blocks.size() - 1; i >= 0; i--) {
				AirshipBlockData data = blocks.get(i);
				int x = originX + data.getLocalX();
				int y = originY + data.getLocalY();
				int z = originZ + data.getLocalZ();
				try {
					if (!world.func_147465_d(x, y, z, Blocks.field_150350_a, 0, UPDATE_CLIENT) && world.func_147439_a(x, y, z) != Blocks.field_150350_a) {
						return false;
					}
				} catch (Throwable removalError) {
					rethrowFatal(removalError);
					FMLLog.log(Level.ERROR, removalError, "Airship assembly could not remove block %s at %s, %s, %s", Block.field_149771_c.func_148750_c(data.getBlock()), x, y, z);
					if (world.func_147439_a(x, y, z) == Blocks.field_150350_a) {
						world.func_147475_p(x, y, z);
					}
					return false;
				}
				if (world.func_147439_a(x, y, z) == Blocks.field_150350_a && world.func_147438_o(x, y, z) != null) {
					world.func_147475_p(x, y, z);
				}
			}
			return true;
		} finally {
			world.restoringBlockSnapshots = wasRestoringSnapshots;
		}
	}

	/**
	 * Works in two passes: all blocks first, then tile entities, so each tile is attached only
	 * after the complete structure is in the world. A write that reports failure is accepted when
	 * the block and metadata already read back as the target. Returns false at the first problem
	 * and leaves earlier positions placed, for the caller to undo.
	 */
	static boolean placeStructure(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		List<AirshipBlockData> blocks = structure.getBlocks();
		for (int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			int x = originX + data.getLocalX();
			int y = originY + data.getLocalY();
			int z = originZ + data.getLocalZ();
			if (!world.func_147465_d(x, y, z, data.getBlock(), data.getMetadata(), UPDATE_CLIENT) && (world.func_147439_a(x, y, z) != data.getBlock() || world.func_72805_g(x, y, z) != data.getMetadata())) {
				return false;
			}
		}
		for (int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			NBTTagCompound tileData = data.copyTileData();
			if (tileData == null) {
				continue;
			}
			int x = originX + data.getLocalX();
			int y = originY + data.getLocalY();
			int z = originZ + data.getLocalZ();
			TileEntity tile = AirshipTileEntityFactory.create(world, data, x, y, z);
			if (tile == null) {
				return false;
			}
			world.func_147455_a(x, y, z, tile);
			// The tile must be the one now stored at that position and must not report itself
			// invalid.
			if (world.func_147438_o(x, y, z) != tile || tile.func_145837_r()) {
				return false;
			}
		}
		return true;
	}

	private static List<PreviousBlock> captureTargets(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		List<PreviousBlock> result = new ArrayList<PreviousBlock>(structure.getBlockCount());
		List<AirshipBlockData> blocks = structure.getBlocks();
		for (int i = 0; i < blocks.size(); i++) {
			AirshipBlockData data = blocks.get(i);
			int x = originX + data.getLocalX();
			int y = originY + data.getLocalY();
			int z = originZ + data.getLocalZ();
			if (!world.func_72899_e(x, y, z)) {
				return null;
			}
			Block block = world.func_147439_a(x, y, z);
			if (block != Blocks.field_150350_a && !block.isReplaceable(world, x, y, z)) {
				return null;
			}
			NBTTagCompound tileData = null;
			TileEntity tile = world.func_147438_o(x, y, z);
			if (tile != null) {
				tileData = new NBTTagCompound();
				tile.func_145841_b(tileData);
			}
			result.add(new PreviousBlock(x, y, z, block, world.func_72805_g(x, y, z), tileData));
		}
		return result;
	}

	/**
	 * Works through every entry even after a failure, so as much as possible is put back. Returns
	 * false if any block or tile entity did not end up as recorded. Each position's tile entity is
	 * removed before the old block is written back.
	 */
	private static boolean restorePrevious(World world, List<PreviousBlock> previous) {
		boolean success = true;
		for (int i = 0; i < previous.size(); i++) {
			PreviousBlock old = previous.get(i);
			world.func_147475_p(old.x, old.y, old.z);
			if (!world.func_147465_d(old.x, old.y, old.z, old.block, old.metadata, UPDATE_CLIENT) && world.func_147439_a(old.x, old.y, old.z) != old.block) {
				success = false;
			}
			if (old.tileData != null) {
				// The tile is built from the func_74737_b result of the stored compound rather
				// than from the stored compound itself.
				TileEntity tile = TileEntity.func_145827_c((NBTTagCompound) (old.tileData.func_74737_b()));
				if (tile != null) {
					world.func_147455_a(old.x, old.y, old.z, tile);
					if (world.func_147438_o(old.x, old.y, old.z) != tile || tile.func_145837_r()) {
						success = false;
					}
				} else {
					success = false;
				}
			}
		}
		return success;
	}

	/**
	 * Notifies neighbors only around the structure's surface blocks, each with that block's own
	 * type.
	 */
	static void notifyChanged(World world, AirshipStructure structure, int originX, int originY, int originZ) {
		List<AirshipBlockData> surface = structure.getSurfaceBlocks();
		for (int i = 0; i < surface.size(); i++) {
			AirshipBlockData data = surface.get(i);
			world.func_147459_d(originX + data.getLocalX(), originY + data.getLocalY(), originZ + data.getLocalZ(), data.getBlock());
		}
	}

	/**
	 * Snapshot of one target position taken before docking: coordinates, block, metadata, and the
	 * tile entity's written NBT, or null when there was no tile entity.
	 */
	private static final class PreviousBlock {
		final int x;
		final int y;
		final int z;
		final Block block;
		final int metadata;
		final NBTTagCompound tileData;

		PreviousBlock(int x, int y, int z, Block block, int metadata, NBTTagCompound tileData) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.block = block;
			this.metadata = metadata;
			this.tileData = tileData;
		}
	}
}
