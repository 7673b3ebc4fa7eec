/*
 * Items implementing this can hide their normal tooltip icon; by default it stays shown.
 */
package project.studio.manametalmod.tooltip;

import net.minecraft.item.ItemStack;

public interface IItemToolTipExtraRender {
	default boolean shouldRenderOriginalItemInToolTip(ItemStack item)
	{
		return true;
	}
}
