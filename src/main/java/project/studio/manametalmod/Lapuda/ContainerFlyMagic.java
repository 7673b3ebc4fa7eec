/*
 * Builds the view of a TileEntityFlyMagic: two filtered tile slots, then the player's 27 storage
 * and 9 hotbar slots. The tile's energy is synced under id 0, in full when a listener is attached
 * and on each change in func_75142_b, and the client stores the value in te.energy.Energy.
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

import project.studio.manametalmod.api.weapon.IMagicItem;
import project.studio.manametalmod.inventory.ContainerMergeItems;

@InventoryContainer
public class ContainerFlyMagic extends ContainerMergeItems
{
	public TileEntityFlyMagic te;
	/**
	 * Energy value last sent to listeners, compared on each func_75142_b call.
	 */
	public int lastMana;
	
    public ContainerFlyMagic(InventoryPlayer playerInv, TileEntityFlyMagic te)
    {
    	super(te);
    	this.te = te;
    	func_75146_a(new Slot(te,0,69,9)
    	{
    		public boolean func_75214_a(ItemStack item)
            {
           	 // Slot 0 takes only a non-null stack of LapudaCore.ItemFlyStoneTrue; every other item
           	 // returns false.
           	 if(item!=null&&item.func_77973_b()==LapudaCore.ItemFlyStoneTrue)
           	 {
           		return true;
           	 }
           	 return false;
            }
    	});
    	func_75146_a(new Slot(te,1,109,9)
    	{
    		public boolean func_75214_a(ItemStack item)
            {
           	 // Slot 1 first needs an IMagicItem; a null stack or any other item returns false.
           	 if(item!=null&&item.func_77973_b() instanceof IMagicItem)
           	 {
           		IMagicItem magic = (IMagicItem)item.func_77973_b();
         		// Only the five listed types go on to TileEntityFlyMagic.canFlyMagic, so a Ring
         		// passes only if that check also passes, and every type not listed returns false.
         		switch(magic.getType(item))
         		{
         		case Ring:
         		case Necklace:
         		case Belt:	
         		case Cloak:	
         		case Wrist:	
         			return TileEntityFlyMagic.canFlyMagic(item);
         		default:
         			return false;
         		}
           	 }
           	 return false;
            }
    	});
        for (int i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                // Storage rows use inventory indices 9 to 35, 18 pixels apart; e.g. i=2, j=0 gives
                // index 27 at x 18, y 204.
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
            
        }

        
        // Set after all listeners have been compared, so each one sees the same change.
        this.lastMana = this.te.energy.Energy;

    }

    @Override
    public void func_75132_a(ICrafting crafting)
    {
        super.func_75132_a(crafting);

        // A new listener gets the current energy at once, whether or not it differs from lastMana.
        crafting.func_71112_a(this, 0, this.te.energy.Energy);

    }


    @SideOnly(Side.CLIENT)
    @Override
    public void func_75137_b(int index, int data)
    {
        if (index == 0)
        {
        	// Only id 0 is handled; any other id is ignored.
        	this.te.energy.Energy = data;
        }

    }
}
