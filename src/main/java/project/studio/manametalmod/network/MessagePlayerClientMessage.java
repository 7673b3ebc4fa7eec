/*
 * Carries a notice about a player from server to client and passes it to MMM.addMessage for the
 * local player. The server builds it from an id, a text, two item stacks and a name. toBytes and
 * fromBytes move these five fields in one fixed order, and onMessage then acts on the id. Id 17
 * also stores the name in the static teamTeleportFrom, which keeps it until a later call
 * overwrites it. Any id other than 17 or 18 is received and ignored.
 */
package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.MMM;

/**
 * Server to client notices about a player: 17 the captain (name) calls the team to him with a
 * team teleport scroll, 18 a player (name) used an Earth Jewel (item).
 */
public class MessagePlayerClientMessage implements IMessage, IMessageHandler<MessagePlayerClientMessage, IMessage> {
	/** The captain whose call (17) the client may answer with MessageTeleportScroll 2. */
	public static String teamTeleportFrom;

	/**
	 * Selects what onMessage does. The handler reads only name and item2, so text and item1 are
	 * carried but never used here.
	 */
	private int id;
	private String text;
	private ItemStack item1;
	private ItemStack item2;
	private String name;

	public MessagePlayerClientMessage() {
	}

	public MessagePlayerClientMessage(int id, String text, ItemStack item1, ItemStack item2, String name) {
		this.id = id;
		this.text = text;
		this.item1 = item1;
		this.item2 = item2;
		this.name = name;
	}

	@Override
	public IMessage onMessage(MessagePlayerClientMessage message, MessageContext ctx) {
		if (message.id == 17) {
			teamTeleportFrom = message.name;
			MMM.addMessage(Minecraft.func_71410_x().field_71439_g, "MMM.info.teamscroll.call", message.name);
		} else if (message.id == 18) {
			// The item part becomes the empty string when item2 is null, so a notice without an
			// item still fills the message's second argument.
			MMM.addMessage(Minecraft.func_71410_x().field_71439_g, "MMM.info.ItemEarthJewel.use", message.name,
					message.item2 == null ? "" : message.item2.func_77977_a());
		}
		return null;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Reads in the same order toBytes writes. Changing one side without the other shifts every
		// later field and garbles the rest of the message.
		id = buf.readInt();
		text = PacketHelp.readString(buf);
		item1 = ByteBufUtils.readItemStack(buf);
		item2 = ByteBufUtils.readItemStack(buf);
		name = PacketHelp.readString(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(id);
		PacketHelp.writeString(buf, text);
		ByteBufUtils.writeItemStack(buf, item1);
		ByteBufUtils.writeItemStack(buf, item2);
		PacketHelp.writeString(buf, name);
	}
}
