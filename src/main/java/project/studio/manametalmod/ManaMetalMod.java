/*
 * Boots the mod through three lifecycle handlers. preInit registers blocks, items, ores, tile
 * entities, the world generator and event handlers, and calls each module's init. init adds the
 * GUI handler and, on the client only, the client setups and render and photo events.
 * serverStarting hands the new server to the manor module and adds its command. The static fields
 * load with the class, before any handler runs; ManaCrystal alone stays null until preInit sets
 * it.
 */
package project.studio.manametalmod;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;

import project.studio.manametalmod.Lapuda.LapudaCore;
import project.studio.manametalmod.airship.AirshipClientRegistry;
import project.studio.manametalmod.airship.AirshipCore;
import project.studio.manametalmod.atlantis.AtlantisCore;
import project.studio.manametalmod.blocks.BlockBase;
import project.studio.manametalmod.blueprint.BlockBulid;
import project.studio.manametalmod.blueprint.CrystalBuilderCore;
import project.studio.manametalmod.blueprint.EventWorldRender;
import project.studio.manametalmod.blueprint.ItemBlueprint;
import project.studio.manametalmod.blueprint.TileEntityBulid;
import project.studio.manametalmod.client.MouseHelperM3;
import project.studio.manametalmod.command.CommandManor;
import project.studio.manametalmod.decoration.Decoration;
import project.studio.manametalmod.decoration.DecorationClient;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.event.EventGUI;
import project.studio.manametalmod.event.EventTickServer;
import project.studio.manametalmod.fashion.FashionClientSetup;
import project.studio.manametalmod.fashion.FashionCore;
import project.studio.manametalmod.furniture.FurnitureCore;
import project.studio.manametalmod.instance_dungeon.InstanceDungeonCore;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft2;
import project.studio.manametalmod.items.ItemManaMetalDictionary;
import project.studio.manametalmod.mahjong.MahjongClientSetup;
import project.studio.manametalmod.mahjong.MahjongModIntegration;
import project.studio.manametalmod.mall.MallCore;
import project.studio.manametalmod.manor.ManorCore;
import project.studio.manametalmod.manor.ManorPhotoEvents;
import project.studio.manametalmod.mirrorbuilder.MirrorBuilderClient;
import project.studio.manametalmod.mirrorbuilder.MirrorBuilderCore;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.originmagic.OriginMagic;
import project.studio.manametalmod.potion.PotionEffectM3;
import project.studio.manametalmod.produce.mine.MineCore;
import project.studio.manametalmod.survivalfactor.SurvivalFactorCore;
import project.studio.manametalmod.trade.TradeCore;
import project.studio.manametalmod.world.generate.WorldGenDungeonDoor;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

/**
 * The mod's start: its lifecycle handlers create and register each module in the build.
 */
@Mod(modid = ManaMetalMod.MODID, name = "ManaMetalMod")
public class ManaMetalMod {
    public static final String MODID = "manametalmod";

    /**
     * FML fills this with the mod object that it builds.
     */
    @Mod.Instance(MODID)
    public static ManaMetalMod instance;

