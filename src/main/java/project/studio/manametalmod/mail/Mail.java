/*
 * Holds one mail's addressing, text, money, six item slots and taken flag, and copies them to and
 * from an NBT compound; readFromNBT reads back the same keys that saveToNBT writes.
 */
package project.studio.manametalmod.mail;

import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.core.NBTHelp;

/** One mail: who it is for, its text, the money and items it carries, and whether the items were taken. */
public class Mail
{
	/**
	 * Sizes both the initial slot array and the one readFromNBT rebuilds.
	 */
	public static final int ITEM_COUNT = 6;

	public UUID uuid;
	public String title = "";
	public String SenderName = "";
	public String TargetName = "";
	public String text = "";
	public ItemStack[] items = new ItemStack[ITEM_COUNT];
	public long money;
	public boolean isPick;
	public Stationery stationery = Stationery.Normal;

	public boolean hasItem()
	{
		for (ItemStack item : items)
		{
			// Null slots and stacks of size zero or less are skipped, so an all-empty array gives
			// false.
			if (item != null && item.field_77994_a > 0)
				return true;
		}
		return false;
	}

	public NBTTagCompound saveToNBT()
	{
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74778_a("UUID", uuid == null ? "" : uuid.toString());
		tag.func_74778_a("title", title);
		tag.func_74778_a("SenderName", SenderName);
		tag.func_74778_a("TargetName", TargetName);
		tag.func_74778_a("text", text);
		tag.func_74772_a("money", money);
		tag.func_74757_a("isPick", isPick);
		// The stationery is stored as its ordinal, so reordering the enum constants changes what
		// saved mails read back as.
		tag.func_74768_a("stationery", stationery.ordinal());
		NBTHelp.writeItems(tag, items);
		return tag;
	}

	public void readFromNBT(NBTTagCompound tag)
	{
		String id = tag.func_74779_i("UUID");
		// A null uuid is saved as an empty string, and that empty string is turned back into null
		// here.
		uuid = id.length() == 0 ? null : UUID.fromString(id);
		title = tag.func_74779_i("title");
		SenderName = tag.func_74779_i("SenderName");
		TargetName = tag.func_74779_i("TargetName");
		text = tag.func_74779_i("text");
		money = tag.func_74763_f("money");
		isPick = tag.func_74767_n("isPick");
		int paper = NBTHelp.getIntSafe("stationery", tag, 0);
		// An ordinal outside the enum falls back to index 0; with the one constant, a stored 3
		// reads back as Normal.
		stationery = Stationery.values()[paper >= 0 && paper < Stationery.values().length ? paper : 0];
		// A fresh array means slots absent from the tag stay null instead of keeping this mail's
		// earlier items.
		items = new ItemStack[ITEM_COUNT];
		NBTHelp.readItems(tag, items);
	}
}
