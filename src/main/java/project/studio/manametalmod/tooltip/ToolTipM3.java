package project.studio.manametalmod.tooltip;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

/** The mod's item tooltip in its screens: the item's name on a dark box beside the mouse. */
public class ToolTipM3 {
	public static void renderToolTip(ItemStack item, int x, int y, GuiScreen gui) {
		FontRenderer font = Minecraft.func_71410_x().field_71466_p;
		String name = item.func_82833_r();
		Gui.func_73734_a(x + 9, y - 15, x + 15 + font.func_78256_a(name), y - 3, 0xF0100010);
		font.func_78261_a(name, x + 12, y - 12, -1);
	}
}
