package project.studio.manametalmod.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

import project.studio.manametalmod.MMM;

/**
 * An item with a number of subtypes, metadata 0 to count-1. Each subtype has its own name
 * ("item.Name_3") and, unless setSameIcon is used, its own icon.
 */
public class ItemBaseSub extends Item {
	public final int count;
	private final String name;
	private String sameIcon;
	@SideOnly(Side.CLIENT)
	private IIcon[] icons;

	public ItemBaseSub(int count, String name) {
		this.count = count;
		this.name = name;
		// Metadata marks the subtype rather than damage, so stacks of different subtypes never
		// merge.
		func_77627_a(true);
		func_77655_b(name);
	}

	/** Every subtype shows the one icon of this name. */
	public ItemBaseSub setSameIcon(String icon) {
		this.sameIcon = icon;
		return this;
	}

	@Override
	public String func_77667_c(ItemStack item) {
		// Example: metadata 3 of "Name" gives "item.Name_3".
		return super.func_77658_a() + "_" + item.func_77960_j();
	}

	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		// One stack per subtype in the creative tab, from 0 to count-1.
		for (int s = 0; s < count; s++) list.add(new ItemStack(item, 1, s));
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister register) {
		icons = new IIcon[count];
		for (int s = 0; s < count; s++) {
			// Example: name "Box" with metadata 2 loads "Box_2" under the mod id. With sameIcon
			// set, all subtypes load the same icon.
			icons[s] = register.func_94245_a(MMM.getMODID() + ":" + (sameIcon != null ? sameIcon : name + "_" + s));
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IIcon func_77617_a(int meta) {
		// Metadata out of range gives no icon rather than an exception.
		return icons == null || meta < 0 || meta >= icons.length ? null : icons[meta];
	}
}
