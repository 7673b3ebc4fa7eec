/*
 * Builds the view of a TileEntityTeleportBlock with one filtered tile slot above the player's 27
 * storage and 9 hotbar slots, and keeps the tile's energy in step on the client under id 0.
 * Listeners get the value in full when attached and afterwards only on change, and the client's
 * func_75137_b stores it in te.energy.Energy.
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

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.inventory.ContainerMergeItems;

@InventoryContainer
public class ContainerTeleportBlock extends ContainerMergeItems
{
	public TileEntityTeleportBlock te;
	/**
	 * Energy value last sent to listeners.
	 */
	public int lastMana;
	
    public ContainerTeleportBlock(InventoryPlayer playerInv, TileEntityTeleportBlock te)
    {
    	super(te);
    	this.te = te;
    	func_75146_a(new Slot(te,0,89,9)
    	{
    		public boolean func_75214_a(ItemStack item)
            {
           	 // Accepts only a non-null stack whose item is LapudaCore.ItemTeleports or
           	 // ManaMetalMod.superEnderPearl; anything else returns false.
           	 if(item!=null&&(item.func_77973_b()==LapudaCore.ItemTeleports||item.func_77973_b()==ManaMetalMod.superEnderPearl))
           	 {
           		return true;
           	 }
           	 return false;
            }
    	});

        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                // Storage rows take indices 9 to 35, e.g. i=1, j=0 gives index 18 at x 18, y 186.
                func_75146_a(new Slot(playerInv, j + i * 9 + 9, 18 + j * 18, 168 + i * 18));
            }
        }

        for (int i = 0; i < 9; ++i)
        {
            // Hotbar indices 0 to 8 along y 222.
            func_75146_a(new Slot(playerInv, i, 18 + i * 18, 222));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn)
    {
        return this.te.func_70300_a(playerIn);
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

            // Sends id 0 to each listener only when energy differs from the last value sent.
            if (this.lastMana != this.te.energy.Energy)
            {
                icrafting.func_71112_a(this, 0, this.te.energy.Energy);
            }
            
        }

        
        // Set once after the loop so every listener compares against the same old value.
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
        	// Any id other than 0 is ignored.
        	this.te.energy.Energy = data;
        }
    }
}
