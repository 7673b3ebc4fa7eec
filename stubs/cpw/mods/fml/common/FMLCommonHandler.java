package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;

/** Stand-in for FML's common handler: it holds the FML event bus. */
public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public EventBus bus() {
        return bus;
    }
}
