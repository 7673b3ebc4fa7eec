/*
 * Registers everything the sky island adds in one init call: items, the Blue Sky stele with its
 * single recipe, eleven machine blocks, their tile entity ids and the entities of the boss fights.
 * Items come first because the recipe reads their fields. Nine of the machines get screen ids 320
 * to 328, which GuiHandlerMana maps to containers, and two get -1, so they have no screen. The
 * static fields hold the registered instances for use elsewhere in the mod.
 */
package project.studio.manametalmod.Lapuda;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import project.studio.manametalmod.ManaMetalAPI;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.dark_magic.TileEntityDarkEnergyGenerator;
import project.studio.manametalmod.defensive_tower.TileEntityDefensiveTower;
import project.studio.manametalmod.feeddragon.TileEntityDragonAdventureTeam;
import project.studio.manametalmod.mob.EntityMagicBallNew;
import project.studio.manametalmod.tileentity.TileEntityMagicUpdate;
import project.studio.manametalmod.tileentity.TileEntityPowerCrystalBase;
import project.studio.manametalmod.totem.TileEntityTotem;
import project.studio.manametalmod.totem.TileEntityTotemSpring;

/**
 * Lapuda, the sky island: its items, the Blue Sky stele, its machines and the creatures of its boss
 * fights; with them the machines of the totem, defensive tower, power crystal, wand, dragon team and
 * dark energy generator, each placed by its block.
 */
public class LapudaCore {
    public static Item ingotSkyPower;
    public static Item Aethercrystal;
    public static Item ingotBlackhole;
    public static Item ItemFlyStoneTrue;
    public static Item ItemTeleports;
    public static Item ItemDarkPower;
    public static Item ItemToolHammerLaputa;
    public static Block BlockTileEntityBlueSky;

