/*
 * Carries one manor request from client to server. A constructor fills the fields its action
 * needs, toBytes writes every field whatever the action, fromBytes reads them back in the same
 * order, and onMessage hands the message and the sending player to ManorCore. A field added to one
 * of the two byte methods must go in the same place in the other.
 */
package project.studio.manametalmod.manor;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.NBTTagCompound;

/**
 * A manor action sent by the manor screens to the server; ManorCore.onMessage carries it out.
 * 0 build, 1 enter own, 2 leave, 4 invite, 5 own photo, 6 unpublish own, 7 public list page,
 * 8 visit, 9 publish own, 10 own settings, 11 enter guild manor, 12 guild select, 13 guild photo,
 * 14 guild unpublish, 15 guild publish, 16 guild settings, 17 guild info page.
 */
public class MessageManor implements IMessage, IMessageHandler<MessageManor, IMessage> {
	public int action;
	/**
	 * Starts non-null so that a message built without obj still serializes, because all of its
	 * fields are always sent.
	 */
	public MessageManorObject obj = new MessageManorObject();
	public NBTTagCompound tag;
	/**
	 * Both strings default to empty, as the string constructor also makes of null, since both are
	 * always written as UTF-8.
	 */
	public String str1 = "";
	public String str2 = "";
	public int guildID;
	public int page;

	/**
	 * The network layer needs this constructor to make an empty message before it calls fromBytes.
	 */
	public MessageManor() {
	}

	public MessageManor(int action, MessageManorObject obj) {
		this.action = action;
		this.obj = obj;
	}

	public MessageManor(int action, NBTTagCompound tag) {
		this.action = action;
		this.tag = tag;
	}

	public MessageManor(int action, String str1, String str2) {
		this.action = action;
		this.str1 = str1 != null ? str1 : "";
		this.str2 = str2 != null ? str2 : "";
	}

	public MessageManor(int action, int guildID, NBTTagCompound tag) {
		this.action = action;
		this.guildID = guildID;
		this.tag = tag;
	}

	public MessageManor(int action, int guildID, int page) {
		this.action = action;
		this.guildID = guildID;
		this.page = page;
	}

	public MessageManor(int action, int page) {
		this.action = action;
		this.page = page;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The reads follow toBytes one for one. For example, guildManor is a single boolean
		// between materials and obj.guildID, so reading one value out of order shifts every later
		// field.
		action = buf.readInt();
		obj.islands = buf.readInt();
		obj.building = buf.readInt();
		obj.block_grass = buf.readInt();
		obj.block_dirt = buf.readInt();
		obj.block_stone = buf.readInt();
		obj.block_grass_meta = buf.readInt();
		obj.block_dirt_meta = buf.readInt();
		obj.block_stone_meta = buf.readInt();
		obj.plant_type = buf.readInt();
		obj.tree_type = buf.readInt();
		obj.height = buf.readInt();
		obj.materials = buf.readInt();
		obj.guildManor = buf.readBoolean();
		obj.guildID = buf.readInt();
		tag = ByteBufUtils.readTag(buf);
		str1 = ByteBufUtils.readUTF8String(buf);
		str2 = ByteBufUtils.readUTF8String(buf);
		guildID = buf.readInt();
		page = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(action);
		buf.writeInt(obj.islands);
		buf.writeInt(obj.building);
		buf.writeInt(obj.block_grass);
		buf.writeInt(obj.block_dirt);
		buf.writeInt(obj.block_stone);
		buf.writeInt(obj.block_grass_meta);
		buf.writeInt(obj.block_dirt_meta);
		buf.writeInt(obj.block_stone_meta);
		buf.writeInt(obj.plant_type);
		buf.writeInt(obj.tree_type);
		buf.writeInt(obj.height);
		buf.writeInt(obj.materials);
		buf.writeBoolean(obj.guildManor);
		buf.writeInt(obj.guildID);
		ByteBufUtils.writeTag(buf, tag);
		ByteBufUtils.writeUTF8String(buf, str1);
		ByteBufUtils.writeUTF8String(buf, str2);
		buf.writeInt(guildID);
		buf.writeInt(page);
	}

	/**
	 * Runs on the server, since it takes the player from the server handler, and sends no reply.
	 */
	@Override
	public IMessage onMessage(MessageManor message, MessageContext ctx) {
		ManorCore.onMessage(ctx.getServerHandler().field_147369_b, message);
		return null;
	}
}
