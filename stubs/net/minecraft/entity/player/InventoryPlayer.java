package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's player inventory: 36 slots, 4 armour slots and the selected hotbar slot. */
public class InventoryPlayer implements IInventory {
    /** mainInventory, armorInventory */
    public ItemStack[] field_70462_a = new ItemStack[36];
    public ItemStack[] field_70460_b = new ItemStack[4];
    /** currentItem */
    public int field_70461_c;
    /** player */
    public EntityPlayer field_70458_d;
    /** itemStack: the stack on the cursor while a screen is open */
    public ItemStack field_70457_g;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    /** addItemStackToInventory: merges into like stacks, then fills empty slots; false if some is left */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0) return false;
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            ItemStack slot = field_70462_a[i];
            if (slot != null && slot.func_77969_a(stack) && ItemStack.func_77970_a(slot, stack)) {
                int moved = Math.min(stack.field_77994_a, slot.func_77976_d() - slot.field_77994_a);
                if (moved > 0) {
                    slot.field_77994_a += moved;
                    stack.field_77994_a -= moved;
                }
            }
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] == null) {
                field_70462_a[i] = stack.func_77946_l();
                stack.field_77994_a = 0;
            }
        }
        // Creative mode is not checked, unlike Minecraft, which takes in a stack that fits nowhere
        // for a creative player.
        return stack.field_77994_a == 0;
    }

    private ItemStack[] array(int slot) {
        return slot < field_70462_a.length ? field_70462_a : field_70460_b;
    }

    private int index(int slot) {
        return slot < field_70462_a.length ? slot : slot - field_70462_a.length;
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.length + field_70460_b.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return array(slot)[index(slot)];
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        ItemStack stack = func_70301_a(slot);
        if (stack == null) return null;
        if (stack.field_77994_a <= count) {
            func_70299_a(slot, null);
            return stack;
        }
        return stack.func_77979_a(count);
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        // This always returns null and keeps the slot, unlike Minecraft, which empties the slot
        // and returns its stack.
        return null;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        array(slot)[index(slot)] = stack;
    }

    @Override
    public String func_145825_b() {
        return "container.inventory";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * Nothing is flagged, unlike Minecraft, which marks the inventory as changed.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // The player argument and reach are ignored, unlike Minecraft, which also needs that
        // player within 8 blocks.
        return !field_70458_d.field_70128_L;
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

    /** hasItem */
    public boolean func_146028_b(net.minecraft.item.Item item) {
        for (ItemStack stack : field_70462_a) {
            if (stack != null && stack.func_77973_b() == item) return true;
        }
        return false;
    }

    /** consumeInventoryItem: takes one of the item; false if there is none */
    public boolean func_146026_a(net.minecraft.item.Item item) {
        for (int i = 0; i < field_70462_a.length; i++) {
            if (field_70462_a[i] != null && field_70462_a[i].func_77973_b() == item) {
                if (--field_70462_a[i].field_77994_a <= 0) field_70462_a[i] = null;
                return true;
            }
        }
        return false;
    }

    /** decrementAnimations: each stack's update, the selected one as held */
    public void func_70429_k() {
        for (int i = 0; i < field_70462_a.length; i++) {
            if (field_70462_a[i] != null) field_70462_a[i].func_77945_a(field_70458_d.field_70170_p, field_70458_d, i, field_70461_c == i);
        }
    }
}
