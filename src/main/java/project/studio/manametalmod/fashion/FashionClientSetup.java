/*
 * Registers the fashion module's client renderers and hooks its client handlers onto the two event
 * buses. Each call to init adds fresh handler instances, so it should run once.
 */
package project.studio.manametalmod.fashion;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraftforge.common.MinecraftForge;

import project.studio.manametalmod.event.EventPlayerClient;
import project.studio.manametalmod.fashion.head.ModelHeadOmicronTower1;
import project.studio.manametalmod.tooltip.EventItemToolTip;

/**
 * The fashion module's client side: the statue and toy creeper renderers, the Omicron beams, the
 * tooltip preview and the spinning angles.
 */
@SideOnly(Side.CLIENT)
public final class FashionClientSetup {
	private FashionClientSetup() {
	}

	public static void init() {
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPlayerStatue.class, new RenderBlockPlayerStatue());
		RenderingRegistry.registerEntityRenderingHandler(EntityToyCreeper.class, new RenderToyCreeper());
		// One shared BEAM_RENDERER instance goes on the Forge bus; the models and the event
		// handler see the same object.
		MinecraftForge.EVENT_BUS.register(ModelHeadOmicronTower1.BEAM_RENDERER);
		MinecraftForge.EVENT_BUS.register(new EventItemToolTip());
		// TickEvent fires on the FML bus, not the Forge bus, so EventPlayerClient must be
		// registered here or its angles would never advance.
		FMLCommonHandler.instance().bus().register(new EventPlayerClient());
	}
}
