package project.studio.manametalmod.auction;

import net.minecraft.item.ItemStack;

/** Goods on auction: the item, its price, the seller and the ticks it has left. */
public class AuctionCommodity {
	public ItemStack item;
	public int money;
	public String name;
	public int time;
	public boolean sold;

	public AuctionCommodity(ItemStack item, int money, String name, int time) {
		this.item = item;
		this.money = money;
		this.name = name;
		this.time = time;
	}

	/** Still on sale: not sold and not run out. */
	public boolean canBuy() {
		// Goods made with time zero or less are never buyable and leave at the next update.
		return !sold && time > 0;
	}
}
