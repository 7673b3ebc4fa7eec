package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

/** Stand-in for Forge's mouse event: a button pressed or released. */
@Cancelable
public class MouseEvent extends Event {
    public final int button;
    public final boolean buttonstate;

    public MouseEvent(int button, boolean buttonstate) {
        this.button = button;
        this.buttonstate = buttonstate;
    }
}
