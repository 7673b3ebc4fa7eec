package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's player inventory: 36 slots and the selected hotbar slot. */
public class InventoryPlayer {
    /** mainInventory */
    public ItemStack[] field_70462_a = new ItemStack[36];
    /** currentItem */
    public int field_70461_c;
    /** player */
    public EntityPlayer field_70458_d;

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
        return stack.field_77994_a == 0;
    }
}
