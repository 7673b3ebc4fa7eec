/*
 * Builds the screen for a player store: five store slots, then the viewer's 27 main-inventory
 * slots and 9 hotbar slots. The host gets ordinary slots for the store row, and other viewers get
 * SlotCantMove slots instead. When the host closes the screen while the world's field_72995_K flag
 * is false, the store's items are copied into a one-item-each display array and the tile entity is
 * told to save and update. Clicks and closing both lock on the tile entity, so the two never
 * interleave.
 */
package project.studio.manametalmod.inventory;

import invtweaks.api.container.InventoryContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.tileentity.TileEntityPlayerStore;

@InventoryContainer
public class ContainerPlayerStore extends ContainerMergeItems {
	public TileEntityPlayerStore te;

	public final boolean isHost;

	public ContainerPlayerStore(InventoryPlayer playerInv, TileEntityPlayerStore te, boolean isHost){
		super(te);

		this.te = te;
		this.isHost = isHost;
		// 五行
		for (int s = 0; s < 5; s++)
		{
			// Container slot order is store 0–4, main inventory 5–31 (player indices 9–35), then
			// hotbar 32–40.
			if (isHost)
				this.func_75146_a(new Slot(te, s, 58, 28 + 20 * s));
			else
				this.func_75146_a(new SlotCantMove(te, s, 58, 28 + 20 * s));
		}

		for (int i = 0; i < 3; ++i)
		{
			for (int j = 0; j < 9; ++j)
			{
				this.func_75146_a(new Slot(playerInv, j + i * 9 + 9, 48 + j * 18, 178 + i * 18));
			}
		}

		for (int i = 0; i < 9; ++i)
		{
			this.func_75146_a(new Slot(playerInv, i, 48 + i * 18, 232));
		}
		te.func_70295_k_();
	}

	public boolean func_75145_c(EntityPlayer player) {

		return te.func_70300_a(player);
	}

	public void func_75134_a(EntityPlayer player)
	{
		synchronized (this.te)
		{

			if (isHost && !player.field_70170_p.field_72995_K){
				for (int i = 0; i < te.items.length; i++) {
					// Each display entry is a copy of its stack with its size set to 1, so the
					// display shows one of each item, and empty store slots stay null.
					te.items_show[i] = te.items[i] == null ? null : te.items[i].func_77946_l();
					if (te.items_show[i] != null)
						te.items_show[i].field_77994_a = 1;
				}
				te.func_70296_d();
				te.update_data();
			}
			super.func_75134_a(player);
		}
	}

	@Override
	public ItemStack func_75144_a(int slot, int button, int mode,
			EntityPlayer player) {
		// Uses the same lock as closing, so a click cannot change the store while the host's close
		// is rebuilding items_show.
		synchronized (te) {
			return super.func_75144_a(slot, button, mode, player);
		}
	}

}
