/*
 * Builds the screen for a power crystal: five SlotPowerCrysyal slots in a row, then the viewer's
 * main inventory and hotbar. No progress values are synced, so the client-side value handler does
 * nothing. When a viewer closes the screen, the tile entity's setSubItem runs after the base close
 * handling.
 */
package project.studio.manametalmod.inventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import invtweaks.api.container.InventoryContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;

import project.studio.manametalmod.tileentity.TileEntityPowerCrystalBase;

@InventoryContainer
public class ContainerPowerCrysyal extends ContainerMergeItems
{
    private TileEntityPowerCrystalBase te;
    
    public ContainerPowerCrysyal(InventoryPlayer playerInv, TileEntityPowerCrystalBase te)
    {
        super(te);
         
        this.te = te;
        
        // Crystal slot x positions step by 18: 53, 71, 89, 107, 125, all at y 124.
        for (int s = 0; s < 5; s++)
        {
            func_75146_a(new SlotPowerCrysyal(te, s, 53 + 18 * s, 124));
        }
        
        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                // Player indices 9–35 fill three rows; for example, row 1, column 2 is index 20 at
                // x 54, y 186.
                func_75146_a(new Slot(playerInv, j + i * 9 + 9, 18 + j * 18, 168 + i * 18));
            }
        }

        for (int i = 0; i < 9; ++i)
        {
            func_75146_a(new Slot(playerInv, i, 18 + i * 18, 222));
        }
    }
    
	@Override 
    public void func_75134_a(EntityPlayer player) 
    { 
         // setSubItem runs each time any viewer closes, after the base class has finished its own
         // close handling.
         super.func_75134_a(player);
         te.setSubItem();
    } 
    
    @Override
    public boolean func_75145_c(EntityPlayer playerIn)
    {
        return te.func_70300_a(playerIn);
    }

    
    /**
     * Syncs slot contents to listeners each tick; no progress values are sent.
     */
    public void func_75142_b()
    {
        super.func_75142_b();
    }

    
    /**
     * Left empty, so any value id the server sends is ignored on the client.
     */
    @SideOnly(Side.CLIENT)
    public void func_75137_b(int slot, int value)
    {
    }

    /**
     * A new listener receives the initial slot contents; no progress values are sent.
     */
    public void func_75132_a(ICrafting crafter)
    {
        super.func_75132_a(crafter);
    }
}
