/*
 * Unlike Minecraft's version, setting a slot stores the stack as given without cutting it to the
 * 64 limit, and nothing here marks the inventory dirty or tells listeners of changes.
 */
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's plain inventory of a given size. */
public class InventoryBasic implements IInventory {
    private final String name;
    private final boolean customName;
    private final ItemStack[] stacks;

    public InventoryBasic(String name, boolean customName, int size) {
        this.name = name;
        this.customName = customName;
        this.stacks = new ItemStack[size];
    }

    @Override
    public int func_70302_i_() {
        return stacks.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return stacks[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = stacks[slot];
        if (stack == null) return null;
        if (stack.field_77994_a <= count) {
            stacks[slot] = null;
            return stack;
        }
        return stack.func_77979_a(count);
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        ItemStack stack = stacks[slot];
        stacks[slot] = null;
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }

    @Override
    public String func_145825_b() {
        return name;
    }

    @Override
    public boolean func_145818_k_() {
        return customName;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }
}
