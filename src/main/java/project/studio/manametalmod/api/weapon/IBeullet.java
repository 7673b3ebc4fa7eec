package project.studio.manametalmod.api.weapon;

import net.minecraft.item.ItemStack;

import project.studio.manametalmod.core.BulletType;

/** Ammunition: the kind of bullet a stack is. */
public interface IBeullet {
	/**
	 * The type is asked per stack, so one item can be several kinds.
	 */
	BulletType getType(ItemStack item);
}
