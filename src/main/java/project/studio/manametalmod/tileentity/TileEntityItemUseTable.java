package project.studio.manametalmod.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.api.IEquipmentStrengthenItem;

/**
 * The item-use table: it hands an item to a piece of equipment through IEquipmentStrengthenItem.
 */
public class TileEntityItemUseTable extends TileEntity {
	/**
	 * The item must accept the equipment, then applies itself; one of it is used up. Returns false,
	 * leaving both stacks as they were, when the item is not one the table can use or refuses.
	 */
	public boolean useItem(ItemStack item, ItemStack weapon, EntityPlayer player) {
		if (item == null || weapon == null || !(item.func_77973_b() instanceof IEquipmentStrengthenItem)) return false;
		IEquipmentStrengthenItem strengthen = (IEquipmentStrengthenItem) item.func_77973_b();
		// canUse is asked first; effect is never reached when it refuses.
		if (!strengthen.canUse(item, weapon, player, this) || !strengthen.effect(item, weapon, player, this)) return false;
		// The count may reach 0; the stack is not cleared here.
		item.field_77994_a--;
		return true;
	}

	@Override
	public boolean canUpdate() {
		return false;
	}
}
