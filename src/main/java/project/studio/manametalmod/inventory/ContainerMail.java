package project.studio.manametalmod.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.mail.Mail;
import project.studio.manametalmod.mail.Stationery;

/**
 * Writing a mail: the items it will carry and the paper. Items still in it when the screen closes
 * go back to the player; sending takes them first.
 */
public class ContainerMail extends ContainerMergeItems {
	private final Stationery stationery;

	public ContainerMail(InventoryPlayer playerInv, Stationery stationery) {
		// The mail's slots are added first, so ContainerMergeItems counts them as the machine's.
		super(new InventoryBasic("mail", false, Mail.ITEM_COUNT));
		this.stationery = stationery;
		for (int s = 0; s < Mail.ITEM_COUNT; s++) {
			this.func_75146_a(new Slot(inventory, s, 15 + s * 18, 104));
		}
		// Player inventory indexes 9 to 35 are the three main rows, and 0 to 8 the hotbar below.
		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 9; ++j) {
				this.func_75146_a(new Slot(playerInv, j + i * 9 + 9, 48 + j * 18, 166 + i * 18));
			}
		}
		for (int i = 0; i < 9; ++i) {
			this.func_75146_a(new Slot(playerInv, i, 48 + i * 18, 224));
		}
	}

	public Stationery getStationery() {
		return stationery;
	}

	/** The inventory of items the mail carries. */
	public InventoryBasic getMailItems() {
		return (InventoryBasic) inventory;
	}

	@Override
	public void func_75134_a(EntityPlayer player) {
		super.func_75134_a(player);
		// Only the server gives items back. The client's inventory is left as it is.
		if (player.field_70170_p.field_72995_K) return;
		for (int s = 0; s < inventory.func_70302_i_(); s++) {
			// Each stack is taken out of its slot as it is given, so no stack is handed over
			// twice.
			if (inventory.func_70301_a(s) != null) MMM.addItemToPlayer(inventory.func_70304_b(s), player);
		}
	}
}
