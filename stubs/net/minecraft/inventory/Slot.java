/*
 * Unlike Minecraft's Slot, this one drops the x and y passed to its constructor, so a slot keeps
 * no screen position.
 */
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's container slot over one inventory index. */
public class Slot {
    /** slotIndex (in its inventory) */
    private final int slotIndex;
    /** inventory */
    public final IInventory field_75224_c;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slotIndex = index;
    }

    /** isItemValid */
    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    /** getStack */
    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(slotIndex);
    }

    /** getHasStack */
    public boolean func_75216_d() {
        return func_75211_c() != null;
    }

    /** putStack */
    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(slotIndex, stack);
        func_75218_e();
    }

    /** onSlotChanged */
    public void func_75218_e() {
        field_75224_c.func_70296_d();
    }

    /** getSlotStackLimit */
    public int func_75219_a() {
        return field_75224_c.func_70297_j_();
    }

    /** canTakeStack */
    public boolean func_82869_a(EntityPlayer player) {
        return true;
    }

    /** onPickupFromSlot */
    public void func_82870_a(EntityPlayer player, ItemStack stack) {
        func_75218_e();
    }
}
