package project.studio.manametalmod.team;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.network.MessageTeamClient;
import project.studio.manametalmod.network.PacketHandlerMana;

/**
 * A party of players. players[0] is the captain; the teams live in TeamPool under
 * "captain_teamName", and each member's data keeps that key.
 */
public class Team {
	/**
	 * At most five members, captain included; players always has this length.
	 */
	public static final int MAX_PLAYERS = 5;
	public static final int MAX_NAME_LENGTH = 16;
	public static final Map<String, Team> TeamPool = new HashMap<String, Team>();

	public String teamName;
	public String[] players = new String[MAX_PLAYERS];

	public Team(String captain, String teamName) {
		this.teamName = teamName;
		players[0] = captain;
	}

	/**
	 * Reads players[0] at call time: a pool entry must be removed under this key before players[0]
	 * changes, or it can no longer be found.
	 */
	public static String getKey(Team team) {
		return team.players[0] + "_" + team.teamName;
	}

	/** The team the player is in, or null. */
	public static Team getTeamFromPool(EntityPlayer player) {
		ManaMetalModRoot root = MMM.getEntityNBT(player);
		Team team = TeamPool.get(root.carrer.team);
		// The stored key alone is not enough; the player must still be listed in that team.
		return team != null && hasPlayerName(team, player.func_70005_c_()) ? team : null;
	}

	/** A new team for the captain, or null when the name is blank, too long or already the captain's. */
	public static Team applicationTeam(String captain, String teamName) {
		// Blank means empty after trimming, yet the length limit counts the untrimmed name. A
		// captain may hold several teams, but not two of one name. The new team is not pooled
		// until addTeam.
		if (teamName == null || teamName.trim().length() == 0 || teamName.length() > MAX_NAME_LENGTH
				|| TeamPool.containsKey(captain + "_" + teamName)) {
			return null;
		}
		return new Team(captain, teamName);
	}

	public static void addTeam(Team team, EntityPlayer captain) {
		TeamPool.put(getKey(team), team);
	}

	public static void setPlayerTeamRoot(EntityPlayer player, String key) {
		ManaMetalModRoot root = MMM.getEntityNBT(player);
		// A null key is kept as an empty string, which no key built by getKey equals.
		root.carrer.team = key == null ? "" : key;
		root.carrer.send2();
	}

	public static boolean isCaptain(EntityPlayer player) {
		Team team = getTeamFromPool(player);
		return team != null && player.func_70005_c_().equals(team.players[0]);
	}

	/** Ends the team: every member online is told and leaves it. */
	public static void dissolve(Team team, World world) {
		// Removed from the pool first, while players[0] still gives the key; offline members keep
		// the old key, which then finds no team.
		TeamPool.remove(getKey(team));
		for (String name : team.players) {
			EntityPlayerMP member = name == null ? null : MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(name);
			if (member != null) {
				setPlayerTeamRoot(member, null);
				PacketHandlerMana.INSTANCE.sendTo(new MessageTeamClient(2, "null", "null", new String[] { "0" }), member);
			}
		}
	}

	public static boolean removePlayer(Team team, String name) {
		for (int i = 0; i < team.players.length; i++) {
			// Only the first match is cleared, leaving a null gap that updateTeamPlaeyers closes.
			if (name != null && name.equals(team.players[i])) {
				team.players[i] = null;
				return true;
			}
		}
		return false;
	}

	/** False when the player is already in or the team is full. */
	public static boolean addPlayer(Team team, String name) {
		// Fills the first empty slot, so a gap left by a removal is reused.
		if (hasPlayerName(team, name)) return false;
		for (int i = 0; i < team.players.length; i++) {
			if (team.players[i] == null) {
				team.players[i] = name;
				return true;
			}
		}
		return false;
	}

	public static boolean hasPlayerName(Team team, String name) {
		for (String player : team.players) {
			// A null name is never found.
			if (player != null && player.equals(name)) return true;
		}
		return false;
	}

	/** Closes the gaps left by players who went, keeping the order. */
	public static void updateTeamPlaeyers(Team team) {
		// Example: [A, null, C, null, E] becomes [A, C, E, null, null]. If players[0] was null,
		// the next member becomes captain and the key changes.
		String[] players = new String[MAX_PLAYERS];
		int n = 0;
		for (String player : team.players) {
			if (player != null) players[n++] = player;
		}
		team.players = players;
	}

	/** Sends the new member list to every member online; type 0 joined, 1 left, 2 kicked, name the one who did. */
	public static void synchronize(Team team, World world, int type, String name) {
		for (String player : team.players) {
			EntityPlayerMP member = player == null ? null : MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(player);
			if (member != null) {
				PacketHandlerMana.INSTANCE.sendTo(new MessageTeamClient(0, team.teamName, name, team.players), member);
			}
		}
	}
}
