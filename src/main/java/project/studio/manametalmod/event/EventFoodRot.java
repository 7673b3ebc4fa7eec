package project.studio.manametalmod.event;

import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

/** Food freshness is counted against the overworld's time. */
public class EventFoodRot {
	public static long getWorldTime() {
		World world = DimensionManager.getWorld(0);
		// Returns 0 while the overworld isn't loaded; total time does not reset with the day.
		return world == null ? 0 : world.func_82737_E();
	}
}
