/*
 * Holds a six-slot view of the auction listing, with each shown stack's price in money_last at the
 * same index. On the server, setItems fills one page of six entries, setItemsFromPlayer fills the
 * first six buyable entries of one seller, and setItems1 blanks the view. Each of them ends with
 * update_data. The slots, prices and open page number are written to NBT and read back. Automation
 * is shut out: no side exposes a slot, and every insert or extract check returns false.
 */
package project.studio.manametalmod.tileentity;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.auction.Auction;
import project.studio.manametalmod.auction.AuctionCommodity;
import project.studio.manametalmod.core.NBTHelp;
import project.studio.manametalmod.core.TileEntityUpdate;

/**商店控制器*/
public class TileentityAuction extends TileEntityUpdate implements ISidedInventory{
	
	/**
	 * Page number, saved and loaded under the page_open key.
	 */
	public int page_open=0;
	/**
	 * Six display slots; the stack in slot s is priced by money_last[s].
	 */
	public ItemStack items[]=new ItemStack[6];
	public int money_last[]=new int[6];
	/**
	 * Reset to "missingNO" when the inventory closes.
	 */
	public String player_use="missingNO";
	
	public TileentityAuction(){}

	@Override
	public void func_145839_a(NBTTagCompound nbt)
	{
		super.func_145839_a(nbt);
	    // Tag type 10 selects compound entries in the list.
	    NBTTagList nbttaglist = nbt.func_150295_c("Items", 10);
	    // Rebuilt at the current length, so any slot absent from the saved list comes back empty.
	    this.items = new ItemStack[func_70302_i_()];

	    for (int i = 0; i < nbttaglist.func_74745_c(); i++)
	    {
	      NBTTagCompound nbttagcompound1 = nbttaglist.func_150305_b(i);
	      byte b0 = nbttagcompound1.func_74771_c("Slot");
	      // Slot bytes outside 0 to 5 are skipped rather than indexing past the array.
	      if ((b0 >= 0) && (b0 < this.items.length)) {
	        this.items[b0] = ItemStack.func_77949_a(nbttagcompound1);
	      }
	    }
	    
	    this.page_open=NBTHelp.getIntSafe("page_open", nbt, 0);
	    // A fresh six-element zero array is passed as the default value.
	    this.money_last=NBTHelp.getIntArraySafe("money_last", nbt,new int[6]);
	    
	}

	
	@Override
	public void func_145841_b(NBTTagCompound nbt)
	{
		super.func_145841_b(nbt);	
		NBTTagList nbttaglist = new NBTTagList();

	    // Only non-null slots are written, each tagged with its index so reading puts it back in
	    // place.
	    for (int i = 0; i < this.items.length; i++) {
	      if (this.items[i] != null)
	      {
	        NBTTagCompound nbttagcompound1 = new NBTTagCompound();
	        nbttagcompound1.func_74774_a("Slot", (byte)i);
	        this.items[i].func_77955_b(nbttagcompound1);
	        nbttaglist.func_74742_a(nbttagcompound1);
	      }
	    }
	    nbt.func_74782_a("Items", nbttaglist);
	    nbt.func_74768_a("page_open", this.page_open);
	    nbt.func_74783_a("money_last",this.money_last);
	    
	}


	@Override
	public int[] func_94128_d(int side) {
		// No side sees any slot, so hoppers and pipes cannot reach this inventory.
		return new int[0];
	}

