package project.studio.manametalmod.tileentity;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.core.NBTHelp;

/** A metal chest's contents, saved with it. */
public class TileEntityMetalChest extends TileEntity {
	public final ItemStack[] items = new ItemStack[27];

	/** setInventorySlotContents */
	public void func_70299_a(int slot, ItemStack stack) {
		items[slot] = stack;
	}

	@Override
	public boolean canUpdate() {
		return false;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);
		NBTTagList list = tag.func_150295_c("Items", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound t = list.func_150305_b(i);
			int slot = t.func_74771_c("Slot") & 255;
			if (slot < items.length) {
				items[slot] = ItemStack.func_77949_a(t);
			}
		}
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		NBTHelp.writeItems(tag, items);
	}
}
