package project.studio.manametalmod.airship;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

import project.studio.manametalmod.inventory.ContainerMergeItems;

/**
 * The 54 slots of an airship chest above the player's inventory and hotbar.
 */
public class ContainerAirshipChest extends ContainerMergeItems {

    public ContainerAirshipChest(InventoryPlayer player, IInventory inventory) {
        super(inventory);
        // Opens the inventory for this viewer; closing the container closes it again.
        inventory.func_70295_k_();
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 9; column++) {
                // Chest slots 0 to 53 go row by row, 18 pixels apart, from (8, 18).
                func_75146_a(new Slot(inventory, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player slots 9 to 35 are the main rows; indices 0 to 8 are the hotbar.
                func_75146_a(new Slot(player, column + row * 9 + 9, 8 + column * 18, 139 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // The hotbar is placed apart from the main rows, at y 197.
            func_75146_a(new Slot(player, column, 8 + column * 18, 197));
        }
    }

    /** Closing hands on to the inventory, which saves a chest carried by a flying ship. */
    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        // Pairs with the open call in the constructor.
        inventory.func_70305_f();
    }
}