	@Override
	public int func_70302_i_() {
		return this.items.length;
	}

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return this.items[slot];
	}

	@Override
	public ItemStack func_70298_a(int slot, int amount)
	{
	    if (this.items[slot] != null)
	    {
	      // If the request covers the whole stack, the stack itself is handed out and the slot
	      // cleared; e.g. 10 held and 16 asked returns the 10-stack, while 10 held and 4 asked
	      // splits off 4 and leaves 6.
	      if (this.items[slot].field_77994_a <= amount)
	      {
	    	ItemStack itemstack = this.items[slot];
	        this.items[slot] = null;
	        return itemstack;
	      }
	      ItemStack itemstack = this.items[slot].func_77979_a(amount);
	      // Clears the slot if the split left it at zero.
	      if (this.items[slot].field_77994_a == 0) {
	        this.items[slot] = null;
	      }
	      return itemstack;
	    }
		return null;
	}

	@Override
	public ItemStack func_70304_b(int slot) {
	    if (this.items[slot] != null)
	    {
	    	ItemStack itemStack = this.items[slot];
	    	this.items[slot] = null;
	    	return itemStack;
	    }
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack item) {
		this.items[slot]=item;
	}

	@Override
	public String func_145825_b() {
		return "TileentityAuction";
	}

	@Override
	public boolean func_145818_k_() {
		return true;
	}

	@Override
	public int func_70297_j_() {
		return 64;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		// Usable only while this tile still sits at its position and the player is within 8 blocks
		// of the block centre (64 is the squared distance).
		return this.field_145850_b.func_147438_o(this.field_145851_c, this.field_145848_d, this.field_145849_e) == this &&
			      player.func_70092_e(this.field_145851_c + 0.5D, this.field_145848_d + 0.5D, this.field_145849_e + 0.5D) <= 64.0D;
	}

	@Override
	public void func_70295_k_() {}

	@Override
	public void func_70305_f() {
		this.player_use="missingNO";
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack itemstack) {
		// Insertion is refused for every slot; stacks enter only through func_70299_a or the
		// setItems methods.
		return false;
	}

	@Override
	public boolean func_102007_a(int slot, ItemStack item,int face) {
		return false;
	}

	@Override
	public boolean func_102008_b(int slot, ItemStack item,int face) {
		return false;
	}
	
	public void setItems(int page)
	{
		// Runs only on the server; it returns at once when the world's remote flag is set.
		if(this.field_145850_b.field_72995_K)return;
		
		MMM.Logg("Set Item",page);
		// Both arrays are cleared first, so unfilled or unbuyable positions show empty with price
		// 0.
		MMM.fill(items, null);
		Arrays.fill(money_last, 0);
		for(int s=0;s<6;s++)
		{
			// Global listing index; e.g. page 2, slot 3 gives entry 15.
			int id=page*6+s;
			if(id<Auction.items.size())
			{
				AuctionCommodity data=Auction.items.get(id);
				// Entries failing canBuy leave their slot empty instead of closing the gap, so a
				// page can show holes.
				if(data.canBuy())
				{
					// A copy is shown, so changes to this slot do not touch the listing's own
					// stack.
					items[s] = Auction.items.get(id).item.func_77946_l();
					money_last[s]=Auction.items.get(id).money;
				}
			}
		}
		this.update_data();
	}
	
	public void setItems1()
	{
		// Same server-only guard; this variant only blanks the view.
		if(this.field_145850_b.field_72995_K)return;
		
		MMM.fill(items, null);
		Arrays.fill(money_last, 0);
		this.update_data();
	}
	
	public void setItemsFromPlayer(String name)
	{
		if(this.field_145850_b.field_72995_K)return;
		
		MMM.fill(items,null);
		Arrays.fill(money_last,0);
		
		// id counts filled slots, so matches are packed from slot 0 with no gaps.
		int id=0;
		for(int s=0;s<Auction.items.size();s++)
		{
			AuctionCommodity data = Auction.items.get(s);
			if(data.canBuy() && data.name.equals(name))
			{
				items[id]=data.item.func_77946_l();
				money_last[id]=data.money;
				id++;
				// Stops after the sixth match, so id never reaches past slot 5.
				if(id>5)break;
			}
		}
		
		this.update_data();
	}

	@Override
	public void func_145845_h() {
		super.func_145845_h();
	}	

	
}
