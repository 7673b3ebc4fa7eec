package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

/** Stand-in for Forge's event after the world is drawn, for drawing over it. */
public class RenderWorldLastEvent extends Event {
    public final float partialTicks;

    public RenderWorldLastEvent(float partialTicks) {
        this.partialTicks = partialTicks;
    }
}
