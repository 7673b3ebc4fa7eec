/*
 * Keeps a fixed-size array of item stacks as a Minecraft inventory: slot reads, splits and writes,
 * item save and load through NBTHelp, and a helper that merges a stack into a range of slots.
 * Subclasses pick the slot count in the constructor and can override onSlotChanged, which the
 * split and set methods call after a change; emptying a slot through func_70304_b does not call
 * it.
 */
package project.studio.manametalmod.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.core.NBTHelp;

/** A machine with a fixed number of item slots, saved as the "Items" list. */
public abstract class TileEntityInventoryBase extends TileEntity implements IInventory {

    /**
     * The array length is the slot count and never changes after construction; a null entry is an
     * empty slot.
     */
    public ItemStack[] items;

    protected TileEntityInventoryBase(int size) {
        this.items = new ItemStack[size];
    }

    @Override
    public int func_70302_i_() {
        return this.items.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return this.items[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        if (this.items[slot] == null) return null;
        ItemStack stack;
        // If the slot holds count or fewer, the whole stack is handed over and the slot is
        // emptied; otherwise func_77979_a splits count off and leaves the rest. With 10 in the
        // slot, count 3 returns 3 and leaves 7, while count 12 returns all 10 and leaves null.
        if (this.items[slot].field_77994_a <= count) {
            stack = this.items[slot];
            this.items[slot] = null;
        } else {
            stack = this.items[slot].func_77979_a(count);
        }
        onSlotChanged();
        return stack;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        // Empties the slot and returns what was there, without calling onSlotChanged.
        ItemStack stack = this.items[slot];
        this.items[slot] = null;
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        this.items[slot] = stack;
        onSlotChanged();
    }

    /** Called when func_70298_a or func_70299_a has changed a slot; here it does nothing. */
    protected void onSlotChanged() {
    }

    @Override
    public String func_145825_b() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /** Usable while this is still the tile at its place and the player is within 8 blocks. */
    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return this.field_145850_b.func_147438_o(this.field_145851_c, this.field_145848_d, this.field_145849_e) == this
            && player.func_70092_e(this.field_145851_c + 0.5D, this.field_145848_d + 0.5D, this.field_145849_e + 0.5D) <= 64.0D;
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

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // The array itself is passed, so the slot count stays the one the constructor set.
        NBTHelp.readItems(nbt, this.items);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        NBTHelp.writeItems(nbt, this.items);
    }

    /** Puts the stack into the slots from..to-1, like stacks first, each up to the limit; what does not fit stays in it. */
    protected void addToSlots(ItemStack stack, int from, int to) {
        // Pass 0 tops up stacks that match the incoming one, and pass 1 fills empty slots; both
        // stop once the stack is used up. For 50 of an item over slots 0 to 1, where slot 0 holds
        // 40 of it and slot 1 is empty, pass 0 moves min(50, 64 - 40) = 24 and pass 1 puts the
        // other 26 in slot 1.
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
            for (int slot = from; slot < to && stack.field_77994_a > 0; slot++) {
                ItemStack there = items[slot];
                if (pass == 0 && MMM.isItemStackEqual(there, stack)) {
                    // The limit is the lower of the item's own stack size and 64; a slot already
                    // at or over it gives zero or less, so it is skipped.
                    int moved = Math.min(stack.field_77994_a, Math.min(there.func_77976_d(), func_70297_j_()) - there.field_77994_a);
                    if (moved > 0) {
                        there.field_77994_a += moved;
                        stack.field_77994_a -= moved;
                    }
                } else if (pass == 1 && there == null) {
                    // func_77979_a takes the amount out of the caller's stack, so its size falls
                    // with each slot filled.
                    items[slot] = stack.func_77979_a(Math.min(stack.field_77994_a, Math.min(stack.func_77976_d(), func_70297_j_())));
                }
            }
        }
    }
}
