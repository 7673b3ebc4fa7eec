/*
 * Builds the view of a TileEntityEffectWater with one tile slot above the player's 27 storage
 * slots and 9 hotbar slots, and keeps the tile's energy in step on the client. The server sends
 * te.energy.Energy under id 0, in full when a listener is attached and afterwards only when it
 * changes, and the client's func_75137_b writes it back.
 */
package project.studio.manametalmod.Lapuda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import invtweaks.api.container.InventoryContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.inventory.ContainerMergeItems;

@InventoryContainer
public class ContainerEffectWater extends ContainerMergeItems
{
	public TileEntityEffectWater te;
	/**
	 * Energy value last sent. It starts at 0, so a tile already at 0 sends nothing from
	 * func_75142_b until it changes, which is why func_75132_a sends the value on attach.
	 */
	public int lastMana;
	
    public ContainerEffectWater(InventoryPlayer playerInv, TileEntityEffectWater te)
    {
    	super(te);
    	this.te = te;
    	func_75146_a(new Slot(te,0,89,9));
        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                // Storage rows take player inventory indices 9 to 35; e.g. i=1, j=2 gives index 20
                // at x 54, y 186.
                func_75146_a(new Slot(playerInv, j + i * 9 + 9, 18 + j * 18, 168 + i * 18));
            }
        }

        for (int i = 0; i < 9; ++i)
        {
            // Hotbar indices 0 to 8 sit in one row at y 222.
            func_75146_a(new Slot(playerInv, i, 18 + i * 18, 222));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn)
    {
        return this.te.func_70300_a(playerIn);
    }


	/**
	 * Returns true only when func_77942_o holds, a "weapon_strengthen" entry of type 10 exists and
	 * its star is below max_star; e.g. star 3 with max_star 5 gives true, while 5 and 5 gives
	 * false.
	 */
	public boolean canStar(ItemStack item)
	{
		if(item.func_77942_o()&&item.func_77978_p().func_150297_b("weapon_strengthen", 10))
		{
			NBTTagCompound tag = item.func_77978_p().func_74775_l("weapon_strengthen");
			int star = tag.func_74762_e("star");
			int max_star = tag.func_74762_e("max_star");
			if(star < max_star)
			{
				return true;
			}
		}
		return false;
	}

    /**
     * Looks for changes made in the container, sends them to every listener.
     */
	@Override
    public void func_75142_b()
    {
        super.func_75142_b();

        for (int i = 0; i < this.field_75149_d.size(); ++i)
        {
            ICrafting icrafting = (ICrafting)this.field_75149_d.get(i);

            if (this.lastMana != this.te.energy.Energy)
            {
                icrafting.func_71112_a(this, 0, this.te.energy.Energy);
            }
            
        }

        
        // Set after the loop rather than inside it, so every listener is compared against the same
        // old value; setting it inside would leave all listeners but the first without the change.
        this.lastMana = this.te.energy.Energy;

    }

    @Override
    public void func_75132_a(ICrafting crafting)
    {
        super.func_75132_a(crafting);

        crafting.func_71112_a(this, 0, this.te.energy.Energy);

    }


    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int index, int data)
    {
        if (index == 0)
        {
        	this.te.energy.Energy = data;
        }

    }
}
