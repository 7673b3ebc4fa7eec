package project.studio.manametalmod.api;

import net.minecraft.item.ItemStack;

/** An item with a quality grade. */
public interface IQualityItem {
	/**
	 * The grade is asked per stack, so one item can hold several grades.
	 */
	Quality getQuality(ItemStack item);
}
