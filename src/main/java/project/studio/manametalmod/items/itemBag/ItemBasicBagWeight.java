package project.studio.manametalmod.items.itemBag;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.items.ItemBaseSub;

/**
 * A bag that gives one of its items when opened (right-click), drawn by weight: getItemProbability
 * holds the weight of each entry of getBagItem, in the same order.
 */
public abstract class ItemBasicBagWeight extends ItemBaseSub {

	public ItemBasicBagWeight(int count, String name) {
		super(count, name);
	}

	@SuppressWarnings("rawtypes")
	public abstract List getBagItem();

	public abstract List<Integer> getItemProbability();

	/** Runs after the bag has given its item, for a sound or particles. */
	public abstract void getExitEffects(ItemStack item, World world, EntityPlayer player);

	/** The server draws one item, gives it to the player (dropped when the inventory is full) and uses the bag up. */
	@Override
	public ItemStack func_77659_a(ItemStack item, World world, EntityPlayer player) {
		if (!world.field_72995_K) {
			ItemStack prize = draw(getBagItem(), getItemProbability(), world.field_73012_v);
			if (prize != null) {
				item.field_77994_a--;
				MMM.addItemToPlayer(prize.func_77946_l(), player);
				getExitEffects(item, world, player);
			}
		}
		return item;
	}

	/** Entry i comes with chance weight(i) / total weight; null when no entry has a weight. */
	@SuppressWarnings("rawtypes")
	public static ItemStack draw(List items, List<Integer> weights, Random rand) {
		int total = 0;
		for (int s = 0; s < items.size(); s++) total += Math.max(weights.get(s), 0);
		if (total <= 0) return null;
		int roll = rand.nextInt(total);
		for (int s = 0; s < items.size(); s++) {
			roll -= Math.max(weights.get(s), 0);
			if (roll < 0) return (ItemStack) items.get(s);
		}
		return null;
	}
}
