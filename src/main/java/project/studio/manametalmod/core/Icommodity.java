package project.studio.manametalmod.core;

import net.minecraft.item.ItemStack;

/** Something a shop sells: the goods and their price. */
public interface Icommodity {
	/**
	 * The goods and their price come as a pair; neither is checked here.
	 */
	ItemStack getItem();

	int getPrice();
}
