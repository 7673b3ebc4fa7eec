package project.studio.manametalmod.items;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

/** An item with count subtypes, metadata 0 to count - 1, each named and drawn by its number. */
public class ItemBaseSub extends Item {
	public final int count;
	public final String name;
	public IIcon[] icons;

	public ItemBaseSub(int count, String name) {
		this.count = count;
		this.name = name;
		this.icons = new IIcon[count];
		this.func_77627_a(true);
		this.func_77655_b(name);
	}

	@Override
	public String func_77667_c(ItemStack stack) {
		return "item." + name + "." + stack.func_77960_j();
	}

	@Override
	public IIcon func_77617_a(int meta) {
		return icons[meta >= 0 && meta < count ? meta : 0];
	}

	@Override
	public void func_94581_a(IIconRegister register) {
		for (int i = 0; i < count; i++) icons[i] = register.func_94245_a("manametalmod:" + name + "_" + i);
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		for (int i = 0; i < count; i++) list.add(new ItemStack(item, 1, i));
	}
}
