package project.studio.manametalmod;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.creativetab.CreativeTabs;

import project.studio.manametalmod.Lapuda.LapudaCore;
import project.studio.manametalmod.atlantis.AtlantisCore;
import project.studio.manametalmod.event.EventGUI;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft2;
import project.studio.manametalmod.mahjong.MahjongClientSetup;
import project.studio.manametalmod.mahjong.MahjongModIntegration;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.originmagic.OriginMagic;
import project.studio.manametalmod.potion.PotionEffectM3;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

/**
 * The mod's start: its lifecycle handlers create and register each module in the build.
 */
@Mod(modid = ManaMetalMod.MODID, name = "ManaMetalMod")
public class ManaMetalMod {
    public static final String MODID = "manametalmod";

    @Mod.Instance(MODID)
    public static ManaMetalMod instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        PacketHandlerMana.init();
        MahjongModIntegration.init();
        ItemCraft10.init();
        ThuliumEmpireCore.init();
        LapudaCore.init();
        AtlantisCore.init();
        FMLCommonHandler.instance().bus().register(new PotionEffectM3.Ticker());
        ItemCraft2.init();
        OriginMagic.init();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandlerMana());
        if (FMLCommonHandler.instance().getSide().isClient()) {
            FMLCommonHandler.instance().bus().register(new EventGUI());
            MahjongClientSetup.init();
            OriginMagic.initClient();
        }
    }

    public static final CreativeTabs tab_Machine = new CreativeTabs("tab_Machine");
}
