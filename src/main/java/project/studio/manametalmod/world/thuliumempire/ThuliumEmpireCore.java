package project.studio.manametalmod.world.thuliumempire;

import net.minecraft.item.Item;

import cpw.mods.fml.common.registry.GameRegistry;

import project.studio.manametalmod.ManaMetalMod;

/** The Thulium Empire: its items, and its relics found in its dungeons. */
public class ThuliumEmpireCore {
    public static Item RhythmicDarkSoul;
    public static Item EvilFragments;
    public static Item ingotHolySoul;
    public static Item SpaceTimeShards;

    /** Fifteen kinds of damaged ancient document, by damage value 0 to 14. */
    public static final Item ItemAncientDocumentss = new Item().func_77655_b("ItemAncientDocuments").func_77627_a(true)
        .func_77637_a(ManaMetalMod.tab_Tools);
    /**
     * These two are built when the class loads; init only registers them, while the plain item
     * fields above stay null until init runs.
     */
    public static final Item AncientBlueprint = new ItemAncientBlueprint();

    /** The Badyala metal. */
    public static class Badyala {
        public static Item ingot;
    }

    /**
     * Must run before anything reads RhythmicDarkSoul, EvilFragments, ingotHolySoul,
     * SpaceTimeShards or Badyala.ingot.
     */
    public static void init() {
        RhythmicDarkSoul = item("RhythmicDarkSoul");
        EvilFragments = item("EvilFragments");
        ingotHolySoul = item("ingotHolySoul");
        SpaceTimeShards = item("SpaceTimeShards");
        Badyala.ingot = item("ingotBadyala");
        GameRegistry.registerItem(ItemAncientDocumentss, "ItemAncientDocuments");
        GameRegistry.registerItem(AncientBlueprint, "AncientBlueprint");
    }

    /** A plain item whose name and registry name are the same, registered. */
    private static Item item(String name) {
        Item item = new Item().func_77655_b(name);
        GameRegistry.registerItem(item, name);
        return item;
    }

    /** Run every overworld tick. Placeholder: what it updates is not in these sources. */
    public static void update() {
    }
}
