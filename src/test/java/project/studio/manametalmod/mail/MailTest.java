package project.studio.manametalmod.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.network.MessageMailSet;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.trade.TradeCore;

public class MailTest {
	private final MinecraftServer server = TestHost.server();
	private final WorldServer world = server.func_71218_a(0);

	/**
	 * Opens the mail screen with the Normal stationery ordinal; the cast holds only if the
	 * client's current screen became a GuiMail.
	 */
	private GuiMail openMail(EntityPlayerMP player) {
		player.openGui(ManaMetalMod.instance, TradeCore.GUI_MAIL, world, Stationery.Normal.ordinal(), 0, 0);
		return (GuiMail) Minecraft.func_71410_x().field_71462_r;
	}

	private int diamondsDropped() {
		int diamonds = 0;
		for (Object entity : world.field_72996_f) {
			if (entity instanceof EntityItem && ((EntityItem) entity).func_92059_d().func_77973_b() == Items.field_151045_i) diamonds++;
		}
		return diamonds;
	}

	@Test
	public void sendListClaimAndDeleteMail() {
		EntityPlayerMP sender = server.func_71203_ab().login("MailSender");
		EntityPlayerMP receiver = server.func_71203_ab().login("MailReceiver");
		Minecraft.func_71410_x().join(sender);
		MMM.getEntityNBT(sender).money.tryAddMoneyNoConfig(50);

		// A diamond shift-clicked into the mail, 30 money, sent from the screen.
		GuiMail screen = openMail(sender);
		sender.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151045_i);
		// The mail's own ITEM_COUNT slots and 27 more come first, so this index is the slot that
		// shows inventory slot 0, where the item was just put.
		sender.field_71070_bA.func_75144_a(Mail.ITEM_COUNT + 27, 0, 1, sender);
		// The name is typed in lower case yet the mail still reaches MailReceiver below, so the
		// target is matched without regard to case.
		screen.target.func_146180_a("mailreceiver");
		screen.money.func_146180_a("30");
		screen.press(0);
		// The 30 sent leaves the purse at once: 50 - 30 = 20.
		assertEquals(20, MMM.getEntityNBT(sender).money.getMoney());
		// A successful send closes the sender's container.
		assertNull(sender.field_71070_bA);

		// An apple with the money left at 0 is sent too.
		screen = openMail(sender);
		sender.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151034_e);
		sender.field_71070_bA.func_75144_a(Mail.ITEM_COUNT + 27, 0, 1, sender);
		screen.target.func_146180_a("MailReceiver");
		screen.press(0);
		assertNull(sender.field_71070_bA);

		// A sum past the purse is refused by the server; the item put in comes back when the screen closes.
		openMail(sender);
		sender.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151034_e);
		sender.field_71070_bA.func_75144_a(Mail.ITEM_COUNT + 27, 0, 1, sender);
		// Sent straight to the server, bypassing the screen, asking 100 while the purse holds 20.
		PacketHandlerMana.INSTANCE.sendToServer(new MessageMailSet(0, "t", "MailReceiver", "MailSender", "x", 100, 0));
		assertEquals("MMM.info.mail.nomoney", sender.chat.get(sender.chat.size() - 1).func_150260_c());
		Minecraft.func_71410_x().field_71439_g.func_71053_j();
		assertEquals(Items.field_151034_e, sender.field_71071_by.field_70462_a[0].func_77973_b());
		// The refused send took nothing.
		assertEquals(20, MMM.getEntityNBT(sender).money.getMoney());

		// The mail list is saved with the world; the receiver finds both mails.
		world.perWorldStorage.reload();
		Mail[] mails = MailCore.getMail(receiver, world);
		assertEquals(30, mails[0].money);
		assertEquals(Items.field_151034_e, mails[1].items[0].func_77973_b());
		assertNull(mails[2]);
		assertEquals("MailSender", mails[0].SenderName);
		MMM.getEntityNBT(receiver).carrer.setMails(mails[0], 0);

		// Claimed: the money is paid, the diamond dropped at the receiver's feet, the cached copy follows.
		assertFalse(MailCore.removeMail(sender, world, mails[0].uuid));
		int diamondsBefore = diamondsDropped();
		assertTrue(MailCore.receiveMailItems(receiver, world, mails[0].uuid, true, true));
		// A second claim of the same mail returns false, so it pays only once.
		assertFalse(MailCore.receiveMailItems(receiver, world, mails[0].uuid, true, true));
		assertEquals(30, MMM.getEntityNBT(receiver).money.getMoney());
		assertTrue(mails[0].isPick);
		assertEquals(0, mails[0].money);
		// Other tests may have left diamonds lying in the world; only the one dropped here counts.
		assertEquals(diamondsBefore + 1, diamondsDropped());

		// Clearing deletes the claimed mail.
		MailCore.clearAllMail(receiver);
		assertNull(MMM.getEntityNBT(receiver).carrer.getMails()[0]);
		// With the claimed mail deleted, only the apple mail is left, so index 1 is empty.
		assertNull(MailCore.getMail(receiver, world)[1]);
	}
}
