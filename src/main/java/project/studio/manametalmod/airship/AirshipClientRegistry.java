/*
 * Performs one-time client-side wiring for airships. It binds the construction core's tile
 * renderer and registers the airship entity renderer, also subscribing that renderer to the Forge
 * event bus. It registers the controller's keys and subscribes the controller to both the FML and
 * Forge buses, and subscribes the footstep controller to the FML bus. It installs the structure
 * receiver as the network's client receiver and subscribes it to both buses.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraftforge.common.MinecraftForge;

@SideOnly(Side.CLIENT)
public final class AirshipClientRegistry
{
    private static boolean initialized;

    private AirshipClientRegistry()
    {
    }

    public static void init()
    {
        // The flag turns repeat calls into no-ops, so a second call does not register the
        // renderers, keys or bus handlers again.
        if (initialized)
        {
            return;
        }
        initialized = true;
        ClientRegistry.bindTileEntitySpecialRenderer(
                TileEntityAirshipConstructionCore.class,
                new RenderAirshipConstructionCore());
        RenderAirship renderer = new RenderAirship();
        RenderingRegistry.registerEntityRenderingHandler(EntityAirship.class, renderer);
        MinecraftForge.EVENT_BUS.register(renderer);
        AirshipClientController.INSTANCE.registerKeys();
        FMLCommonHandler.instance().bus().register(AirshipClientController.INSTANCE);
        MinecraftForge.EVENT_BUS.register(AirshipClientController.INSTANCE);
        FMLCommonHandler.instance().bus().register(AirshipFootstepController.INSTANCE);
        AirshipNetwork.setClientReceiver(AirshipClientStructureReceiver.INSTANCE);
        FMLCommonHandler.instance().bus().register(AirshipClientStructureReceiver.INSTANCE);
        MinecraftForge.EVENT_BUS.register(AirshipClientStructureReceiver.INSTANCE);
    }
}