    /**
     * Every tab shows ManaCrystal as its icon, so no tab should be drawn before preInit sets that
     * item.
     */
    public static final CreativeTabs tab_ManaMetalMod = new CreativeTabs("ManaMetalMod") { public Item func_78016_d() { return ManaCrystal; } };
    /** The mana crystal, an ingredient of the builders. */
    public static Item ManaCrystal;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        PacketHandlerMana.init();
        MahjongModIntegration.init();
        // The registry name is the unlocalized name without its "tile." prefix, so
        // "tile.ManaStoneF" is registered as "ManaStoneF"; a name without that prefix would lose
        // its first five characters.
        for (Block block : MAIN_BLOCKS) GameRegistry.registerBlock(block, block.func_149739_a().substring("tile.".length()));
        // blockRoseGold is not in MAIN_BLOCKS, so it is registered by a name of its own.
        GameRegistry.registerBlock(blockRoseGold, "blockRoseGold");
        ItemCraft2.init();
        ItemCraft10.init();
        MineCore.init();
        FashionCore.init();
        MallCore.init();
        SurvivalFactorCore.init();
        TradeCore.init();
        // tab_Machine is a static field, already built when the class loaded, so the item can be
        // put in it here.
        ManaCrystal = new Item().func_77655_b("ManaCrystal").func_77637_a(tab_Machine);
        GameRegistry.registerItem(ManaCrystal, "ManaCrystal");
        // The mana ingot, the ore "ingotManaS" that the builders and the mahjong tables ask for.
        Item ingotManaS = new Item().func_77655_b("ingotManaS").func_77637_a(tab_Machine);
        GameRegistry.registerItem(ingotManaS, "ingotManaS");
        // With the ore name, recipes can ask for "ingotManaS" without holding the item itself.
        OreDictionary.registerOre("ingotManaS", new ItemStack(ingotManaS));
        MirrorBuilderCore.init();
        CrystalBuilderCore.init();
        GameRegistry.registerItem(new ItemBlueprint("StonePorch"), "ItemBlueprint");
        GameRegistry.registerBlock(new BlockBulid(), "BlockBulid");
        GameRegistry.registerTileEntity(TileEntityBulid.class, "TileEntityBulid");
        GameRegistry.registerItem(new ItemManaMetalDictionary("ItemManaMetalDictionary"), "ItemManaMetalDictionary");
        FurnitureCore.init();
        ManorCore.init();
        // Tick events come on the FML bus, not on the Forge bus.
        FMLCommonHandler.instance().bus().register(new EventTickServer());
        ThuliumEmpireCore.init();
        LapudaCore.init();
        AtlantisCore.init();
        FMLCommonHandler.instance().bus().register(new PotionEffectM3.Ticker());
        OriginMagic.init();
        InstanceDungeonCore.init();
        Decoration.init();
        // 10 is the generator's weight; Forge runs heavier generators later.
        GameRegistry.registerWorldGenerator(new WorldGenDungeonDoor(), 10);
        AirshipCore.init();
        // One handler object goes on both buses, so its Forge-bus handlers and its FML-bus
        // handlers are called on the same instance; MMM.getEntityNBT relies on it having added the
        // player data when the player was built.
        ManaMetalModRoot.Events rootEvents = new ManaMetalModRoot.Events();
        MinecraftForge.EVENT_BUS.register(rootEvents);
        FMLCommonHandler.instance().bus().register(rootEvents);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Passing the mod instance lets this mod's GUI openings go to GuiHandlerMana on each side.
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandlerMana());
        // Everything in this block touches client-only classes such as Minecraft, which a
        // dedicated server does not have.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            FMLCommonHandler.instance().bus().register(new EventGUI());
            MahjongClientSetup.init();
            // Puts the mod's mouse helper in place of the game's.
            Minecraft.func_71410_x().field_71417_B = new MouseHelperM3();
            FashionClientSetup.init();
            OriginMagic.initClient();
            DecorationClient.init();
            MirrorBuilderClient.init();
            MinecraftForge.EVENT_BUS.register(new EventWorldRender());
            // One photo handler on both buses, so both kinds of its events reach the same
            // instance.
            ManorPhotoEvents photo = new ManorPhotoEvents();
            MinecraftForge.EVENT_BUS.register(photo);
            FMLCommonHandler.instance().bus().register(photo);
            AirshipClientRegistry.init();
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // The manor module gets the running server before players can use the command.
        ManorCore.serverStarting(event.getServer());
        // Commands belong to the server being started, so they are added again on each start.
        event.registerServerCommand(new CommandManor());
    }

    public static final CreativeTabs tab_Season = new CreativeTabs("tab_Season") { public Item func_78016_d() { return ManaCrystal; } };
    public static final CreativeTabs tab_Fashion = new CreativeTabs("tab_Fashion") { public Item func_78016_d() { return ManaCrystal; } };
    public static final CreativeTabs tab_Machine = new CreativeTabs("tab_Machine") { public Item func_78016_d() { return ManaCrystal; } };
    public static final CreativeTabs tab_Crop = new CreativeTabs("ManaMetalMod_Crop") { public Item func_78016_d() { return ManaCrystal; } };
    public static final CreativeTabs tab_Tools = new CreativeTabs("ManaMetalMod_Tools") { public Item func_78016_d() { return ManaCrystal; } };
    public static final CreativeTabs tab_Decorate = new CreativeTabs("ManaMetalMod_Decorate") { public Item func_78016_d() { return ManaCrystal; } };

    /**
     * These fields must stay above MAIN_BLOCKS, because static fields are set in order and the
     * array would otherwise hold nulls.
     */
    public static final Block BLOCKManaCraftingTable = new BlockBase(Material.field_151575_d, "BLOCKManaCraftingTable");
    public static final Block BLOCKMetalCraftTable = new BlockBase(Material.field_151573_f, "BLOCKMetalCraftTable");
    public static final Block ManaStoneF = new BlockBase(Material.field_151576_e, "ManaStoneF");
    public static final Block BLOCKManaTeleport = new BlockBase(Material.field_151576_e, "BLOCKManaTeleport");
    public static final Block BLOCKManaGravityWell = new BlockBase(Material.field_151573_f, "BLOCKManaGravityWell");
    public static final Block BLOCKManaMetalInjection = new BlockBase(Material.field_151573_f, "BLOCKManaMetalInjection");
    public static final Block BLOCKGoldChest = new BlockBase(Material.field_151573_f, "BLOCKGoldChest");
    public static final Block BLOCKSilverChest = new BlockBase(Material.field_151573_f, "BLOCKSilverChest");
    public static final Block BLOCKPalladiumChest = new BlockBase(Material.field_151573_f, "BLOCKPalladiumChest");
    public static final Block BLOCKPlatinumChest = new BlockBase(Material.field_151573_f, "BLOCKPlatinumChest");
    public static final Block BLOCKManaChest2 = new BlockBase(Material.field_151573_f, "BLOCKManaChest2");
    /** The mod's own blocks held here, registered under their names in preInit. */
    private static final Block[] MAIN_BLOCKS = {BLOCKManaCraftingTable, BLOCKMetalCraftTable, ManaStoneF,
        BLOCKManaTeleport, BLOCKManaGravityWell, BLOCKManaMetalInjection, BLOCKGoldChest, BLOCKSilverChest,
        BLOCKPalladiumChest, BLOCKPlatinumChest, BLOCKManaChest2};

    /** The super ender pearl: a Lapuda teleport block takes it (LapudaCore registers it). */
    public static Item superEnderPearl;

    /**
     * The empty body makes an anonymous subclass, through which Block's protected constructor can
     * be called; hardness is 5, and the tab is tab_Decorate, which is already set above.
     */
    public static final Block blockRoseGold = new Block(Material.field_151573_f) {
    }.func_149663_c("blockRoseGold").func_149647_a(tab_Decorate).func_149711_c(5.0F);
}
