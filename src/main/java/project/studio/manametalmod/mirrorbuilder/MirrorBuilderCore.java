/*
 * Sets up the mirror builder during loading. It creates the block, registers the block and its
 * tile entity under fixed names, puts one event handler on both event buses and adds the crafting
 * recipe. mirrorBuilder stays null until init runs.
 */
package project.studio.manametalmod.mirrorbuilder;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraftforge.common.MinecraftForge;

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.core.Craft;

public final class MirrorBuilderCore {
    public static Block mirrorBuilder;

    public static void init() {
        mirrorBuilder = new BlockMirrorBuilder();
        GameRegistry.registerBlock(mirrorBuilder, "MirrorBuilder");
        GameRegistry.registerTileEntity(TileEntityMirrorBuilder.class,
                "ManaMetalMod_MirrorBuilder");

        // The server tick comes on the FML bus, block place events on the Forge bus.
        FMLCommonHandler.instance().bus().register(MirrorBuilderEventHandler.INSTANCE);
        MinecraftForge.EVENT_BUS.register(MirrorBuilderEventHandler.INSTANCE);

        // Shaped recipe with S in the top and bottom rows and E O E in the middle; E matches any
        // item under the ore-dictionary name ingotManaS.
        Craft.addShapedOreRecipe(mirrorBuilder, "SSS", "EOE", "SSS",
                'S', Blocks.field_150417_aV, 'E', "ingotManaS", 'O', ManaMetalMod.ManaCrystal);
    }
}
