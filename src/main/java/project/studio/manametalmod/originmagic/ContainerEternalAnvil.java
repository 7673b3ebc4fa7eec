/*
 * The GUI container for the Eternal Anvil. It holds 28 tile slots, 0 to 27, which refuse inserts
 * and removals while the tile is working, plus the player's inventory. It syncs energy, progress,
 * job type and selected recipe through progress-bar updates. While a job runs, energy and progress
 * are sent only on every fifth progress step. On the client, func_75137_b stores the received
 * values in the tile.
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

public class ContainerEternalAnvil extends ContainerMergeItems {

	public final TileEntityEternalAnvil tile;
	/**
	 * These start at 0, so zero values are not seen as changes, but func_75132_a still sends each
	 * new listener the real values.
	 */
	private int lastEnergy;
	private int lastProgress;
	private int lastJobType;
	private int lastSelectedRecipe;

	public ContainerEternalAnvil(InventoryPlayer playerInventory, TileEntityEternalAnvil tile) {
		super(tile);
		this.tile = tile;
		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				int slot = column + row * 9;
				// A 9 by 3 grid of tile slots 0 to 26, with index column + row * 9.
				func_75146_a(new LockedWhileWorkingSlot(tile, slot, 13 + column * 18, 23 + row * 18));
			}
		}
		// Tile slot 27 sits alone below the grid.
		func_75146_a(new LockedWhileWorkingSlot(tile, 27, 85, 130));
		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				func_75146_a(new Slot(playerInventory, column + row * 9 + 9, 13 + column * 18, 173 + row * 18));
			}
		}
		for (int column = 0; column < 9; ++column) {
			func_75146_a(new Slot(playerInventory, column, 13 + column * 18, 227));
		}
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return tile.func_70300_a(player);
	}

	@Override
	public void func_75132_a(ICrafting crafting) {
		super.func_75132_a(crafting);
		crafting.func_71112_a(this, 0, tile.getEnergy().getEnergy());
		crafting.func_71112_a(this, 1, tile.progress);
		crafting.func_71112_a(this, 2, tile.jobType);
		crafting.func_71112_a(this, 3, tile.selectedRecipe);
	}

	@Override
	public void func_75142_b() {
		super.func_75142_b();
		int energy = tile.getEnergy().getEnergy();
		// True when the tile is idle or progress is a multiple of 5. While working, progress 37
		// gives false and 40 gives true.
		boolean periodicSync = !tile.isWorking()
				|| tile.progress == 0
				|| tile.progress == 200
				|| tile.progress % 5 == 0;
		for (int index = 0; index < field_75149_d.size(); ++index) {
			ICrafting crafting = (ICrafting) field_75149_d.get(index);
			// While working, energy changes are held back until the next sync step.
			if (energy != lastEnergy && periodicSync) {
				crafting.func_71112_a(this, 0, energy);
			}
			// Progress is sent only at 0, 200 or a multiple of 5.
			if (tile.progress != lastProgress && (tile.progress == 0 || tile.progress == 200 || tile.progress % 5 == 0)) {
				crafting.func_71112_a(this, 1, tile.progress);
			}
			if (tile.jobType != lastJobType) {
				crafting.func_71112_a(this, 2, tile.jobType);
			}
			if (tile.selectedRecipe != lastSelectedRecipe) {
				crafting.func_71112_a(this, 3, tile.selectedRecipe);
			}
		}
		// The last-sent energy and progress advance only on sync passes, so a change held back is
		// still seen as different on the next sync step.
		if (periodicSync) {
			lastEnergy = energy;
			lastProgress = tile.progress;
		}
		// Job type and recipe are sent on every change, because they are not throttled.
		lastJobType = tile.jobType;
		lastSelectedRecipe = tile.selectedRecipe;
	}

	@SideOnly(Side.CLIENT)
	public void func_75137_b(int id, int value) {
		if (id == 0) {
			tile.clientEnergy = value;
			tile.getEnergy().setEnergy(value);
		} else if (id == 1) {
			tile.progress = value;
		} else if (id == 2) {
			tile.jobType = value;
		} else if (id == 3) {
			tile.selectedRecipe = value;
		}
	}

	private static class LockedWhileWorkingSlot extends Slot {

		private final TileEntityEternalAnvil tile;

		public LockedWhileWorkingSlot(TileEntityEternalAnvil tile, int slot, int x, int y) {
			super(tile, slot, x, y);
			this.tile = tile;
		}

		@Override
		public boolean func_75214_a(ItemStack item) {
			// Nothing can be inserted while a job runs.
			return !tile.isWorking() && super.func_75214_a(item);
		}

		@Override
		public boolean func_82869_a(EntityPlayer player) {
			// Nothing can be taken out while a job runs, so the contents stay fixed for the whole
			// job.
			return !tile.isWorking() && super.func_82869_a(player);
		}
	}
}
