/*
 * Tracks which manor each player is visiting and what the visit allows, as a bit mask with one bit
 * per ManorPermissionType. Each access record is kept twice: in the in-memory activeAccess map
 * keyed by player name, and in the player's entity NBT so restoreActiveAccess can rebuild it after
 * login. hasPermission is the central server check. It restores a missing record, drops it when
 * the manor ID no longer matches or the player has left the boundary, and re-reads guild and
 * public masks from their current sources. Guild access is refreshed asynchronously through
 * GuildManorService, and tickGuildAccess re-requests contexts cached longer than 45 seconds.
 */
package project.studio.manametalmod.manor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

public class ManorPermission {
	public static final String keyPermissions = "ManorPermissions";
	public static final String keyAccessOwner = "ManorAccessOwner";
	public static final String keyAccessManorID = "ManorAccessID";
	public static final String keyAccessSource = "ManorAccessSource";
	/**
	 * Half-width of the square area measured from the manor center, so a regular manor spans 300
	 * blocks per axis and a guild manor 600.
	 */
	public static final double MANOR_BOUNDARY = 150.0D;
	public static final double GUILD_MANOR_BOUNDARY = 300.0D;

	/**
	 * Source codes stored with each access record; restoreActiveAccess rejects any value outside
	 * 0..4, so a new source must stay inside that range or that check must change.
	 */
	public static final int SOURCE_OWNER = 0;
	public static final int SOURCE_PUBLIC = 1;
	public static final int SOURCE_PASS = 2;
	public static final int SOURCE_INVITE = 3;
	public static final int SOURCE_GUILD = 4;

	/**
	 * Every permission bit set, 2^n - 1 for n types; for example 5 types give 31. This holds only
	 * up to 31 types, because Java shift counts wrap at 32.
	 */
	public static final int ALL = (1 << ManorPermissionType.values().length) - 1;
	public static final int DEFAULT_GUEST = 0;

	/**
	 * Server-side cache keyed by player name that mirrors the entity NBT written by
	 * setActiveAccess; the map itself is never saved.
	 */
	private static final Map<String, AccessData> activeAccess = new HashMap<String, AccessData>();

	/**
	 * A null array or null entries add nothing, so an empty call yields 0.
	 */
	public static int getMask(ManorPermissionType... types) {
		int mask = 0;
		if (types != null) {
			for (int i = 0; i < types.length; i++) {
				if (types[i] != null) {
					mask |= getMask(types[i]);
				}
			}
		}
		return mask;
	}

	/**
	 * The bit position is the enum ordinal, so reordering ManorPermissionType changes the meaning
	 * of masks already saved to NBT.
	 */
	public static int getMask(ManorPermissionType type) {
		return 1 << type.ordinal();
	}

	public static boolean has(int mask, ManorPermissionType type) {
		return (mask & getMask(type)) != 0;
	}

	/**
	 * Drops bits above the known types, so stale or corrupt stored values cannot carry permissions
	 * that do not exist.
	 */
	public static int normalizeMask(int mask) {
		return mask & ALL;
	}

	public static void writeToNBT(NBTTagCompound tag, int mask) {
		if (tag == null) {
			return;
		}
		tag.func_74768_a(keyPermissions, normalizeMask(mask));
	}

	/**
	 * A null tag or missing key falls back to defaultMask, which is normalized too.
	 */
	public static int readFromNBT(NBTTagCompound tag, int defaultMask) {
		if (tag == null || !tag.func_74764_b(keyPermissions)) {
			return normalizeMask(defaultMask);
		}
		return normalizeMask(tag.func_74762_e(keyPermissions));
	}

	public static void setActiveAccess(EntityPlayer player, String manorOwner, int manorID, int permissionMask) {
		setActiveAccess(player, manorOwner, manorID, permissionMask, SOURCE_PASS);
	}

