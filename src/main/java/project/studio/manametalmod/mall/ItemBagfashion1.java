/*
 * Defines a loot bag item that glows and shows a translated lore line. It offers a fixed pool of
 * cloak and medal stacks. getBagItem and getItemProbability walk the same two ranges with the same
 * capsule filter, so their lists stay the same length and entry i of the weights belongs to entry
 * i of the items.
 */
package project.studio.manametalmod.mall;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.items.itemBag.ItemBasicBagWeight;

public class ItemBagfashion1 extends ItemBasicBagWeight
{
	int ItemGet;

	public ItemBagfashion1()
	{
		super(1, "ItemBagfashion1");
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack item, EntityPlayer player, List list, boolean advanced)
	{
		list.add(StatCollector.func_74838_a("item.ItemBagfashion1.lore"));
	}

	@Override
	public void getExitEffects(ItemStack item, World world, EntityPlayer player)
	{

	}

	@Override
	public List getBagItem()
	{
		List list = new ArrayList();

		// Only cloak metadata 0–94 that isCapsule accepts are offered, so the pool size depends on
		// that check.
		for (int s = 0; s < 95; s++)
		{
			if (ItemCraft10.ItemCloaks.isCapsule(s))
				list.add(new ItemStack(ItemCraft10.ItemCloaks, 1, s));

		}

		// Adds medal metadata 383 to 399, which is 17 stacks, after the cloaks.
		for (int s = 383; s < 400; s++)
		{
			list.add(new ItemStack(ItemCraft10.MagicItemMedalFXS, 1, s));
		}

		return list;
	}

	/**
	 * Must mirror getBagItem loop for loop; every entry gets the same weight of 5, so all items
	 * are equally likely.
	 */
	@Override
	public List<Integer> getItemProbability()
	{
		List<Integer> list = new ArrayList<Integer>();
		for (int s = 0; s < 95; s++)
		{
			if (ItemCraft10.ItemCloaks.isCapsule(s))
				list.add(5);
		}
		for (int s = 383; s < 400; s++)
		{
			list.add(5);
		}
		return list;
	}

	@Override
	public boolean hasEffect(ItemStack item, int pass)
	{
		// Always returning true makes every stack of this bag render with the enchantment glint.
		return true;

	}
}
