package project.studio.manametalmod.mail;

import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import project.studio.manametalmod.core.NBTHelp;

/** One mail: who it is for, its text, the money and items it carries, and whether the items were taken. */
public class Mail
{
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
			if (item != null && item.field_77994_a > 0)
				return true;
		}
		return false;
	}

	public NBTTagCompound saveToNBT()
	{
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74778_a("UUID", uuid.toString());
		tag.func_74778_a("title", title);
		tag.func_74778_a("SenderName", SenderName);
		tag.func_74778_a("TargetName", TargetName);
		tag.func_74778_a("text", text);
		tag.func_74772_a("money", money);
		tag.func_74757_a("isPick", isPick);
		tag.func_74768_a("stationery", stationery.ordinal());
		NBTTagList list = new NBTTagList();
		for (int i = 0; i < items.length; i++)
		{
			if (items[i] != null)
			{
				NBTTagCompound item = items[i].func_77955_b(new NBTTagCompound());
				item.func_74774_a("Slot", (byte) i);
				list.func_74742_a(item);
			}
		}
		tag.func_74782_a("Items", list);
		return tag;
	}

	public void readFromNBT(NBTTagCompound tag)
	{
		String id = tag.func_74779_i("UUID");
		uuid = id.length() == 0 ? null : UUID.fromString(id);
		title = tag.func_74779_i("title");
		SenderName = tag.func_74779_i("SenderName");
		TargetName = tag.func_74779_i("TargetName");
		text = tag.func_74779_i("text");
		money = tag.func_74763_f("money");
		isPick = tag.func_74767_n("isPick");
		int paper = NBTHelp.getIntSafe("stationery", tag, 0);
		stationery = Stationery.values()[paper >= 0 && paper < Stationery.values().length ? paper : 0];
		items = new ItemStack[ITEM_COUNT];
		NBTTagList list = tag.func_150295_c("Items", 10);
		for (int i = 0; i < list.func_74745_c(); i++)
		{
			NBTTagCompound item = list.func_150305_b(i);
			int slot = item.func_74771_c("Slot") & 255;
			if (slot < items.length)
				items[slot] = ItemStack.func_77949_a(item);
		}
	}
}
