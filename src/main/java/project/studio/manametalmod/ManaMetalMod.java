package project.studio.manametalmod;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.common.MinecraftForge;

import project.studio.manametalmod.blueprint.BlockBulid;
import project.studio.manametalmod.blueprint.CrystalBuilderCore;
import project.studio.manametalmod.blueprint.EventWorldRender;
import project.studio.manametalmod.blueprint.ItemBlueprint;
import project.studio.manametalmod.blueprint.TileEntityBulid;
import project.studio.manametalmod.client.MouseHelperM3;
import project.studio.manametalmod.command.CommandManor;
import project.studio.manametalmod.event.EventGUI;
import project.studio.manametalmod.event.EventTickServer;
import project.studio.manametalmod.furniture.FurnitureCore;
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
import project.studio.manametalmod.survivalfactor.SurvivalFactorCore;
import project.studio.manametalmod.trade.TradeCore;

/**
 * The mod's start: its lifecycle handlers create and register each module in the build.
 */
@Mod(modid = ManaMetalMod.MODID, name = "ManaMetalMod")
public class ManaMetalMod {
    public static final String MODID = "manametalmod";

    @Mod.Instance(MODID)
    public static ManaMetalMod instance;

    public static final CreativeTabs tab_ManaMetalMod = new CreativeTabs("ManaMetalMod");
    public static final CreativeTabs tab_Machine = new CreativeTabs("tab_Machine");
    /** The mana crystal, an ingredient of the builders. */
    public static Item ManaCrystal;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        PacketHandlerMana.init();
        MahjongModIntegration.init();
        ItemCraft2.init();
        ItemCraft10.init();
        MallCore.init();
        SurvivalFactorCore.init();
        TradeCore.init();
        ManaCrystal = new Item().func_77655_b("ManaCrystal").func_77637_a(tab_Machine);
        GameRegistry.registerItem(ManaCrystal, "ManaCrystal");
        MirrorBuilderCore.init();
        CrystalBuilderCore.init();
        GameRegistry.registerItem(new ItemBlueprint("StonePorch"), "ItemBlueprint");
        GameRegistry.registerBlock(new BlockBulid(), "BlockBulid");
        GameRegistry.registerTileEntity(TileEntityBulid.class, "TileEntityBulid");
        GameRegistry.registerItem(new ItemManaMetalDictionary("ItemManaMetalDictionary"), "ItemManaMetalDictionary");
        FurnitureCore.init();
        ManorCore.init();
        FMLCommonHandler.instance().bus().register(new EventTickServer());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandlerMana());
        if (FMLCommonHandler.instance().getSide().isClient()) {
            FMLCommonHandler.instance().bus().register(new EventGUI());
            MahjongClientSetup.init();
            Minecraft.func_71410_x().field_71417_B = new MouseHelperM3();
            MirrorBuilderClient.init();
            MinecraftForge.EVENT_BUS.register(new EventWorldRender());
            ManorPhotoEvents photo = new ManorPhotoEvents();
            MinecraftForge.EVENT_BUS.register(photo);
            FMLCommonHandler.instance().bus().register(photo);
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        ManorCore.serverStarting(event.getServer());
        event.registerServerCommand(new CommandManor());
    }
}
