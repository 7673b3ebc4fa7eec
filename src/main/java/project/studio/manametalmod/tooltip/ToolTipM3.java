package project.studio.manametalmod.tooltip;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

/** The mod's item tooltip in its screens. Placeholder: nothing can draw here, so it draws nothing. */
public class ToolTipM3 {
	public static void renderToolTip(ItemStack item, int x, int y, GuiScreen gui) {
	}
}
