package project.studio.manametalmod.world.thuliumempire;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

import project.studio.manametalmod.ManaMetalMod;

/** The Thulium Empire's relics found in its dungeons. */
public class ThuliumEmpireCore {
	/** Fifteen kinds of damaged ancient document, by damage value 0 to 14. */
	public static final Item ItemAncientDocumentss = new Item().func_77655_b("ItemAncientDocuments").func_77627_a(true)
			.func_77637_a(ManaMetalMod.tab_Tools);
	public static final Item AncientBlueprint = new ItemAncientBlueprint();

	public static void init() {
		GameRegistry.registerItem(ItemAncientDocumentss, "ItemAncientDocuments");
		GameRegistry.registerItem(AncientBlueprint, "AncientBlueprint");
	}
}
