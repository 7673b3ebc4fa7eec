package project.studio.manametalmod.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.trade.NpcStoreType;

/**
 * An NPC shop open for a player: the player's inventory, and on the server the shop and the NPC
 * (targetID) that MessageNpcBuy sells from.
 */
public class ContainerStoreNPC extends Container {
	public NpcStoreType store;
	public int targetID;

	/**
	 * Only the player's 36 slots are added here. store and targetID are not set here.
	 */
	public ContainerStoreNPC(InventoryPlayer playerInv, EntityPlayer player) {
		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 9; ++j) {
				this.func_75146_a(new Slot(playerInv, j + i * 9 + 9, 8 + j * 18, 151 + i * 18));
			}
		}
		for (int i = 0; i < 9; ++i) {
			this.func_75146_a(new Slot(playerInv, i, 8 + i * 18, 209));
		}
	}

	@Override
	public boolean func_75145_c(EntityPlayer player) {
		// The shop stays open at any distance.
		return true;
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
		// Shift-click moves nothing in a shop.
		return null;
	}
}
