package project.studio.manametalmod.auction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.world.World;

/** The auction house: every goods on offer, shown by the auction terminals. */
public class Auction {
	public static final List<AuctionCommodity> items = new ArrayList<AuctionCommodity>();

	/** Each tick the goods' time runs down; sold or run-out goods leave the list. */
	public static void update(World world) {
		// Removal goes through the iterator; removing from items inside this loop throws
		// ConcurrentModificationException.
		for (Iterator<AuctionCommodity> it = items.iterator(); it.hasNext();) {
			AuctionCommodity goods = it.next();
			// Time stops at zero, and zero time makes the goods unbuyable.
			if (goods.time > 0) goods.time--;
			if (!goods.canBuy()) it.remove();
		}
	}
}
