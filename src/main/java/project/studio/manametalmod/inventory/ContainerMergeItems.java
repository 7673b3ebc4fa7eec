package project.studio.manametalmod.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * A container over one inventory whose slots come before the player's. A shift-click moves a stack
 * from the inventory into the player's slots, or from the player's slots into those of the
 * inventory's slots that take it.
 */
public abstract class ContainerMergeItems extends Container {

    public final IInventory inventory;

    public ContainerMergeItems(IInventory inventory) {
        this.inventory = inventory;
    }

    /** The number of the container's first slots that belong to the inventory. */
    public int getInventorySlotCount() {
        int count = 0;
        while (count < field_75151_b.size() && ((Slot) field_75151_b.get(count)).field_75224_c == inventory) {
            count++;
        }
        return count;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) {
            return null;
        }
        ItemStack stack = slot.func_75211_c();
        ItemStack copied = stack.func_77946_l();
        int own = getInventorySlotCount();
        if (index < own) {
            if (!slot.func_82869_a(player) || !func_75135_a(stack, own, field_75151_b.size(), true)) {
                return null;
            }
        } else {
            // Slot by slot, so only slots that take the stack (not output slots) get it.
            boolean moved = false;
            for (int i = 0; i < own && stack.field_77994_a > 0; i++) {
                if (((Slot) field_75151_b.get(i)).func_75214_a(stack)) {
                    moved |= func_75135_a(stack, i, i + 1, false);
                }
            }
            if (!moved) {
                return null;
            }
        }
        if (stack.field_77994_a <= 0) {
            slot.func_75215_d(null);
        } else {
            slot.func_75218_e();
        }
        return copied;
    }
}
