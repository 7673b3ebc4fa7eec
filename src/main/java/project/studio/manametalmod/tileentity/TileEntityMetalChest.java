package project.studio.manametalmod.tileentity;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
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
		NBTHelp.readItems(tag, items);
	}

	@Override
	public void func_145841_b(NBTTagCompound tag) {
		super.func_145841_b(tag);
		NBTHelp.writeItems(tag, items);
	}
}
