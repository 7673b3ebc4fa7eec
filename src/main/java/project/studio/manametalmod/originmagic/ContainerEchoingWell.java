/*
 * The GUI container for the Echoing Well. It holds nine output slots, tile slots 0 to 8, that the
 * player can only take from, plus the player's inventory. On the server, func_75142_b sends six
 * integer properties through progress-bar updates whenever they change: energy, animation ticks,
 * total animation ticks, selected prize, the drawing flag and this player's used-today flag. A new
 * listener gets a full snapshot. On the client, func_75137_b writes each value back into the
 * matching tile field.
 */
package project.studio.manametalmod.originmagic;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.inventory.ContainerMergeItems;

public class ContainerEchoingWell extends ContainerMergeItems {

	public final TileEntityEchoingWell tile;
	/**
	 * Kept because the used-today flag is worked out per player.
	 */
	private final EntityPlayer player;
	private int lastEnergy = -1;
	private int lastAnimationTicks = -1;
	private int lastAnimationTotalTicks = -1;
	/**
	 * Starts at -2 so that a selectedPrize of -1 still counts as changed on the first pass.
	 */
	private int lastSelectedPrize = -2;
	private int lastDrawing = -1;
	private int lastUsedToday = -1;

	public ContainerEchoingWell(InventoryPlayer playerInventory, TileEntityEchoingWell tile) {
		super(tile);
		this.tile = tile;
		this.player = playerInventory.field_70458_d;
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				int slot = column + row * 3;
				// A 3 by 3 grid. Slot index is column + row * 3, so row 1, column 2 is tile slot
				// 5.
				func_75146_a(new OutputSlot(tile, slot, 102 + column * 18, 51 + row * 18));
			}
		}
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 9; column++) {
				// Player main inventory slots 9 to 35, then the hotbar slots 0 to 8 in a row
				// below.
				func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 48 + column * 18, 173 + row * 18));
			}
		}
		for (int column = 0; column < 9; column++) {
			func_75146_a(new Slot(playerInventory, column, 48 + column * 18, 227));
		}
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return tile.func_70300_a(player);
	}

	@Override
	public void func_75132_a(ICrafting crafting) {
		super.func_75132_a(crafting);
		// A listener that has just joined gets every value at once, whether or not it changed.
		sendAllProperties(crafting);
	}

	@Override
	public void func_75142_b() {
		super.func_75142_b();
		int energy = tile.getEnergy().getEnergy();
		int animationTicks = tile.animationTicks;
		int animationTotalTicks = tile.animationTotalTicks;
		int selectedPrize = tile.selectedPrize;
		// Booleans travel as 0 or 1, because the update channel carries only integers.
		int drawing = tile.drawing ? 1 : 0;
		int usedToday = tile.hasPlayerUsedToday(player) ? 1 : 0;

		for (int i = 0; i < field_75149_d.size(); i++) {
			ICrafting crafting = (ICrafting) field_75149_d.get(i);
			if (energy != lastEnergy) {
				crafting.func_71112_a(this, 0, energy);
			}
			// While drawing, only even tick values are sent. For ticks 4, 5 and 6, the values 4
			// and 6 go out and 5 is skipped.
			if (animationTicks != lastAnimationTicks && (!tile.drawing || animationTicks % 2 == 0)) {
				crafting.func_71112_a(this, 1, animationTicks);
			}
			if (animationTotalTicks != lastAnimationTotalTicks) {
				crafting.func_71112_a(this, 2, animationTotalTicks);
			}
			if (selectedPrize != lastSelectedPrize) {
				crafting.func_71112_a(this, 3, selectedPrize);
			}
			if (drawing != lastDrawing) {
				crafting.func_71112_a(this, 4, drawing);
			}
			if (usedToday != lastUsedToday) {
				crafting.func_71112_a(this, 5, usedToday);
			}
		}

		lastEnergy = energy;
		// The last-sent tick advances only when a value was actually sent, so a skipped odd value
		// is still seen as changed on a later pass.
		if (!tile.drawing || animationTicks % 2 == 0) {
			lastAnimationTicks = animationTicks;
		}
		lastAnimationTotalTicks = animationTotalTicks;
		lastSelectedPrize = selectedPrize;
		lastDrawing = drawing;
		lastUsedToday = usedToday;
	}

	private void sendAllProperties(ICrafting crafting) {
		crafting.func_71112_a(this, 0, tile.getEnergy().getEnergy());
		crafting.func_71112_a(this, 1, tile.animationTicks);
		crafting.func_71112_a(this, 2, tile.animationTotalTicks);
		crafting.func_71112_a(this, 3, tile.selectedPrize);
		crafting.func_71112_a(this, 4, tile.drawing ? 1 : 0);
		crafting.func_71112_a(this, 5, tile.hasPlayerUsedToday(player) ? 1 : 0);
	}

	@SideOnly(Side.CLIENT)
	public void func_75137_b(int id, int value) {
		if (id == 0) {
			// Energy is written both to clientEnergy and to the tile's energy store, so readers of
			// either see the synced value.
			tile.clientEnergy = value;
			tile.getEnergy().setEnergy(value);
		} else if (id == 1) {
			tile.animationTicks = value;
		} else if (id == 2) {
			tile.animationTotalTicks = value;
		} else if (id == 3) {
			tile.selectedPrize = value;
		} else if (id == 4) {
			tile.drawing = value != 0;
		} else if (id == 5) {
			tile.clientUsedToday = value != 0;
		}
	}

	private static class OutputSlot extends Slot {

		public OutputSlot(TileEntityEchoingWell tile, int slot, int x, int y) {
			super(tile, slot, x, y);
		}

		@Override
		public boolean func_75214_a(ItemStack item) {
			// Nothing can be placed into these slots. Items can only be taken out.
			return false;
		}
	}
}
