/*
 * Each constant passes its goods to the constructor, which puts them in list in the order given;
 * each Goods pairs an item with a fixed price.
 */
package project.studio.manametalmod.trade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.core.Icommodity;

/** The NPC shops and the goods each sells; the name is the key "NpcStoreType.<name>". */
public enum NpcStoreType {
	Grocery(new Goods(new ItemStack(Items.field_151025_P), 10), new Goods(new ItemStack(Items.field_151034_e), 5),
			new Goods(new ItemStack(Items.field_151069_bo), 2));

	/**
	 * Each constant has its own list, filled once when the enum loads.
	 */
	public final List<Icommodity> list = new ArrayList<Icommodity>();

	NpcStoreType(Goods... goods) {
		for (Goods item : goods) list.add(item);
	}

	public static class Goods implements Icommodity {
		private final ItemStack item;
		private final int price;

		public Goods(ItemStack item, int price) {
			this.item = item;
			this.price = price;
		}

		@Override
		public ItemStack getItem() {
			// Returns the stack held by the goods itself, not a copy.
			return item;
		}

		@Override
		public int getPrice() {
			return price;
		}
	}
}
