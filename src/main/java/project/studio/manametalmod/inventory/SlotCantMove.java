package project.studio.manametalmod.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/** A slot to look at: nothing goes in and nothing comes out. */
public class SlotCantMove extends Slot {
	public SlotCantMove(IInventory inventory, int index, int x, int y) {
		super(inventory, index, x, y);
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		return false;
	}

	@Override
	public boolean func_82869_a(EntityPlayer player) {
		return false;
	}
}
