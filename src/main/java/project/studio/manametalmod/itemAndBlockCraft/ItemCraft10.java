package project.studio.manametalmod.itemAndBlockCraft;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

import project.studio.manametalmod.items.ItemBaseSub;
import project.studio.manametalmod.items.ItemCloaks;

/** Items of the tenth crafting set. */
public class ItemCraft10 {
	public static final ItemCloaks ItemCloaks = new ItemCloaks();
	public static final Item MagicItemMedalFXS = new ItemBaseSub(400, "MagicItemMedalFXS");
	/** A machine's upgrade: damage 0 speed, 1 power (a tower's attack and range), 2 mana saving. */
	public static final Item ItemPowercrystalUP = new ItemBaseSub(3, "ItemPowercrystalUP");

	public static void init() {
		GameRegistry.registerItem(ItemCloaks, "ItemCloaks");
		GameRegistry.registerItem(MagicItemMedalFXS, "MagicItemMedalFXS");
		GameRegistry.registerItem(ItemPowercrystalUP, "ItemPowercrystalUP");
	}
}
