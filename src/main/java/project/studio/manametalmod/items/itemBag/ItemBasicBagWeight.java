package project.studio.manametalmod.items.itemBag;

import java.util.List;
import java.util.Random;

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

	@SuppressWarnings("rawtypes")
	public abstract List getBagItem();

	public abstract List<Integer> getItemProbability();

	/** What else happens when a bag is opened. */
	public abstract void getExitEffects(ItemStack item, World world, EntityPlayer player);

	/** Entry i comes with chance weight(i) / total weight; null when no entry has a weight. */
	@SuppressWarnings("rawtypes")
	public static ItemStack draw(List items, List<Integer> weights, Random rand) {
		int total = 0;
		// weights needs one entry per item. Negative weights count as zero. Example: weights 1 and
		// 3 give a total of 4, where roll 0 picks the first and rolls 1 to 3 the second.
		for (int s = 0; s < items.size(); s++) total += Math.max(weights.get(s), 0);
		// nextInt needs a positive bound, so all-zero weights return before it.
		if (total <= 0) return null;
		int roll = rand.nextInt(total);
		for (int s = 0; s < items.size(); s++) {
			roll -= Math.max(weights.get(s), 0);
			if (roll < 0) return (ItemStack) items.get(s);
		}
		return null;
	}

	/** The server gives the draws (dropped when the inventory is full) and uses the bag up, if it gave anything. */
	@Override
	public ItemStack func_77659_a(ItemStack item, World world, EntityPlayer player) {
		if (!world.field_72995_K) {
			boolean given = false;
			for (int i = 0; i < draws; i++) {
				ItemStack goods = draw(getBagItem(), getItemProbability(), world.field_73012_v);
				// Empty draws are skipped. A bag that gives nothing at all is not used up.
				if (goods == null) continue;
				// A copy is given, so the stack in the list stays as it is.
				MMM.addItemToPlayer(goods.func_77946_l(), player);
				given = true;
			}
			if (given) {
				// One bag is used per opening, whatever the number of draws.
				item.field_77994_a--;
				getExitEffects(item, world, player);
			}
		}
		return item;
	}
}
