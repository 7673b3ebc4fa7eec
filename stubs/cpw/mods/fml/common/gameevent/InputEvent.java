package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

/** Stand-in for FML's input events. */
public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
    }
}
