/*
 * Holds a 54-slot inventory for a block that never ticks. It implements the vanilla inventory
 * contract, with a slot range check on every access, and saves and loads the slots through
 * AirshipChestData along with the tile's own data.
 */
package project.studio.manametalmod.airship;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntityAirshipChest extends TileEntity implements IInventory
{
    /**
     * Fixed at 54 slots; valid() hardcodes the same bound, so both must change together.
     */
    private final ItemStack[] items = new ItemStack[54];

    @Override
    public boolean canUpdate()
    {
        return false;
    }

    @Override
    public int func_70302_i_()
    {
        return items.length;
    }

    @Override
    public ItemStack func_70301_a(int slot)
    {
        return valid(slot) ? items[slot] : null;
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount)
    {
        ItemStack stack = func_70301_a(slot);
        if(stack == null)
        {
            return null;
        }
        ItemStack result;
        // Takes the whole stack and empties the slot when it holds no more than amount; otherwise
        // it splits amount off. A slot of 40 asked for 16 returns 16 and keeps 24, while a slot of
        // 10 asked for 16 returns all 10.
        if(stack.field_77994_a <= amount)
        {
            result = stack;
            items[slot] = null;
        }
        else
        {
            result = stack.func_77979_a(amount);
            if(stack.field_77994_a <= 0)
            {
                items[slot] = null;
            }
        }
        func_70296_d();
        return result;
    }

    @Override
    public ItemStack func_70304_b(int slot)
    {
        // Removes and returns the stack in one step, giving null for an out-of-range slot.
        if(!valid(slot))
        {
            return null;
        }
        ItemStack stack = items[slot];
        items[slot] = null;
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack)
    {
        if(!valid(slot))
        {
            return;
        }
        items[slot] = stack;
        // The slot keeps the caller's stack object, so cutting an oversized stack down to 64 here
        // also changes the caller's stack.
        if(stack != null && stack.field_77994_a > func_70297_j_())
        {
            stack.field_77994_a = func_70297_j_();
        }
        func_70296_d();
    }

    @Override
    public String func_145825_b()
    {
        // Since func_145818_k_ returns false, this string is treated as a localization key, not a
        // literal display name.
        return "container.airshipChest";
    }

    @Override
    public boolean func_145818_k_()
    {
        return false;
    }

    @Override
    public int func_70297_j_()
    {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player)
    {
        // Usable only while this exact tile is still at its position in the world and the player
        // is within 8 blocks, checked as squared distance 64 from the block center.
        return field_145850_b != null &&
                field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e) == this &&
                player.func_70092_e(field_145851_c + 0.5D, field_145848_d + 0.5D, field_145849_e + 0.5D) <= 64.0D;
    }

    @Override
    public void func_70295_k_()
    {
    }

    @Override
    public void func_70305_f()
    {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack)
    {
        // Any item is accepted in any in-range slot.
        return valid(slot);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag)
    {
        super.func_145839_a(tag);
        AirshipChestData.readItems(tag, items);
    }

    @Override
    public void func_145841_b(NBTTagCompound tag)
    {
        super.func_145841_b(tag);
        AirshipChestData.writeItems(tag, items);
    }

    private static boolean valid(int slot)
    {
        return slot >= 0 && slot < 54;
    }
}