	/**
	 * Writes the record to both the map and the player's entity NBT, then updates the player's
	 * synced manor center, boundary and enterOtherManor flag. A null player or owner is ignored
	 * and any previous record stays.
	 */
	public static void setActiveAccess(EntityPlayer player, String manorOwner, int manorID, int permissionMask,
			int source) {
		if (player == null || manorOwner == null) {
			return;
		}
		int mask = normalizeMask(permissionMask);
		activeAccess.put(player.func_70005_c_(), new AccessData(manorOwner, manorID, mask, source));
		NBTTagCompound tag = player.getEntityData();
		tag.func_74778_a(keyAccessOwner, manorOwner);
		tag.func_74768_a(keyAccessManorID, manorID);
		tag.func_74768_a(keyAccessSource, source);
		tag.func_74768_a(keyPermissions, mask);
		ManaMetalModRoot root = MMM.getEntityNBT(player);
		if (root != null) {
			Integer ownManorID = ManorCore.map.get(player.func_70005_c_());
			// A player with no manor of their own is always marked as being in another manor.
			boolean enterOtherManor = ownManorID == null || ownManorID.intValue() != manorID;
			boolean changed = false;
			if (root.carrer.enterOtherManor != enterOtherManor) {
				root.carrer.enterOtherManor = enterOtherManor;
				changed = true;
			}
			ManorBuildTask.HomePos homePos = ManorBuildTask.getHomePos(manorID);
			// The center is 128 blocks from the home position on X and Z; a home at (1024, 2048)
			// gives a center of (1152, 0, 2176), with Y fixed at 0.
			int centerX = homePos.blockX + 128;
			int centerZ = homePos.blockZ + 128;
			int boundary = (int) getManorBoundary(manorOwner);
			Pos currentCenter = root.mana.manorCenterPos;
			if (currentCenter == null || currentCenter.X != centerX || currentCenter.Y != 0 || currentCenter.Z != centerZ) {
				root.mana.manorCenterPos = new Pos(centerX, 0, centerZ);
				changed = true;
			}
			if (root.mana.manorBoundary != boundary) {
				root.mana.manorBoundary = boundary;
				changed = true;
			}
			// Data is sent only on change, so the repeated calls made from hasPermission do not
			// resend it on every check.
			if (changed) {
				root.carrer.send2();
				root.mana.send2();
			}
		}
	}

	/**
	 * Removes the map entry and all four NBT keys, so a later restoreActiveAccess finds nothing to
	 * rebuild.
	 */
	public static void clearActiveAccess(EntityPlayer player) {
		if (player == null) {
			return;
		}
		activeAccess.remove(player.func_70005_c_());
		NBTTagCompound tag = player.getEntityData();
		tag.func_82580_o(keyAccessOwner);
		tag.func_82580_o(keyAccessManorID);
		tag.func_82580_o(keyAccessSource);
		tag.func_82580_o(keyPermissions);
	}

	public static AccessData getActiveAccess(EntityPlayer player) {
		return player == null ? null : activeAccess.get(player.func_70005_c_());
	}

	public static void onPlayerLoggedIn(EntityPlayer player) {
		restoreActiveAccess(player);
	}

	/**
	 * Only the in-memory entry goes; the NBT copy stays so onPlayerLoggedIn can restore it.
	 */
	public static void onPlayerLoggedOut(EntityPlayer player) {
		if (player != null) {
			activeAccess.remove(player.func_70005_c_());
		}
	}

	public static void tickGuildAccess() {
		// Keys are copied first because the refresh callback can replace or remove map entries
		// while the loop runs.
		String[] names = activeAccess.keySet().toArray(new String[activeAccess.size()]);
		for (int i = 0; i < names.length; i++) {
			AccessData access = activeAccess.get(names[i]);
			if (access == null || access.source != SOURCE_GUILD || !GuildManorService.isCacheOlderThan(names[i], 45000L)) {
				continue;
			}
			EntityPlayerMP player = MinecraftServer.func_71276_C().func_71203_ab()
					.func_152612_a(names[i]);
			if (player != null) {
				refreshGuildAccess(player, access.owner, access.manorID, true);
			}
		}
	}

