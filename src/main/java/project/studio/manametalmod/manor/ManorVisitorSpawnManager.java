/*
 * Keeps one visitor spawn point per manor owner key, each tied to the manor ID it was placed in
 * and saved with the world data. setSpawn records a block after checking the dimension, the
 * boundary and two clear blocks above it. getSafeSpawn returns the spot one block above it, but
 * only while that block is still the visitor spawn block and the manor ID still matches. When the
 * stored entry is invalid, migrateLegacySpawn adopts any stored point lying in the requested manor
 * and moves it under the given owner. Every change marks the world data dirty so writeToWorldNBT
 * saves it.
 */
package project.studio.manametalmod.manor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.Pos;

public final class ManorVisitorSpawnManager {
	private static final String STORAGE_KEY = "ManorVisitorSpawns";
	private static final String LIST_KEY = "list";
	/**
	 * A guild manor is stored under the guild owner key, so a guild's spawn and its leader's own
	 * spawn are separate entries.
	 */
	private static final Map<String, SpawnPoint> SPAWNS = new HashMap<String, SpawnPoint>();

	private ManorVisitorSpawnManager() {
	}

	public static boolean setSpawn(EntityPlayer player, World world, int x, int y, int z) {
		if (player == null || world == null || world.field_72995_K
				|| MMM.getDimensionID(world) != M3Config.WorldManorID) {
			return false;
		}
		String owner = player.func_70005_c_();
		Integer manorID = ManorCore.map.get(owner);
		GuildManorService.GuildContext context = GuildManorService
				.getCachedContext(player.func_70005_c_());
		// A guild leader placing inside the guild manor sets the guild's spawn; outside it, the
		// player's own manor is used.
		if (context != null && context.isLeader()) {
			String guildOwner = ManorCore.getGuildOwnerKey(context.guild.id);
			Integer guildManorID = ManorCore.map.get(guildOwner);
			if (guildManorID != null && ManorPermission.isPositionInsideManor(x, z,
					guildOwner, guildManorID.intValue())) {
				owner = guildOwner;
				manorID = guildManorID;
			}
		}
		// y is capped at 253 so the two clearance blocks at y+1 and y+2 stay below 256.
		if (manorID == null || y < 0 || y > 253
				|| !ManorPermission.isPositionInsideManor(x, z, owner, manorID.intValue())
				|| !isPassable(world, x, y + 1, z) || !isPassable(world, x, y + 2, z)) {
			return false;
		}
		// Replaces any earlier spawn for the same owner.
		SPAWNS.put(owner, new SpawnPoint(manorID.intValue(), x, y, z));
		markWorldDataDirty(world);
		return true;
	}