    /**
     * Every field is set here, and until init runs they are all null.
     */
    public static void init() {
        ingotSkyPower = item(new Item(), "ingotSkyPower");
        Aethercrystal = item(new Item(), "Aethercrystal");
        ingotBlackhole = item(new Item(), "ingotBlackhole");
        ItemFlyStoneTrue = item(new Item(), "ItemFlyStoneTrue");
        ItemTeleports = item(new ItemTeleport(), "ItemTeleports");
        ItemDarkPower = item(new ItemDarkPower(), "ItemDarkPower");
        ItemToolHammerLaputa = item(new ItemToolHammerLaputa("ItemToolHammerLaputa", 12.0D, Item.ToolMaterial.EMERALD), "ItemToolHammerLaputa");
        // The super ender pearl is kept on ManaMetalMod, not here, though it is registered along
        // with these items.
        ManaMetalMod.superEnderPearl = item(new Item(), "superEnderPearl");

        BlockTileEntityBlueSky = new BlockTileEntityBlueSky();
        GameRegistry.registerBlock(BlockTileEntityBlueSky, "BlockTileEntityBlueSky");
        // The one Blue Sky recipe: a sky power ingot from an Aether crystal and a gold ingot, for a level.
        ManaMetalAPI.BlueSkyRecipeList.add(new BlueSkyRecipe(new ItemStack(ingotSkyPower), 1,
            new ItemStack(Aethercrystal), new ItemStack(Items.field_151043_k)));
        // The third argument is the screen id. It must equal the matching case in both switches of
        // GuiHandlerMana; for example, 325 opens ContainerGilded over TileEntityGilded.
        machine("BlockTotem", TileEntityTotem.class, 320);
        // A value of -1 makes BlockMachine ignore right-clicks, so the totem spring has no screen.
        machine("BlockTotemSpring", TileEntityTotemSpring.class, -1);
        machine("BlockDefensiveTower", TileEntityDefensiveTower.class, 321);
        machine("BlockTeleport", TileEntityTeleportBlock.class, 322);
        machine("BlockEffectWater", TileEntityEffectWater.class, 323);
        machine("BlockFlyMagic", TileEntityFlyMagic.class, 324);
        machine("BlockGilded", TileEntityGilded.class, 325);
        machine("BlockMagicUpdate", TileEntityMagicUpdate.class, 326);
        machine("BlockPowerCrystal", TileEntityPowerCrystalBase.class, 327);
        machine("BlockDragonAdventureTeam", TileEntityDragonAdventureTeam.class, 328);
        machine("BlockDarkEnergyGenerator", TileEntityDarkEnergyGenerator.class, -1);

        // Each machine's tile class must be registered as well, or its tiles cannot be saved. The
        // string is the id written into saves, so renaming one leaves tiles already placed under
        // an id that no longer matches.
        GameRegistry.registerTileEntity(TileEntityBlueSky.class, "TileEntityBlueSky");
        GameRegistry.registerTileEntity(TileEntityEffectWater.class, "TileEntityEffectWater");
        GameRegistry.registerTileEntity(TileEntityFlyMagic.class, "TileEntityFlyMagic");
        GameRegistry.registerTileEntity(TileEntityGilded.class, "TileEntityGilded");
        GameRegistry.registerTileEntity(TileEntityTeleportBlock.class, "TileEntityTeleportBlock");
        GameRegistry.registerTileEntity(TileEntityTotem.class, "TileEntityTotem");
        GameRegistry.registerTileEntity(TileEntityTotemSpring.class, "TileEntityTotemSpring");
        GameRegistry.registerTileEntity(TileEntityDefensiveTower.class, "TileEntityDefensiveTower");
        GameRegistry.registerTileEntity(TileEntityPowerCrystalBase.class, "TileEntityPowerCrystalBase");
        GameRegistry.registerTileEntity(TileEntityMagicUpdate.class, "TileEntityMagicUpdate");
        GameRegistry.registerTileEntity(TileEntityDragonAdventureTeam.class, "TileEntityDragonAdventureTeam");
        GameRegistry.registerTileEntity(TileEntityDarkEnergyGenerator.class, "TileEntityDarkEnergyGenerator");

        // The numbers 30 to 36 are this mod's entity ids and must not repeat within it. Each
        // entity is tracked 64 blocks away and updated every 3 ticks, except the magic ball, which
        // updates every tick. Only the heal crystal sends no velocity updates.
        EntityRegistry.registerModEntity(EntityBlossCrystal9_Heal.class, "EntityBlossCrystal9_Heal", 30, ManaMetalMod.instance, 64, 3, false);
        EntityRegistry.registerModEntity(BossBloodDragon.class, "BossBloodDragon", 31, ManaMetalMod.instance, 64, 3, true);
        EntityRegistry.registerModEntity(BossTime.class, "BossTime", 32, ManaMetalMod.instance, 64, 3, true);
        EntityRegistry.registerModEntity(BossDoomsDragon.class, "BossDoomsDragon", 33, ManaMetalMod.instance, 64, 3, true);
        EntityRegistry.registerModEntity(BossTimeHard.class, "BossTimeHard", 34, ManaMetalMod.instance, 64, 3, true);
        EntityRegistry.registerModEntity(EntityBlossDoomsMeteorite.class, "EntityBlossDoomsMeteorite", 35, ManaMetalMod.instance, 64, 3, true);
        EntityRegistry.registerModEntity(EntityMagicBallNew.class, "EntityMagicBallNew", 36, ManaMetalMod.instance, 64, 1, true);
    }

    /**
     * Uses the same string as the item's unlocalized name and its registry name, then returns the
     * item so that init can store it in a field.
     */
    private static Item item(Item item, String name) {
        GameRegistry.registerItem(item.func_77655_b(name), name);
        return item;
    }

    private static void machine(String name, Class<? extends TileEntity> tile, int guiID) {
        // The block is registered but not kept in a field.
        GameRegistry.registerBlock(new BlockMachine(name, tile, guiID), name);
    }
}