	/**
	 * Each failed check clears access: wrong dimension, unknown owner, changed manor ID, player
	 * outside the boundary, or a source out of range.
	 */
	public static void restoreActiveAccess(EntityPlayer player) {
		if (player == null || MMM.getDimensionID(player.field_70170_p) != M3Config.WorldManorID) {
			clearActiveAccess(player);
			return;
		}

		NBTTagCompound tag = player.getEntityData();
		String owner = tag.func_74779_i(keyAccessOwner);
		int source = tag.func_74762_e(keyAccessSource);
		if (owner.length() <= 0 || !ManorCore.map.containsKey(owner)) {
			clearActiveAccess(player);
			return;
		}

		int manorID = ManorCore.map.get(owner).intValue();
		// A missing manor ID key is tolerated; only a stored ID that differs from the owner's
		// current manor clears access.
		if (tag.func_74764_b(keyAccessManorID) && tag.func_74762_e(keyAccessManorID) != manorID) {
			clearActiveAccess(player);
			return;
		}

		if (!isPlayerInsideManor(player, owner, manorID)) {
			clearActiveAccess(player);
			return;
		}

		if (source < SOURCE_OWNER || source > SOURCE_GUILD) {
			clearActiveAccess(player);
			return;
		}

		int permissions = readFromNBT(tag, DEFAULT_GUEST);
		// Guild access starts with no permissions and is filled in by the forced refresh, so a
		// stored guild mask is never reused.
		if (source == SOURCE_GUILD) {
			setActiveAccess(player, owner, manorID, DEFAULT_GUEST, SOURCE_GUILD);
			refreshGuildAccess(player, owner, manorID, true);
			return;
		}

		// Public access takes its mask from the current public entry rather than the stored one.
		if (source == SOURCE_PUBLIC) {
			ManorCore.PublicManorEntry manor = ManorCore.getPublicManor(owner);
			if (manor == null || manor.manorID != manorID) {
				clearActiveAccess(player);
				return;
			}
			permissions = manor.permissions;
		}

		setActiveAccess(player, owner, manorID, permissions, source);
	}

	public static boolean isPlayerInsideManor(EntityPlayer player, int manorID) {
		return isPlayerInsideManor(player, null, manorID);
	}

	public static boolean isPlayerInsideManor(EntityPlayer player, String manorOwner, int manorID) {
		if (player == null || MMM.getDimensionID(player.field_70170_p) != M3Config.WorldManorID || manorID < 0) {
			return false;
		}
		return isPositionInsideManor(player.field_70165_t, player.field_70161_v, manorOwner, manorID);
	}

	public static boolean isPositionInsideManor(double x, double z, int manorID) {
		return isPositionInsideManor(x, z, null, manorID);
	}

	/**
	 * The square test is inclusive: with a 150 boundary and center X 1152, any x from 1002 to 1302
	 * passes on that axis.
	 */
	public static boolean isPositionInsideManor(double x, double z, String manorOwner, int manorID) {
		if (manorID < 0) {
			return false;
		}

		ManorBuildTask.HomePos homePos = ManorBuildTask.getHomePos(manorID);
		double centerX = homePos.blockX + 128.0D;
		double centerZ = homePos.blockZ + 128.0D;
		double boundary = getManorBoundary(manorOwner);
		return Math.abs(x - centerX) <= boundary && Math.abs(z - centerZ) <= boundary;
	}

	public static double getManorBoundary(String manorOwner) {
		return ManorCore.isGuildOwner(manorOwner) ? GUILD_MANOR_BOUNDARY : MANOR_BOUNDARY;
	}

	/**
	 * Fallback used when no record exists: the player may act only inside their own manor.
	 */
	private static boolean isPlayerOwnManor(EntityPlayer player) {
		Integer manorID = player == null ? null : ManorCore.map.get(player.func_70005_c_());
		return manorID != null && isPlayerInsideManor(player, manorID.intValue());
	}

	/**
	 * Client-side worlds, creative players and dimensions other than the manor world all pass, so
	 * only server-side checks in the manor world reach hasPermission.
	 */
	public static boolean playerHasManorPermission(EntityPlayer player, ManorPermissionType type) {
		if (player != null && player.field_70170_p != null && player.field_70170_p.field_72995_K) {
			return true;
		}
		if (MMM.isPlayerCreativeMode(player)) {
			return true;
		}
		if (MMM.getDimensionID(player.field_70170_p) == M3Config.WorldManorID) {
			return hasPermission(player, type);
		}
		return true;
	}

