/*
 * Lays out a totem inventory screen: three SlotTotom entries for the totem's items, then the
 * player's 27 main-inventory slots and 9 hotbar slots. Whether a player may use it is decided by
 * the tile entity.
 */
package project.studio.manametalmod.totem;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import invtweaks.api.container.InventoryContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;

import project.studio.manametalmod.inventory.ContainerMergeItems;

@InventoryContainer
public class ContainerTotom extends ContainerMergeItems {

    private TileEntityTotem te;

    public ContainerTotom(InventoryPlayer playerInv, TileEntityTotem totem) {
        super(totem);
        this.te = totem;
        for (int s = 0; s < 3; s++) {
            // Totem slots sit 18 pixels apart at x 71, 89 and 107, and each one is given the
            // totem's type.
            this.func_75146_a(new SlotTotom(totem, s, 71 + 18 * s, 124, totem.type));
        }
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Main-grid player indices start at 9; for example, i = 1 and j = 2 give index 20
                // at (54, 186).
                this.func_75146_a(new Slot(playerInv, j + i * 9 + 9, 18 + j * 18, 168 + i * 18));
            }
        }

        for (int i = 0; i < 9; ++i) {
            // Hotbar uses player indices 0 to 8, on a row below the main grid.
            this.func_75146_a(new Slot(playerInv, i, 18 + i * 18, 222));
        }

    }

    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
    }

    /**
     * Determines whether supplied player can use this container
     */
    public boolean func_75145_c(EntityPlayer player) {
        // Relies on the tile entity's own check that it is still in place and the player is close
        // enough.
        return te.func_70300_a(player);
    }

    @SideOnly(Side.CLIENT)
    public void func_75137_b(int id, int value) {

    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
    }

    @Override
    public void func_75132_a(ICrafting crafting) {
        super.func_75132_a(crafting);
    }

}
