package project.studio.manametalmod.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * A container over one inventory whose slots come first, the player's after them. Shift-click
 * moves a stack from the inventory into the player's, and from the player's into the inventory.
 */
public abstract class ContainerMergeItems extends Container {
	protected final IInventory inventory;

	public ContainerMergeItems(IInventory inventory) {
		this.inventory = inventory;
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		return inventory.func_70300_a(player);
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index) {
		Slot slot = (Slot) field_75151_b.get(index);
		if (slot == null || !slot.func_75216_d() || !slot.func_82869_a(player)) return null;
		ItemStack stack = slot.func_75211_c();
		ItemStack before = stack.func_77946_l();
		int size = inventory.func_70302_i_();
		boolean moved = index < size ? func_75135_a(stack, size, field_75151_b.size(), true)
				: func_75135_a(stack, 0, size, false);
		if (!moved) return null;
		if (stack.field_77994_a == 0) slot.func_75215_d(null);
		else slot.func_75218_e();
		return before;
	}
}