	public static boolean hasPermission(EntityPlayer player, ManorPermissionType type) {
		if (player == null || type == null) {
			return false;
		}

		if (MMM.getDimensionID(player.field_70170_p) != M3Config.WorldManorID) {
			return true;
		}

		AccessData access = getActiveAccess(player);
		if (access == null) {
			// A missing map entry triggers one restore from NBT before falling back to the
			// own-manor check.
			restoreActiveAccess(player);
			access = getActiveAccess(player);
		}

		if (access == null) {
			return isPlayerOwnManor(player);
		}
		// Access is revoked when the owner no longer has a manor or that manor now has a different
		// ID.
		if (!ManorCore.map.containsKey(access.owner) || ManorCore.map.get(access.owner).intValue() != access.manorID) {
			clearActiveAccess(player);
			return false;
		}
		if (!isPlayerInsideManor(player, access.owner, access.manorID)) {
			clearActiveAccess(player);
			return false;
		}
		// The owner has full rights whatever the stored mask holds.
		if (player.func_70005_c_().equals(access.owner)) {
			return true;
		}

		if (access.source == SOURCE_GUILD) {
			GuildManorService.GuildContext context = GuildManorService.getCachedContext(player.func_70005_c_());
			int guildID = ManorCore.getGuildID(access.owner);
			// A mismatched context denies now and starts a non-forced refresh, whose callback
			// later resets or clears the record.
			if (!isMatchingGuildContext(context, guildID)) {
				refreshGuildAccess(player, access.owner, access.manorID, false);
				return false;
			}
			int permissions = context.getManorPermissions();
			// The record is rewritten only when the guild mask changed, which keeps NBT and the
			// map in step.
			if (permissions != access.permissions) {
				setActiveAccess(player, access.owner, access.manorID, permissions, SOURCE_GUILD);
			}
			return has(permissions, type);
		}
		if (access.source == SOURCE_PUBLIC) {
			ManorCore.PublicManorEntry manor = ManorCore.getPublicManor(access.owner);
			if (manor == null || manor.manorID != access.manorID) {
				clearActiveAccess(player);
				return false;
			}
			// Rewriting on every check means a change to the public permissions takes effect for
			// visitors already inside.
			setActiveAccess(player, access.owner, access.manorID, manor.permissions, SOURCE_PUBLIC);
			return has(manor.permissions, type);
		}

		// Owner, pass and invite sources use the stored mask.
		return has(access.permissions, type);
	}

	/**
	 * Fails when the guild has no manor or the context does not match the guild.
	 */
	public static boolean setGuildAccess(EntityPlayer player, GuildManorService.GuildContext context) {
		if (player == null || context == null || context.guild == null) {
			return false;
		}
		String manorOwner = ManorCore.getGuildOwnerKey(context.guild.id);
		Integer manorID = ManorCore.map.get(manorOwner);
		if (manorID == null || !isMatchingGuildContext(context, context.guild.id)) {
			return false;
		}
		setActiveAccess(player, manorOwner, manorID.intValue(), context.getManorPermissions(), SOURCE_GUILD);
		return true;
	}

	/**
	 * Requires a positive guild ID, the player's guild and the context's guild both equal to it,
	 * and a rank from 0 to 4.
	 */
	private static boolean isMatchingGuildContext(GuildManorService.GuildContext context, int guildID) {
		return context != null && context.player != null && context.guild != null && guildID > 0
				&& context.player.guild == guildID && context.guild.id == guildID && context.player.perm >= 0
				&& context.player.perm <= 4;
	}

	/**
	 * Skips anyone who is not a server player, and any owner without a positive guild ID.
	 */
	private static void refreshGuildAccess(EntityPlayer player, String owner, int manorID, boolean forceRefresh) {
		if (!(player instanceof EntityPlayerMP) || ManorCore.getGuildID(owner) <= 0) {
			return;
		}
		final String playerName = player.func_70005_c_();
		final EntityPlayerMP mp = (EntityPlayerMP) player;
		GuildManorService.requestContext(playerName, forceRefresh, new GuildManorService.ContextCallback() {
			@Override
			public void complete(GuildManorService.GuildContext context, String error) {
				EntityPlayerMP online = MinecraftServer.func_71276_C().func_71203_ab()
						.func_152612_a(playerName);
				// The callback may run after the request was made, so an identity comparison
				// rejects a player who has since gone offline or reconnected as a new entity.
				if (online != mp) {
					return;
				}
				AccessData current = getActiveAccess(online);
				int guildID = ManorCore.getGuildID(owner);
				// Before applying the new mask it checks that the record still points at this
				// guild manor and that the player is still inside; otherwise access is cleared.
				if (current == null || current.source != SOURCE_GUILD || !owner.equals(current.owner)
						|| current.manorID != manorID || !isPlayerInsideManor(online, owner, manorID)
						|| !isMatchingGuildContext(context, guildID)) {
					clearActiveAccess(online);
					return;
				}
				setActiveAccess(online, owner, manorID, context.getManorPermissions(), SOURCE_GUILD);
			}
		});
	}

	/**
	 * Immutable snapshot; every update replaces the whole entry.
	 */
	public static class AccessData {
		public final String owner;
		public final int manorID;
		public final int permissions;
		public final int source;

		public AccessData(String owner, int manorID, int permissions, int source) {
			this.owner = owner;
			this.manorID = manorID;
			this.permissions = permissions;
			this.source = source;
		}
	}
}