	public static void removeSpawnAt(World world, int x, int y, int z) {
		if (world == null || world.field_72995_K
				|| MMM.getDimensionID(world) != M3Config.WorldManorID) {
			return;
		}
		// Only the first entry at this position is removed, and removing it also removes that
		// owner's public manor listing.
		String removedOwner = null;
		Iterator<Map.Entry<String, SpawnPoint>> iterator = SPAWNS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, SpawnPoint> entry = iterator.next();
			SpawnPoint point = entry.getValue();
			if (point != null && point.x == x && point.y == y && point.z == z) {
				removedOwner = entry.getKey();
				break;
			}
		}
		if (removedOwner != null) {
			SPAWNS.remove(removedOwner);
			ManorCore.removePublicManor(removedOwner);
			markWorldDataDirty(world);
		}
	}

	public static void removeSpawn(String owner) {
		if (owner != null) {
			SPAWNS.remove(owner);
		}
	}

	/**
	 * Returns null when no valid spawn can be found; otherwise the spot directly above the spawn
	 * block.
	 */
	public static Pos getSafeSpawn(WorldServer world, String owner, int manorID) {
		SpawnPoint point = owner == null ? null : SPAWNS.get(owner);
		if (!isValid(world, owner, manorID, point)) {
			point = migrateLegacySpawn(world, owner, manorID);
		}
		if (!isValid(world, owner, manorID, point)) {
			return null;
		}
		return new Pos(point.x, point.y + 1, point.z);
	}

	private static SpawnPoint migrateLegacySpawn(WorldServer world, String owner,
			int manorID) {
		if (world == null || owner == null || manorID < 0) {
			return null;
		}
		String oldOwner = null;
		SpawnPoint migrated = null;
		// Takes the first stored point, in map order, that is a spawn block inside the requested
		// manor, whatever key it was stored under.
		Iterator<Map.Entry<String, SpawnPoint>> iterator = SPAWNS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, SpawnPoint> entry = iterator.next();
			SpawnPoint point = entry.getValue();
			if (isValidPosition(world, owner, manorID, point)) {
				oldOwner = entry.getKey();
				migrated = new SpawnPoint(manorID, point.x, point.y, point.z);
				break;
			}
		}
		if (migrated != null) {
			if (oldOwner != null && !owner.equals(oldOwner)) {
				SPAWNS.remove(oldOwner);
			}
			SPAWNS.put(owner, migrated);
			markWorldDataDirty(world);
		}
		return migrated;
	}

	public static void clear() {
		SPAWNS.clear();
	}

	private static boolean isValid(WorldServer world, String owner, int manorID,
			SpawnPoint point) {
		// A point saved for an older manor ID is invalid even at the same position.
		if (world == null || owner == null || point == null || point.manorID != manorID) {
			return false;
		}
		Integer currentID = ManorCore.map.get(owner);
		return currentID != null && currentID.intValue() == manorID
				&& ManorPermission.isPositionInsideManor(point.x, point.z, owner, manorID)
				&& isValidPosition(world, owner, manorID, point);
	}

	private static boolean isValidPosition(WorldServer world, String owner, int manorID,
			SpawnPoint point) {
		return world != null && point != null && ManorPermission.isPositionInsideManor(point.x,
				point.z, owner, manorID)
				&& world.func_147439_a(point.x, point.y, point.z) == ManorCore.BlockManorVisitorSpawn
				&& isPassable(world, point.x, point.y + 1, point.z)
				&& isPassable(world, point.x, point.y + 2, point.z);
	}

	private static boolean isPassable(World world, int x, int y, int z) {
		Block block = world.func_147439_a(x, y, z);
		// Passable means air, or a block with no collision box at that position.
		return block == null || block == Blocks.field_150350_a
				|| block.func_149668_a(world, x, y, z) == null;
	}

	private static void markWorldDataDirty(World world) {
		// Spawn data is marked dirty in dimension 0's world data when that world is loaded, with
		// the given world as fallback.
		WorldServer storageWorld = DimensionManager.getWorld(0);
		if (storageWorld != null) {
			MMM.getWorldData(storageWorld).func_76185_a();
		} else if (world != null) {
			MMM.getWorldData(world).func_76185_a();
		}
	}

	public static void readFromWorldNBT(NBTTagCompound manorTag) {
		// Loading replaces all entries and drops any whose owner has no manor, whose ID changed,
		// or that fall outside the boundary or the 0..255 height, so ManorCore.map must be
		// populated first or every entry is discarded.
		SPAWNS.clear();
		if (manorTag == null || !manorTag.func_150297_b(STORAGE_KEY, 10)) {
			return;
		}
		NBTTagCompound storage = manorTag.func_74775_l(STORAGE_KEY);
		NBTTagList list = storage.func_150295_c(LIST_KEY, 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound tag = list.func_150305_b(i);
			String owner = tag.func_74779_i("owner");
			Integer currentID = ManorCore.map.get(owner);
			int manorID = tag.func_74762_e("manorID");
			int x = tag.func_74762_e("x");
			int y = tag.func_74762_e("y");
			int z = tag.func_74762_e("z");
			if (owner.length() > 0 && currentID != null
					&& currentID.intValue() == manorID && y >= 0 && y < 256
					&& ManorPermission.isPositionInsideManor(x, z, owner, manorID)) {
				SPAWNS.put(owner, new SpawnPoint(manorID, x, y, z));
			}
		}
	}

	public static void writeToWorldNBT(NBTTagCompound manorTag) {
		NBTTagCompound storage = new NBTTagCompound();
		NBTTagList list = new NBTTagList();
		Iterator<Map.Entry<String, SpawnPoint>> iterator = SPAWNS.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, SpawnPoint> entry = iterator.next();
			Integer currentID = ManorCore.map.get(entry.getKey());
			SpawnPoint point = entry.getValue();
			// Entries whose owner no longer has a manor with the stored ID are skipped, so stale
			// spawns disappear on the next save.
			if (currentID == null || point == null || currentID.intValue() != point.manorID) {
				continue;
			}
			NBTTagCompound tag = new NBTTagCompound();
			tag.func_74778_a("owner", entry.getKey());
			tag.func_74768_a("manorID", point.manorID);
			tag.func_74768_a("x", point.x);
			tag.func_74768_a("y", point.y);
			tag.func_74768_a("z", point.z);
			list.func_74742_a(tag);
		}
		storage.func_74782_a(LIST_KEY, list);
		manorTag.func_74782_a(STORAGE_KEY, storage);
	}

	private static final class SpawnPoint {
		private final int manorID;
		private final int x;
		private final int y;
		private final int z;

		private SpawnPoint(int manorID, int x, int y, int z) {
			this.manorID = manorID;
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}
}
