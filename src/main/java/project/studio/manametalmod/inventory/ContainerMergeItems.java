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

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = func_75139_a(index);
        if (slot == null || !slot.func_75216_d() || !slot.func_82869_a(player)) return null;
        ItemStack stack = slot.func_75211_c();
        ItemStack copy = stack.func_77946_l();
        int machine = machineSlots();
        if (index < machine) {
            if (!func_75135_a(stack, machine, field_75151_b.size(), true)) return null;
        } else if (machine == 0 || !func_75135_a(stack, 0, machine, false)) {
            return null;
        }
        if (stack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();
        slot.func_82870_a(player, stack);
        return copy;
    }
}
