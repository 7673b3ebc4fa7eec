package project.studio.manametalmod.event;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

/** Client render hooks; keeps the partial tick of the frame being drawn. */
@SideOnly(Side.CLIENT)
public class EventGUI {
    public static float renderTickTime;

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        // The fraction of the current tick, 0 to 1, used to interpolate between ticks; it is
        // updated on every frame.
        renderTickTime = event.renderTickTime;
    }
}
