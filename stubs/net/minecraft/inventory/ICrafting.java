package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's container listener. */
public interface ICrafting {
    /** sendSlotContents */
    void func_71111_a(Container container, int slot, ItemStack stack);

    /** sendProgressBarUpdate */
    void func_71112_a(Container container, int id, int value);
}
