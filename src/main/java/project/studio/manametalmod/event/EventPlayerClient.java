package project.studio.manametalmod.event;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

/** Client angles shared by the models that spin, advanced once per client tick. */
@SideOnly(Side.CLIENT)
public class EventPlayerClient {
	/** Radians, one turn every 63 ticks: spinning model parts. */
	public static float rotateY;
	/** Degrees, one turn every 120 ticks: the yaw of the tooltip preview. */
	public static float timeangle;

	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the END phase counts; otherwise the angles would advance twice per tick.
		if (event.phase != TickEvent.Phase.END) return;
		// 2π divided by 0.1 is about 62.8, so one turn takes 63 ticks; the modulo keeps the float
		// small and precise.
		rotateY = (rotateY + 0.1F) % ((float) Math.PI * 2.0F);
		// 360 divided by 3 gives 120 ticks per turn.
		timeangle = (timeangle + 3.0F) % 360.0F;
	}
}
