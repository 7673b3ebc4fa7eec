package project.studio.manametalmod.mall;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

/** The mall's goods. */
public class MallCore {
	public static final Item ItemBagfashion1 = new ItemBagfashion1();

	public static void init() {
		GameRegistry.registerItem(ItemBagfashion1, "ItemBagfashion1");
	}

	/** Run every overworld tick. Placeholder: what the mall updates is not in these sources. */
	public static void tick() {
	}
}
