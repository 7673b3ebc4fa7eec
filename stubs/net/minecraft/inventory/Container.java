package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Stand-in for Minecraft's container: slots, merging stacks, plain and shift-click hand-over and
 * listeners that hear progress bar values.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Container {
    /** inventoryItemStacks, inventorySlots */
    public List field_75153_a = new ArrayList();
    public List field_75151_b = new ArrayList();
    /** windowId */
    public int field_75152_c;
    /** crafters */
    protected List field_75149_d = new ArrayList();

    /** addSlotToContainer */
    protected Slot func_75146_a(Slot slot) {
        field_75151_b.add(slot);
        field_75153_a.add(null);
        return slot;
    }

    /** addCraftingToCrafters: the new listener is sent the contents */
    public void func_75132_a(ICrafting crafter) {
        // A listener already added is ignored here, where Minecraft throws
        // IllegalArgumentException. The newcomer then hears only slots changed since the last
        // check, not every slot as in Minecraft.
        if (!field_75149_d.contains(crafter)) field_75149_d.add(crafter);
        func_75142_b();
    }

    /** getSlot */
    public Slot func_75139_a(int index) {
        return (Slot) field_75151_b.get(index);
    }

    /** canInteractWith */
    public abstract boolean func_75145_c(EntityPlayer player);

    /** detectAndSendChanges */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack stack = ((Slot) field_75151_b.get(i)).func_75211_c();
            ItemStack known = (ItemStack) field_75153_a.get(i);
            if (!ItemStack.func_77989_b(known, stack)) {
                field_75153_a.set(i, stack == null ? null : stack.func_77946_l());
                for (Object crafter : field_75149_d) ((ICrafting) crafter).func_71111_a(this, i, stack);
            }
        }
    }

    /** updateProgressBar */
    public void func_75137_b(int id, int value) {
    }

    /** transferStackInSlot: shift-click; null when nothing moved */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = func_75139_a(index);
        return slot != null ? slot.func_75211_c() : null;
    }

    /**
     * slotClick: a plain left click (mode 0) picks the slot's stack up to the cursor or puts the
     * cursor's stack down in an empty slot that takes it; a shift-click (mode 1) moves stacks until
     * nothing more moves
     */
    public ItemStack func_75144_a(int index, int button, int mode, EntityPlayer player) {
        ItemStack result = null;
        // Only left clicks and shift-clicks act here; Minecraft also handles right clicks, cursor
        // swaps, number keys, drops and drags.
        if (mode == 1 && index >= 0 && index < field_75151_b.size()) {
            for (ItemStack moved = func_82846_b(player, index); moved != null; moved = func_82846_b(player, index)) {
                result = moved.func_77946_l();
                Slot slot = func_75139_a(index);
                if (slot.func_75211_c() == null || !slot.func_75211_c().func_77969_a(moved)) break;
            }
        } else if (mode == 0 && button == 0 && index >= 0 && index < field_75151_b.size()) {
            Slot slot = func_75139_a(index);
            ItemStack stack = slot.func_75211_c();
            ItemStack cursor = player.field_71071_by.field_70457_g;
            if (stack != null && cursor == null && slot.func_82869_a(player)) {
                result = stack.func_77946_l();
                player.field_71071_by.field_70457_g = stack;
                slot.func_75215_d(null);
                slot.func_82870_a(player, stack);
            } else if (stack == null && cursor != null && slot.func_75214_a(cursor)) {
                slot.func_75215_d(cursor.func_77979_a(Math.min(cursor.field_77994_a, slot.func_75219_a())));
                if (cursor.field_77994_a == 0) player.field_71071_by.field_70457_g = null;
            }
        }
        return result;
    }

    /** onContainerClosed: the stack on the cursor drops */
    public void func_75134_a(EntityPlayer player) {
        if (player.field_71071_by.field_70457_g != null) player.func_71019_a(player.field_71071_by.field_70457_g, false);
        player.field_71071_by.field_70457_g = null;
    }

    /** putStackInSlot */
    public void func_75141_a(int index, ItemStack stack) {
        func_75139_a(index).func_75215_d(stack);
    }

    /** mergeItemStack: into slots start..end-1, like stacks first, then the rest whole into the first empty slot, whatever the slot takes; true if anything moved */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77976_d() > 1) {
            for (int n = 0; n < end - start && stack.field_77994_a > 0; n++) {
                Slot slot = func_75139_a(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.func_75211_c();
                if (there != null && there.func_77969_a(stack) && ItemStack.func_77970_a(stack, there)) {
                    int room = stack.func_77976_d() - there.field_77994_a;
                    int amount = Math.min(room, stack.field_77994_a);
                    if (amount > 0) {
                        there.field_77994_a += amount;
                        stack.field_77994_a -= amount;
                        slot.func_75218_e();
                        moved = true;
                    }
                }
            }
        }
        for (int n = 0; n < end - start && stack.field_77994_a > 0; n++) {
            Slot slot = func_75139_a(reverse ? end - 1 - n : start + n);
            if (slot.func_75211_c() == null) {
                slot.func_75215_d(stack.func_77946_l());
                stack.field_77994_a = 0;
                moved = true;
            }
        }
        return moved;
    }
}
