/*
 * Builds the view of a TileEntityGilded with six tile slots above the player's 27 storage and 9
 * hotbar slots, and keeps two tile values in step on the client: energy under id 0 and gold under
 * id 1. Both go out in full when a listener is attached and then each one only when it changes,
 * and func_75137_b writes each id back to its own field.
 */
package project.studio.manametalmod.Lapuda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import invtweaks.api.container.InventoryContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;

import project.studio.manametalmod.inventory.ContainerMergeItems;

@InventoryContainer
public class ContainerGilded extends ContainerMergeItems
{
	public TileEntityGilded te;
	public int lastMana;
	/**
	 * Gold value last sent; kept apart from lastMana so the two values are tracked independently.
	 */
	public int lastGold;
	
    public ContainerGilded(InventoryPlayer playerInv, TileEntityGilded te)
    {
    	super(te);
    	this.te = te;
    	func_75146_a(new Slot(te,0,89,9));
    	// Tile slots 1 to 5 form one row at y 124, from x 53 to 125 in steps of 18.
    	func_75146_a(new Slot(te,1,53,124));
    	func_75146_a(new Slot(te,2,71,124));
    	func_75146_a(new Slot(te,3,89,124));
    	func_75146_a(new Slot(te,4,107,124));
    	func_75146_a(new Slot(te,5,125,124));

        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                // Storage indices run 9 to 35; e.g. i=0, j=8 gives index 17 at x 162, y 168.
                func_75146_a(new Slot(playerInv, j + i * 9 + 9, 18 + j * 18, 168 + i * 18));
            }
        }

        for (int i = 0; i < 9; ++i)
        {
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

            if (this.lastMana != this.te.energy.Energy)
            {
                icrafting.func_71112_a(this, 0, this.te.energy.Energy);
            }
            
            // Checked separately from energy, so a tick where only gold changes sends only id 1.
            if (this.lastGold != this.te.gold)
            {
                icrafting.func_71112_a(this, 1, this.te.gold);
            }
        }

        
        // Both caches are set after the loop, so every listener compares against the same old
        // values.
        this.lastMana = this.te.energy.Energy;
        this.lastGold = this.te.gold;
    }

    @Override
    public void func_75132_a(ICrafting crafting)
    {
        super.func_75132_a(crafting);

        crafting.func_71112_a(this, 0, this.te.energy.Energy);
        // A new listener gets both values at once, since the caches may already match the tile.
        crafting.func_71112_a(this, 1, this.te.gold);
    }


    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int index, int data)
    {
        if (index == 0)
        {
        	this.te.energy.Energy = data;
        }
        // Ids 0 and 1 are checked separately and any other id is ignored.
        if (index == 1)
        {
        	this.te.gold = data;
        }
    }
}
