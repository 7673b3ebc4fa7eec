package project.studio.manametalmod.event;

import cpw.mods.fml.common.gameevent.TickEvent;

/**
 * The dynamic light a player carries (M3Config.DynamicLighting, off by default). Placeholder: how
 * the light is placed is not in these sources, so the hook does nothing.
 */
public class EventLightSoure {
	/**
	 * Static and without SubscribeEvent, so registering the class on a bus never calls it.
	 */
	public static void tickPlayer(TickEvent.PlayerTickEvent event) {
	}
}
