/*
 * Screen for the echoing well. It draws a 16-prize board around the edge of a 5x5 grid, a frame on
 * the highlighted cell, an energy bar and one draw button. Prizes are read from
 * TileEntityEchoingWell.getPrize once, when the screen is built. The highlight, energy and drawing
 * state are read from the container's tile each time the screen draws or updates. A click on the
 * enabled draw button sends a MessageOriginMagic with action 6 and the tile's coordinates to the
 * server.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiEchoingWell extends GuiContainerOrigin {
	public static final ResourceLocation TEXTURE = new ResourceLocation("manametalmod", "textures/gui/GuiEchoingWell.png");
	// Board cells in draw order, walking clockwise around the edge of a 5x5 grid
	public static final int[][] BOARD_POSITIONS = { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 3, 0 }, { 4, 0 }, { 4, 1 }, { 4, 2 }, { 4, 3 }, { 4, 4 }, { 3, 4 }, { 2, 4 }, { 1, 4 }, { 0, 4 }, { 0, 3 }, { 0, 2 }, { 0, 1 } };
	public static int BUTTON_DRAW = 0;
	public int BOARD_X = 78;
	public int BOARD_Y = 26;
	public int BOARD_STEP = 20;
	/**
	 * Holds one stack per board cell, with the same index as BOARD_POSITIONS. It is filled only in
	 * the constructor, so it does not change while the screen stays open, and a null entry leaves
	 * its cell blank.
	 */
	public final ItemStack[] displayedPrizes = new ItemStack[16];
	public GuiButton drawButton;

	public GuiEchoingWell(InventoryPlayer playerInventory, TileEntityEchoingWell tile) {
		super(new ContainerEchoingWell(playerInventory, tile));
		field_146999_f = 256;
		field_147000_g = 256;
		for (int i = 0; i < displayedPrizes.length; i++)
			displayedPrizes[i] = TileEntityEchoingWell.getPrize(i);
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// The list is cleared first because this method can run more than once for the same
		// screen, and each run would otherwise add another draw button.
		field_146292_n.clear();
		drawButton = new GuiButton(BUTTON_DRAW, field_147003_i + 47, field_147009_r + 133, 162, 20, StatCollector.func_74838_a("GuiEchoingWell.draw"));
		field_146292_n.add(drawButton);
		updateButton();
	}

	@Override
	public void func_73876_c() {
		super.func_73876_c();
		updateButton();
	}

	public void updateButton() {
		if (drawButton != null) {
			TileEntityEchoingWell tile = getContainer().tile;
			// Drawing needs an idle well, enough client-side energy for one draw, a player and no draw
			// of theirs today. This is checked again every tick, as the synced energy and state arrive.
			drawButton.field_146124_l = !tile.drawing && !tile.clientUsedToday && tile.clientEnergy >= tile.getDrawEnergyCost() && field_146297_k.field_71439_g != null;
		}
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		if (button.field_146127_k == BUTTON_DRAW && button.field_146124_l && field_146297_k.field_71439_g != null) {
			TileEntityEchoingWell tile = getContainer().tile;
			// Action 6 with data 0 asks for a draw at this tile's block coordinates.
			PacketHandlerMana.INSTANCE.sendToServer(new MessageOriginMagic(6, tile.field_145851_c, tile.field_145848_d, tile.field_145849_e, 0));
			// Turned off right away so a second click cannot send another request before the
			// next tick's check.
			button.field_146124_l = false;
		}
	}

	@Override
	protected void func_146979_b(int mouseX, int mouseY) {
		drawStringSuper(StatCollector.func_74838_a("container.EchoingWell"), 0, 12, field_146999_f, 0);
	}

	@Override
	public void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glColor4f(1F, 1F, 1F, 1F);
		field_146297_k.func_110434_K().func_110577_a(TEXTURE);
		func_73729_b(field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
		drawPrizeBoard();
		TileEntityEchoingWell tile = getContainer().tile;
		// The bar uses the numbers 49, 156 and 158, the same ones passed to drawEnergyToolTIP in
		// func_73863_a, so the hover area lines up with the bar.
		drawEnergy(49, 156, 158, tile.clientEnergy, tile.getMaxEnergy());
	}

	public void drawPrizeBoard() {
		RenderHelper.func_74520_c();
		GL11.glEnable(32826);
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240F, 240F);
		for (int i = 0; i < BOARD_POSITIONS.length; i++) {
			// This finds the cell's corner. For example, index 5 is {4,1}, giving x = left + 78 +
			// 4*20 = left + 158 and y = top + 26 + 1*20 = top + 46.
			int x = field_147003_i + BOARD_X + BOARD_POSITIONS[i][0] * BOARD_STEP;
			int y = field_147009_r + BOARD_Y + BOARD_POSITIONS[i][1] * BOARD_STEP;
			ItemStack prize = displayedPrizes[i];
			if (prize != null) {
				// Items are drawn 2 pixels in from the cell corner, so the 16-pixel item icon sits
				// centred in its 20-pixel cell.
				field_146296_j.func_82406_b(field_146289_q, field_146297_k.func_110434_K(), prize, x + 2, y + 2);
				field_146296_j.func_77021_b(field_146289_q, field_146297_k.func_110434_K(), prize, x + 2, y + 2);
			}
		}
		RenderHelper.func_74518_a();
		GL11.glDisable(32826);
		GL11.glDisable(2896);
		// Frame around the currently highlighted cell
		int highlight = getContainer().tile.getHighlightedPrizeIndex();
		int x = field_147003_i + BOARD_X + BOARD_POSITIONS[highlight][0] * BOARD_STEP;
		int y = field_147009_r + BOARD_Y + BOARD_POSITIONS[highlight][1] * BOARD_STEP;
		int color = 0xFFFFD33D;
		// Four 2-pixel strips (top, bottom, left and right) outline the 20x20 cell without
		// covering the item drawn inside it.
		func_73734_a(x, y, x + 20, y + 2, color);
		func_73734_a(x, y + 18, x + 20, y + 20, color);
		func_73734_a(x, y + 2, x + 2, y + 18, color);
		func_73734_a(x + 18, y + 2, x + 20, y + 18, color);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		super.func_73863_a(mouseX, mouseY, partialTicks);
		for (int i = 0; i < BOARD_POSITIONS.length; i++) {
			int x = field_147003_i + BOARD_X + BOARD_POSITIONS[i][0] * BOARD_STEP;
			int y = field_147009_r + BOARD_Y + BOARD_POSITIONS[i][1] * BOARD_STEP;
			// The hit box is the whole 20x20 cell. The first cell under the mouse ends the method,
			// so the energy tooltip is skipped there, even when that cell is empty.
			if (mouseX >= x && mouseX < x + 20 && mouseY >= y && mouseY < y + 20) {
				ItemStack prize = displayedPrizes[i];
				if (prize != null)
					drawHoveringText(prize.func_82840_a(field_146297_k.field_71439_g, field_146297_k.field_71474_y.field_82882_x), mouseX, mouseY, field_146289_q);
				return;
			}
		}
		drawEnergyToolTIP(mouseX, mouseY, 49, 156, 158, getContainer().tile.clientEnergy, getContainer().tile.getMaxEnergy());
	}

	public ContainerEchoingWell getContainer() {
		return (ContainerEchoingWell) field_147002_h;
	}
}
