package project.studio.manametalmod.api;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.tileentity.TileEntityItemUseTable;

/**
 * An item the item-use table applies to a piece of equipment: the table asks canUse first and
 * then calls effect, which changes the equipment.
 */
public interface IEquipmentStrengthenItem {
	/**
	 * The table's gate: effect is called only after this returns true.
	 */
	boolean canUse(ItemStack item, ItemStack weapon, EntityPlayer player, TileEntityItemUseTable tile);

	boolean effect(ItemStack item, ItemStack weapon, EntityPlayer player, TileEntityItemUseTable tile);
}
