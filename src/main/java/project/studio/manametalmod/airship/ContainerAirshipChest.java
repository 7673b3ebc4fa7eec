package project.studio.manametalmod.airship;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * The 54 slots of an airship chest above the player's inventory and hotbar.
 */
public class ContainerAirshipChest extends Container {
    private static final int CHEST_SLOTS = 54;
    private final IInventory inventory;

    public ContainerAirshipChest(InventoryPlayer player, IInventory inventory) {
        this.inventory = inventory;
        inventory.func_70295_k_();
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 9; column++) {
                func_75146_a(new Slot(inventory, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                func_75146_a(new Slot(player, column + row * 9 + 9, 8 + column * 18, 139 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            func_75146_a(new Slot(player, column, 8 + column * 18, 197));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return inventory.func_70300_a(player);
    }

    /** A chest stack goes to the player, last slots first; a player's stack goes into the chest. */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = func_75139_a(index);
        if (slot == null || slot.func_75211_c() == null) {
            return null;
        }
        ItemStack stack = slot.func_75211_c();
        ItemStack before = stack.func_77946_l();
        boolean moved = index < CHEST_SLOTS
            ? func_75135_a(stack, CHEST_SLOTS, field_75151_b.size(), true)
            : func_75135_a(stack, 0, CHEST_SLOTS, false);
        if (!moved) {
            return null;
        }
        if (stack.field_77994_a == 0) {
            slot.func_75215_d(null);
        } else {
            slot.func_75218_e();
        }
        return before;
    }

    /** Closing hands on to the inventory, which saves a chest carried by a flying ship. */
    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        inventory.func_70305_f();
    }
}
