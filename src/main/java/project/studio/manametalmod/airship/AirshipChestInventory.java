/*
 * Serves as the 54-slot inventory of a chest block carried on an airship, identified by that
 * block's index in the airship structure. Items are loaded from the block's tile data on
 * construction and written back into a copy of that data by writeTileData. Every slot change marks
 * the airship's equipment dirty, closing the inventory checkpoints the equipment, and whether a
 * player may use it is left to the airship.
 */
package project.studio.manametalmod.airship;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

final class AirshipChestInventory implements IInventory
{
   private final EntityAirship airship;

   private final int blockIndex;

   /**
    * The length must stay equal to the 54 used by valid.
    */
   private final ItemStack[] items = new ItemStack[54];

   AirshipChestInventory(EntityAirship airship, int blockIndex, NBTTagCompound tileData)
   {
      this.airship = airship;
      this.blockIndex = blockIndex;
      AirshipChestData.readItems(tileData, this.items);
   }

   int getBlockIndex()
   {
      return this.blockIndex;
   }

   public int func_70302_i_()
   {
      return this.items.length;
   }

   public ItemStack func_70301_a(int slot)
   {
      return valid(slot) ? this.items[slot] : null;
   }

   public ItemStack func_70298_a(int slot, int amount)
   {
      ItemStack stack = this.func_70301_a(slot);
      if (stack == null)
      {
         return null;
      }
      ItemStack result;
      // The whole stack is handed over when the request covers it; otherwise it is split, so
      // taking 3 from a stack of 10 returns 3 and leaves 7 in the slot.
      if (stack.field_77994_a <= amount)
      {
         result = stack;
         this.items[slot] = null;
      }
      else
      {
         result = stack.func_77979_a(amount);
         // Clears the slot if the split left an empty stack behind.
         if (stack.field_77994_a <= 0)
         {
            this.items[slot] = null;
         }
      }
      this.func_70296_d();
      return result;
   }

   public ItemStack func_70304_b(int slot)
   {
      if (!valid(slot))
      {
         return null;
      }
      ItemStack stack = this.items[slot];
      this.items[slot] = null;
      this.func_70296_d();
      return stack;
   }

   public void func_70299_a(int slot, ItemStack stack)
   {
      if (!valid(slot))
      {
         return;
      }
      this.items[slot] = stack;
      // An oversized stack is cut down to the stack limit of 64 in place, changing the caller's
      // stack object.
      if (stack != null && stack.field_77994_a > this.func_70297_j_())
      {
         stack.field_77994_a = this.func_70297_j_();
      }
      this.func_70296_d();
   }

   public String func_145825_b()
   {
      return "container.airshipChest";
   }

   /**
    * No custom name, so the name above is used as a translation key.
    */
   public boolean func_145818_k_()
   {
      return false;
   }

   public int func_70297_j_()
   {
      return 64;
   }

   public boolean func_70300_a(EntityPlayer player)
   {
      return this.airship.canUseChest(player, this.blockIndex);
   }

   /**
    * Opening needs no work; the state is saved on close instead.
    */
   public void func_70295_k_()
   {
   }

   public void func_70305_f()
   {
      this.airship.checkpointEquipment();
   }

   /**
    * Any item is accepted in any valid slot.
    */
   public boolean func_94041_b(int slot, ItemStack stack)
   {
      return valid(slot);
   }

   NBTTagCompound writeTileData(NBTTagCompound original)
   {
      // The original tag is copied so the caller's tag is left unchanged; its other keys carry
      // over while the item data is rewritten.
      NBTTagCompound tag = original != null ? (NBTTagCompound)original.func_74737_b() : new NBTTagCompound();
      AirshipChestData.writeItems(tag, this.items);
      return tag;
   }

   public void func_70296_d()
   {
      this.airship.markEquipmentDirty();
   }

   private static boolean valid(int slot)
   {
      return slot >= 0 && slot < 54;
   }
}
