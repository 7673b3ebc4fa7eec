package project.studio.manametalmod.items.itemBag;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;

/**
 * A bag that gives, when opened, draws of its goods, each picked with the chance of its weight
 * (getItemProbability, in the order of getBagItem) over the sum of the weights.
 */
public abstract class ItemBasicBagWeight extends Item {
	/** How many goods one bag gives. */
	public final int draws;

	public ItemBasicBagWeight(int draws, String name) {
		this.draws = draws;
		this.func_77655_b(name);
		this.func_111206_d("manametalmod:" + name);
	}

	public abstract List getBagItem();

	public abstract List<Integer> getItemProbability();

	/** What else happens when a bag is opened. */
	public abstract void getExitEffects(ItemStack item, World world, EntityPlayer player);

	/** The goods the random number falls on, or null when there are none. */
	public ItemStack draw(World world) {
		List goods = getBagItem();
		List<Integer> weights = getItemProbability();
		int total = 0;
		for (int weight : weights) total += weight;
		if (total <= 0) return null;
		int roll = world.field_73012_v.nextInt(total);
		for (int i = 0; i < weights.size(); i++) {
			roll -= weights.get(i);
			if (roll < 0) return ((ItemStack) goods.get(i)).func_77946_l();
		}
		return null;
	}

	@Override
	public ItemStack func_77659_a(ItemStack item, World world, EntityPlayer player) {
		if (!world.field_72995_K) {
			for (int i = 0; i < draws; i++) {
				ItemStack goods = draw(world);
				if (goods != null) MMM.addItemToPlayer(goods, player);
			}
			item.field_77994_a--;
			getExitEffects(item, world, player);
		}
		return item;
	}
}
