package project.studio.manametalmod.world.thuliumempire;

import net.minecraft.item.Item;

import cpw.mods.fml.common.registry.GameRegistry;

import project.studio.manametalmod.ManaMetalMod;

/** The Thulium Empire: its items, and its relics found in its dungeons. */
public class ThuliumEmpireCore {
    public static Item RhythmicDarkSoul;
    public static Item EvilFragments;

    public static void init() {
        RhythmicDarkSoul = new Item().func_77655_b("RhythmicDarkSoul");
        GameRegistry.registerItem(RhythmicDarkSoul, "RhythmicDarkSoul");
        EvilFragments = new Item().func_77655_b("EvilFragments");
        GameRegistry.registerItem(EvilFragments, "EvilFragments");
        ingotHolySoul = new Item().func_77655_b("ingotHolySoul");
        GameRegistry.registerItem(ingotHolySoul, "ingotHolySoul");
        SpaceTimeShards = new Item().func_77655_b("SpaceTimeShards");
        GameRegistry.registerItem(SpaceTimeShards, "SpaceTimeShards");
        Badyala.ingot = new Item().func_77655_b("ingotBadyala");
        GameRegistry.registerItem(Badyala.ingot, "ingotBadyala");
        GameRegistry.registerItem(ItemAncientDocumentss, "ItemAncientDocuments");
        GameRegistry.registerItem(AncientBlueprint, "AncientBlueprint");
    }

    public static Item ingotHolySoul;
    public static Item SpaceTimeShards;

    /** The Badyala metal. */
    public static class Badyala {
        public static Item ingot;
    }

    /** Run every overworld tick. Placeholder: what it updates is not in these sources. */
    public static void update() {
    }

    /** Fifteen kinds of damaged ancient document, by damage value 0 to 14. */
    public static final Item ItemAncientDocumentss = new Item().func_77655_b("ItemAncientDocuments").func_77627_a(true)
        .func_77637_a(ManaMetalMod.tab_Tools);
    public static final Item AncientBlueprint = new ItemAncientBlueprint();
}
