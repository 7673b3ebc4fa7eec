/*
 * The GUI container for the Mirror Pool. Tile slot 0 is a normal input slot, and tile slots 1 to
 * 45 are output slots that cannot be filled by hand. The player's inventory follows. Energy and
 * progress go to listeners when they change, and on the client they are written back into the
 * tile.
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

public class ContainerMirrorPool extends ContainerMergeItems {

	public final TileEntityMirrorPool tile;
	/**
	 * Starting at -1 makes the first pass send both values whenever they are zero or more.
	 */
	private int lastEnergy = -1;
	private int lastProgress = -1;

	public ContainerMirrorPool(InventoryPlayer playerInventory, TileEntityMirrorPool tile) {
		super(tile);
		this.tile = tile;
		for (int row = 0; row < 5; ++row) {
			for (int column = 0; column < 9; ++column) {
				// The outputs are added first, so container slots 0 to 44 map to tile slots 1 to
				// 45. The input is container slot 45, and the player's slots start at 46.
				int slot = 1 + column + row * 9;
				func_75146_a(new OutputSlot(tile, slot, 13 + column * 18, 50 + row * 18));
			}
		}
		func_75146_a(new Slot(tile, 0, 85, 29));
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
	}

	@Override
	public void func_75142_b() {
		super.func_75142_b();
		int energy = tile.getEnergy().getEnergy();
		for (int index = 0; index < field_75149_d.size(); ++index) {
			ICrafting crafting = (ICrafting) field_75149_d.get(index);
			if (energy != lastEnergy) {
				crafting.func_71112_a(this, 0, energy);
			}
			if (tile.progress != lastProgress) {
				crafting.func_71112_a(this, 1, tile.progress);
			}
		}
		lastEnergy = energy;
		lastProgress = tile.progress;
	}

	@SideOnly(Side.CLIENT)
	public void func_75137_b(int id, int value) {
		if (id == 0) {
			tile.clientEnergy = value;
			// Sets both clientEnergy and the tile's energy store.
			tile.getEnergy().setEnergy(value);
		} else if (id == 1) {
			tile.progress = value;
		}
	}

	private static class OutputSlot extends Slot {

		public OutputSlot(TileEntityMirrorPool tile, int slot, int x, int y) {
			super(tile, slot, x, y);
		}

		@Override
		public boolean func_75214_a(ItemStack item) {
			return false;
		}
	}
}
