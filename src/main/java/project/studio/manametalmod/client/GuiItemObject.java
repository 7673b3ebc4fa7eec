package project.studio.manametalmod.client;

import net.minecraft.item.ItemStack;

/** An item icon a screen draws at x, y. */
public class GuiItemObject {
	public ItemStack item;
	public int x;
	public int y;

	/**
	 * The stack is kept as given, not copied, so later changes to it show.
	 */
	public GuiItemObject(ItemStack item, int x, int y) {
		this.item = item;
		this.x = x;
		this.y = y;
	}
}
