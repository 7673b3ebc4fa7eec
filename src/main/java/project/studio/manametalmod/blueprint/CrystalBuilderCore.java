/*
 * Registers the Crystal Builder block and tile entity, puts the action queue on the FML event bus
 * so its server-tick handler runs, and marks nine of the mod's fluids as hand-placed blueprint
 * blocks. It also adds the shaped recipe, and crystalBuilder stays null until this runs.
 */
package project.studio.manametalmod.blueprint;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.core.Craft;

public final class CrystalBuilderCore {
    public static Block crystalBuilder;

    public static void init() {
        crystalBuilder = new BlockCrystalBuilder();
        GameRegistry.registerBlock(crystalBuilder, "CrystalBuilder");
        GameRegistry.registerTileEntity(TileEntityCrystalBuilder.class, "TileEntityCrystalBuilder");
        // Without this registration, queued requests are accepted but never run.
        FMLCommonHandler.instance().bus().register(CrystalBuilderActionQueue.INSTANCE);
        BlueprintMaterialResolver.registerManualBlock("manametalmod:FluidSacredMana");
        BlueprintMaterialResolver.registerManualBlock("manametalmod:FluidMana_ManaSacred");
        BlueprintMaterialResolver.registerManualBlock("manametalmod:FluidMana_HellBlood");
        BlueprintMaterialResolver.registerManualBlock("manametalmod:FluidMana_blood");
        BlueprintMaterialResolver.registerManualBlock("manametalmod:FluidMana_fluidOldJ");
        BlueprintMaterialResolver.registerManualBlock("manametalmod:FluidMana_GuildSpa");
        BlueprintMaterialResolver.registerManualBlock("manametalmod:FluidMana_honey");
        BlueprintMaterialResolver.registerManualBlock("manametalmod:FluidLife");
        BlueprintMaterialResolver.registerManualBlock("manametalmod:FluidManaSpring");
        // The recipe has Blocks.field_150347_e on the top and bottom rows and a ManaCrystal
        // between two "ingotManaS" ore ingots in the middle.
        Craft.addShapedOreRecipe(crystalBuilder, "SSS", "EOE", "SSS",
                'S', Blocks.field_150347_e, 'E', "ingotManaS", 'O', ManaMetalMod.ManaCrystal);
    }
}
