package project.studio.manametalmod.world.thuliumempire;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

/** The Thulium Empire items that other modules name. */
public class ThuliumEmpireCore {
    public static final Item ingotHolySoul = new Item().func_77655_b("ingotHolySoul");
    public static final Item EvilFragments = new Item().func_77655_b("EvilFragments");
    public static final Item SpaceTimeShards = new Item().func_77655_b("SpaceTimeShards");

    /** The Badyala metal. */
    public static class Badyala {
        public static final Item ingot = new Item().func_77655_b("ingotBadyala");
    }

    public static void init() {
        GameRegistry.registerItem(ingotHolySoul, "ingotHolySoul");
        GameRegistry.registerItem(EvilFragments, "EvilFragments");
        GameRegistry.registerItem(SpaceTimeShards, "SpaceTimeShards");
        GameRegistry.registerItem(Badyala.ingot, "ingotBadyala");
    }
}
