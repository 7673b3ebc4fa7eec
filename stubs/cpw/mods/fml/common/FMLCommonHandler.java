package cpw.mods.fml.common;

import net.minecraft.client.Minecraft;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

/** Stand-in for FML's common handler: it holds the FML event bus. */
public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** CLIENT while the host runs a client beside its server, as in single-player. */
    public Side getSide() {
        return Minecraft.func_71410_x() != null ? Side.CLIENT : Side.SERVER;
    }

    public EventBus bus() {
        return bus;
    }
}
