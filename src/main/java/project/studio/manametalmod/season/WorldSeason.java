package project.studio.manametalmod.season;

import cpw.mods.fml.common.gameevent.TickEvent;

/**
 * The season system's tick hooks (M3Config.SeasonSystem, off by default). Placeholder: what the
 * seasons do is not in these sources, so the hooks do nothing.
 */
public class WorldSeason {
	/**
	 * Both hooks are empty, so turning the season system on changes nothing through them.
	 */
	public static void tickWorld(TickEvent.WorldTickEvent event) {
	}

	public static void tickPlayer(TickEvent.PlayerTickEvent event) {
	}
}
