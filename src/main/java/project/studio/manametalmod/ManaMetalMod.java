package project.studio.manametalmod;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;

import project.studio.manametalmod.Lapuda.LapudaCore;
import project.studio.manametalmod.atlantis.AtlantisCore;
import project.studio.manametalmod.client.MouseHelperM3;
import project.studio.manametalmod.event.EventGUI;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft2;
import project.studio.manametalmod.mahjong.MahjongClientSetup;
import project.studio.manametalmod.mahjong.MahjongModIntegration;
import project.studio.manametalmod.mall.MallCore;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.potion.PotionEffectM3;
import project.studio.manametalmod.survivalfactor.SurvivalFactorCore;
import project.studio.manametalmod.trade.TradeCore;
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
        ItemCraft2.init();
        ItemCraft10.init();
        MallCore.init();
        SurvivalFactorCore.init();
        TradeCore.init();
        ThuliumEmpireCore.init();
        LapudaCore.init();
        AtlantisCore.init();
        FMLCommonHandler.instance().bus().register(new PotionEffectM3.Ticker());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandlerMana());
        if (FMLCommonHandler.instance().getSide().isClient()) {
            FMLCommonHandler.instance().bus().register(new EventGUI());
            MahjongClientSetup.init();
            Minecraft.func_71410_x().field_71417_B = new MouseHelperM3();
        }
    }

    /** The super ender pearl: a Lapuda teleport block takes it (LapudaCore registers it). */
    public static Item superEnderPearl;
}
