/*
 * A machine slot that takes only the power-crystal upgrade item, whatever its damage value, and
 * holds at most one of it.
 */
package project.studio.manametalmod.inventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;

/** An upgrade slot of a machine: one power-crystal upgrade (ItemPowercrystalUP) and nothing else. */
public class SlotPowerCrysyal extends Slot {
    public SlotPowerCrysyal(IInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // A null stack is refused before its item is read, and every damage value of the upgrade
        // passes the check.
        return stack != null && stack.func_77973_b() == ItemCraft10.ItemPowercrystalUP;
    }

    @Override
    public int func_75219_a() {
        return 1;
    }
}
