/*
 * Builds the defensive tower's GUI container: five power-crystal slots first, then the player's 27
 * main-inventory slots and 9 hotbar slots. When the container closes, the tile recounts its
 * upgrades from whatever crystals are left in its slots.
 */
package project.studio.manametalmod.defensive_tower;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import invtweaks.api.container.InventoryContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;

import project.studio.manametalmod.inventory.ContainerMergeItems;
import project.studio.manametalmod.inventory.SlotPowerCrysyal;

@InventoryContainer
public class Container_defensiveTower extends ContainerMergeItems {
   private TileEntityDefensiveTower te;

   public Container_defensiveTower(InventoryPlayer i, TileEntityDefensiveTower tile) {
      super(tile);
      this.te = tile;

      // Tower slots 0-4 sit in one row at y 124, spaced 18 pixels apart starting at x 53.
      for(int s = 0; s < 5; ++s) {
         this.func_75146_a(new SlotPowerCrysyal(tile, s, 53 + 18 * s, 124));
      }

      int m;
      for(m = 0; m < 3; ++m) {
         for(int l = 0; l < 9; ++l) {
            // Main-inventory indices start at 9 because indices 0-8 are the hotbar, which is added
            // below at y 222.
            this.func_75146_a(new Slot(i, l + m * 9 + 9, 18 + l * 18, 168 + m * 18));
         }
      }

      for(m = 0; m < 9; ++m) {
         this.func_75146_a(new Slot(i, m, 18 + m * 18, 222));
      }

   }

   public void func_75134_a(EntityPlayer player) {
      super.func_75134_a(player);
      // Recounts crystals so that upgrades placed or removed through the GUI take effect.
      this.te.setSubItem();
   }

   public boolean func_75145_c(EntityPlayer player) {
      // Access is decided by the tile's own position and distance check.
      return this.te.func_70300_a(player);
   }

   public void func_75142_b() {
      super.func_75142_b();
   }

   @SideOnly(Side.CLIENT)
   public void func_75137_b(int id, int value) {
   }

   public void func_75132_a(ICrafting crafting) {
      super.func_75132_a(crafting);
   }
}
