package project.studio.manametalmod;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;

import project.studio.manametalmod.decoration.Decoration;
import project.studio.manametalmod.decoration.DecorationClient;
import project.studio.manametalmod.event.EventGUI;
import project.studio.manametalmod.instance_dungeon.InstanceDungeonCore;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.mahjong.MahjongClientSetup;
import project.studio.manametalmod.mahjong.MahjongModIntegration;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.world.generate.WorldGenDungeonDoor;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

/**
 * The mod's start: its lifecycle handlers create and register each module in the build.
 */
@Mod(modid = ManaMetalMod.MODID, name = "ManaMetalMod")
public class ManaMetalMod {
    public static final String MODID = "manametalmod";

    @Mod.Instance(MODID)
    public static ManaMetalMod instance;

    public static final CreativeTabs tab_Machine = new CreativeTabs("ManaMetalMod_Machine");

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        PacketHandlerMana.init();
        MahjongModIntegration.init();
        GameRegistry.registerBlock(blockRoseGold, "blockRoseGold");
        ItemCraft10.init();
        ThuliumEmpireCore.init();
        InstanceDungeonCore.init();
        Decoration.init();
        GameRegistry.registerWorldGenerator(new WorldGenDungeonDoor(), 10);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandlerMana());
        if (FMLCommonHandler.instance().getSide().isClient()) {
            FMLCommonHandler.instance().bus().register(new EventGUI());
            MahjongClientSetup.init();
            DecorationClient.init();
        }
    }

    public static final CreativeTabs tab_Crop = new CreativeTabs("ManaMetalMod_Crop");
    public static final CreativeTabs tab_Tools = new CreativeTabs("ManaMetalMod_Tools");
    public static final CreativeTabs tab_Decorate = new CreativeTabs("ManaMetalMod_Decorate");
    public static final Block blockRoseGold = new Block(Material.field_151573_f) {
    }.func_149663_c("blockRoseGold").func_149647_a(tab_Decorate).func_149711_c(5.0F);
}
