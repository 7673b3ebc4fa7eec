/*
 * Gathers the item's tooltip lines, measures the widest, and places the box 12 pixels right of and
 * above the mouse, moving it so it stays on screen, then draws the background and the text.
 */
package project.studio.manametalmod.tooltip;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

/** Draws an item's tooltip beside the mouse, kept inside the screen. */
public class ToolTipM3 {
	public static void renderToolTip(ItemStack item, int x, int y, GuiScreen screen) {
		Minecraft mc = Minecraft.func_71410_x();
		FontRenderer font = mc.field_71466_p;
		List<?> lines = item.func_82840_a(mc.field_71439_g, mc.field_71474_y.field_82882_x);
		int width = 0;
		for (Object line : lines) width = Math.max(width, font.func_78256_a((String) line));
		int left = x + 12;
		int top = y - 12;
		// Each line takes 10 pixels.
		int height = lines.size() * 10;
		// Too far right, the box flips to the mouse's left. On a screen 320 wide with x 300 and
		// width 50, left goes from 312 to 234.
		if (left + width > screen.field_146294_l) left -= 28 + width;
		// Too low, the box is raised so its bottom sits 6 pixels above the screen edge.
		if (top + height + 6 > screen.field_146295_m) top = screen.field_146295_m - height - 6;
		Gui.func_73734_a(left - 3, top - 3, left + width + 3, top + height + 3, 0xF0100010);
		for (int i = 0; i < lines.size(); i++) font.func_78261_a((String) lines.get(i), left, top + i * 10, -1);
	}
}
