package project.studio.manametalmod.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;

/** A slot to look at: like SlotCantPut nothing goes in, and nothing comes out either. */
public class SlotCantMove extends SlotCantPut {
	public SlotCantMove(IInventory inventory, int index, int x, int y) {
		super(inventory, index, x, y);
	}

	@Override
	public boolean func_82869_a(EntityPlayer player) {
		// The player can never take the stack, so the slot only shows it.
		return false;
	}
}
