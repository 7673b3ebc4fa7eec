package project.studio.manametalmod.itemAndBlockCraft;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

import project.studio.manametalmod.items.ItemBaseSub;
import project.studio.manametalmod.items.ItemCloaks;

/** Items of the tenth crafting set. */
public class ItemCraft10 {
	public static final ItemCloaks ItemCloaks = new ItemCloaks();
	public static final Item MagicItemMedalFXS = new ItemBaseSub(400, "MagicItemMedalFXS");

	public static void init() {
		GameRegistry.registerItem(ItemCloaks, "ItemCloaks");
		GameRegistry.registerItem(MagicItemMedalFXS, "MagicItemMedalFXS");
	}
}
