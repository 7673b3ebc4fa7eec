package project.studio.manametalmod.decoration;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBase;

import project.studio.manametalmod.dark_magic.TileEntityDarkEnergyGenerator;
import project.studio.manametalmod.renderer.RenderDarkPower;
import project.studio.manametalmod.renderer.RenderMultipleBlock;
import project.studio.manametalmod.renderer.RenderTallPlant;

/** Registers the decoration blocks' renderers and the dark energy generator's. */
@SideOnly(Side.CLIENT)
public final class DecorationClient {
	/**
	 * A holder of static registration only; it is never instantiated.
	 */
	private DecorationClient() {
	}

	/**
	 * Each block handler claims the render type its blocks return, e.g. 80101 for the cores, so
	 * init must run before those blocks are drawn.
	 */
	public static void init() {
		RenderingRegistry.registerBlockHandler(new RenderTallPlant());
		RenderingRegistry.registerBlockHandler(new RenderMultipleBlock());
		RenderingRegistry.registerBlockHandler(new RenderCoreBlock());
		// The generator's model isn't among the sources; an empty model stands in for it.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityDarkEnergyGenerator.class,
				new RenderDarkPower(new ModelBase() {
				}, "DarkEnergyGenerator"));
	}
}
