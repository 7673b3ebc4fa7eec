package project.studio.manametalmod.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * A container whose first slots are the machine's and the rest the player's. Shift-click moves a
 * stack from the machine into the player's slots (hotbar last), or from the player's slots into the
 * machine's slots that take it.
 */
public class ContainerMergeItems extends Container {
    protected final IInventory inventory;

    public ContainerMergeItems(IInventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return inventory.func_70300_a(player);
    }

    /** The number of slots, from the first, that are the machine's. */
    private int machineSlots() {
        int count = 0;
        while (count < field_75151_b.size() && ((Slot) field_75151_b.get(count)).field_75224_c == inventory) count++;
        return count;
    }

    /** Moves the stack into the machine's slots that take it, within each slot's limit; true if any moved. */
    private boolean mergeIntoMachine(ItemStack stack, int machine) {
        boolean moved = false;
        // Pass 0 tops up stacks already held, and pass 1 fills empty slots. A stack that runs out
        // ends both passes.
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
            for (int i = 0; i < machine && stack.field_77994_a > 0; i++) {
                Slot target = (Slot) field_75151_b.get(i);
                ItemStack held = target.func_75211_c();
                if ((held == null) != (pass == 1) || !target.func_75214_a(stack)) continue;
                // Both the slot's limit and the item's stack size cap the amount. A
                // SlotPowerCrysyal, for example, takes only 1.
                int limit = Math.min(target.func_75219_a(), stack.func_77976_d());
                if (held == null) {
                    int n = Math.min(limit, stack.field_77994_a);
                    // Nothing fits, so this slot is skipped.
                    if (n <= 0) continue;
                    ItemStack put = stack.func_77946_l();
                    put.field_77994_a = n;
                    stack.field_77994_a -= n;
                    target.func_75215_d(put);
                    moved = true;
                } else if (held.func_77969_a(stack) && ItemStack.func_77970_a(stack, held)) {
                    int n = Math.min(limit - held.field_77994_a, stack.field_77994_a);
                    if (n <= 0) continue;
                    held.field_77994_a += n;
                    stack.field_77994_a -= n;
                    target.func_75218_e();
                    moved = true;
                }
            }
        }
        return moved;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = func_75139_a(index);
        if (slot == null || !slot.func_75216_d() || !slot.func_82869_a(player)) return null;
        ItemStack stack = slot.func_75211_c();
        ItemStack copy = stack.func_77946_l();
        int machine = machineSlots();
        if (index < machine) {
            // Reverse order fills the last slots first, which are the hotbar when it is added
            // last.
            if (!func_75135_a(stack, machine, field_75151_b.size(), true)) return null;
        } else if (machine == 0 || !mergeIntoMachine(stack, machine)) {
            return null;
        }
        // An emptied slot is cleared. A partly moved stack is only marked changed.
        if (stack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();
        slot.func_82870_a(player, stack);
        // The stack as it was before the move. A non-null result lets the game repeat the click,
        // and a failed move returns null and ends it.
        return copy;
    }
}
