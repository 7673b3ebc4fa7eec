package project.studio.manametalmod.Lapuda;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

/** The Lapuda items that other modules name: the sky power and black hole ingots and the aether crystal. */
public class LapudaCore {
    public static final Item ingotSkyPower = new Item().func_77655_b("ingotSkyPower");
    public static final Item Aethercrystal = new Item().func_77655_b("Aethercrystal");
    public static final Item ingotBlackhole = new Item().func_77655_b("ingotBlackhole");

    public static void init() {
        GameRegistry.registerItem(ingotSkyPower, "ingotSkyPower");
        GameRegistry.registerItem(Aethercrystal, "Aethercrystal");
        GameRegistry.registerItem(ingotBlackhole, "ingotBlackhole");
    }
}
