/*
 * Builds the wand-making screen: six tile slots (five in a top row and one below), then the
 * viewer's main inventory and hotbar. The tile entity's time counter is synced as value id 0. Each
 * new listener gets it in full, and later it is resent only when it changed since the last sync
 * pass. On the client, the received value is written back into te.time.
 */
package project.studio.manametalmod.inventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import invtweaks.api.container.InventoryContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.tileentity.TileEntityMagicUpdate;

@InventoryContainer
public class ContainerWandMake extends ContainerMergeItems
{
    public TileEntityMagicUpdate te;
    
    private int lasttime;
    
    public ContainerWandMake(InventoryPlayer playerInv, TileEntityMagicUpdate te)
    {
        super(te);
         
        this.te = te;
        
        // Slots 0–4 sit along y 10, and slot 5 sits at x 78, y 54, directly under the middle slot
        // 2.
        func_75146_a(new Slot(te, 0, 39, 10));
        func_75146_a(new Slot(te, 1, 57, 10));
        func_75146_a(new Slot(te, 2, 78, 10));
        func_75146_a(new Slot(te, 3, 99, 10));
        func_75146_a(new Slot(te, 4, 117, 10));
        func_75146_a(new Slot(te, 5, 78, 54));
        
        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                func_75146_a(new Slot(playerInv, j + i * 9 + 9, 6 + j * 18, 149 + i * 18));
            }
        }

        for (int i = 0; i < 9; ++i)
        {
            func_75146_a(new Slot(playerInv, i, 6 + i * 18, 207));
        }
    }
    
	@Override
	public ItemStack func_75144_a(int slot, int button, int mode,
			EntityPlayer player) {
		 // Passes the click straight through to the base class unchanged.
		 return super.func_75144_a(slot, button, mode, player);
	}
 
    @Override
    public boolean func_75145_c(EntityPlayer playerIn)
    {
        return te.func_70300_a(playerIn);
    }

    @Override
    public void func_75142_b()
    {
         super.func_75142_b();

        for (int i = 0; i < this.field_75149_d.size(); ++i)
        {
            ICrafting icrafting = (ICrafting)this.field_75149_d.get(i);
            
            // Compared with the value seen on the previous pass; for example, if time went from 40
            // to 41, each listener is sent 41, and if it did not change, nothing is sent.
            if (this.lasttime != this.te.time)
            {
                icrafting.func_71112_a(this, 0, this.te.time);
            }
            
        }
        // Updated after the loop, so every listener is checked against the same old value.
        this.lasttime = this.te.time;
    }

    @Override
    public void func_75132_a(ICrafting crafter)
    {
        super.func_75132_a(crafter);
        // A new listener is sent the current time unconditionally, because lasttime may already
        // match it and the change check would then skip it.
        crafter.func_71112_a(this, 0, this.te.time);
    }

    @SideOnly(Side.CLIENT)
    public void func_75137_b(int slot, int value)
    {
        // Only id 0 is used; any other id is ignored.
        if (slot == 0)
        {
            this.te.time = value;
        }
    }

}
