package project.studio.manametalmod.api.weapon;

import net.minecraft.item.ItemStack;

import project.studio.manametalmod.api.WeaponItemType;

/** A weapon item: its kind, and whether it takes a given fashion core. */
public interface IWeapon {
	WeaponItemType getWeaponItemType(ItemStack weapon);

	/**
	 * core is the fashion core stack being tried on this weapon.
	 */
	boolean canUseFashion(ItemStack weapon, ItemStack core);
}
