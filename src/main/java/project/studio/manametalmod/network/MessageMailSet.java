/*
 * Sends mail on the server. The amount is first taken from the sender's purse, then the mail is
 * filled in from the request with capped lengths, and the screen's slots are emptied into it. If
 * MailCore refuses the mail, the money is given back and each stack returns to its own slot. The
 * purse is charged before anything else changes, so a refused payment leaves the slots and the
 * world's mail list untouched.
 */
package project.studio.manametalmod.network;

import java.util.UUID;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.InventoryBasic;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.inventory.ContainerMail;
import project.studio.manametalmod.mail.Mail;
import project.studio.manametalmod.mail.MailCore;
import project.studio.manametalmod.mail.Stationery;

/**
 * Client to server, type 0: send the mail being written. Its money leaves the sender's purse and
 * its items leave the mail screen's slots; the mail goes to the world's mail list.
 */
public class MessageMailSet implements IMessage, IMessageHandler<MessageMailSet, IMessage> {
	private int type;
	private String title;
	private String target;
	/**
	 * Read from the wire but never used; the mail carries the sending player's own name instead.
	 */
	private String sender;
	private String text;
	private long money;
	private int stationery;

	public MessageMailSet() {
	}

	public MessageMailSet(int type, String title, String target, String sender, String text, long money, int stationery) {
		this.type = type;
		this.title = title;
		this.target = target;
		this.sender = sender;
		this.text = text;
		this.money = money;
		this.stationery = stationery;
	}

	@Override
	public IMessage onMessage(MessageMailSet message, MessageContext ctx) {
		EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
		if (message.type != 0 || !(player.field_71070_bA instanceof ContainerMail)) {
			return null;
		}
		String target = message.target.trim();
		// The trimmed target must be 1 to 64 characters. A negative amount is refused, since
		// removing it would add money to the purse.
		if (target.length() == 0 || target.length() > 64 || message.money < 0) {
			return null;
		}
		ManaMetalModRoot root = MMM.getEntityNBT(player);
		if (!root.money.tryRemoveMoney(message.money)) {
			MMM.addMessage(player, "MMM.info.mail.nomoney");
			return null;
		}
		Mail mail = new Mail();
		mail.uuid = UUID.randomUUID();
		// The title is cut to 64 characters and the text to 300, so a 350-character text keeps its
		// first 300.
		mail.title = limit(message.title, 64);
		mail.SenderName = player.func_70005_c_();
		mail.TargetName = target;
		mail.text = limit(message.text, 300);
		mail.money = message.money;
		// A stationery index outside the enum, such as -1, falls back to Normal.
		mail.stationery = message.stationery >= 0 && message.stationery < Stationery.values().length
				? Stationery.values()[message.stationery] : Stationery.Normal;
		InventoryBasic items = ((ContainerMail) player.field_71070_bA).getMailItems();
		// func_70304_b takes each slot's stack out and leaves the slot empty, so mail.items must
		// have at least as many entries as the inventory has slots.
		for (int s = 0; s < items.func_70302_i_(); s++) {
			mail.items[s] = items.func_70304_b(s);
		}
		if (MailCore.trySendMail(mail, player.field_70170_p)) {
			MMM.addMessage(player, "MMM.info.mail.send", target);
		} else {
			// On a refused send the same amount goes back to the purse, and each stack returns to
			// the slot it came from.
			root.money.tryAddMoneyNoConfig(message.money);
			for (int s = 0; s < items.func_70302_i_(); s++) items.func_70299_a(s, mail.items[s]);
		}
		return null;
	}

	private static String limit(String value, int length) {
		return value.length() > length ? value.substring(0, length) : value;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The fields are read in the order toBytes writes them; a change on one side must be made
		// on the other.
		type = buf.readInt();
		title = PacketHelp.readString(buf);
		target = PacketHelp.readString(buf);
		sender = PacketHelp.readString(buf);
		text = PacketHelp.readString(buf);
		money = buf.readLong();
		stationery = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(type);
		PacketHelp.writeString(buf, title);
		PacketHelp.writeString(buf, target);
		PacketHelp.writeString(buf, sender);
		PacketHelp.writeString(buf, text);
		buf.writeLong(money);
		buf.writeInt(stationery);
	}
}
