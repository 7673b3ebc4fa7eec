package project.studio.manametalmod.inventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/** A slot items can be taken from but not put into: an output. */
public class SlotCantPut extends Slot {
    public SlotCantPut(IInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // No stack is accepted, so neither placing nor shift-click fills this slot.
        return false;
    }
}
