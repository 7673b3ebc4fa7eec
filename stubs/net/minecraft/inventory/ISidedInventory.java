package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's inventory that hoppers reach by side. */
public interface ISidedInventory extends IInventory {
    /** getAccessibleSlotsFromSide */
    int[] func_94128_d(int side);

    /** canInsertItem */
    boolean func_102007_a(int slot, ItemStack stack, int side);

    /** canExtractItem */
    boolean func_102008_b(int slot, ItemStack stack, int side);
}
