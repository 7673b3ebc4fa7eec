package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.manor.GuiGuildInfo;
import project.studio.manametalmod.manor.GuiGuildManorSelect;
import project.studio.manametalmod.manor.GuiGuildManorSettings;
import project.studio.manametalmod.manor.GuiManor;
import project.studio.manametalmod.manor.GuiManorEnter;
import project.studio.manametalmod.manor.GuiManorPublicList;
import project.studio.manametalmod.manor.GuiManorSettings;

/**
 * A manor reply from the server. Modes: 0 open the build screen, 1 open the enter/leave screen,
 * 2 own manor settings, 3 guild manor settings, 4 a photo of the public list, 5 open a public list
 * page, 6 open the guild select screen, 7 open a guild info page.
 */
public class MessageManorClient implements IMessage, IMessageHandler<MessageManorClient, IMessage> {
	public int mode;
	public NBTTagCompound tag;

	public MessageManorClient() {
	}

	public MessageManorClient(int mode) {
		this.mode = mode;
	}

	public MessageManorClient(int mode, NBTTagCompound tag) {
		this.mode = mode;
		this.tag = tag;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Same order as toBytes; a mode sent without a tag arrives with a null tag.
		mode = buf.readInt();
		tag = ByteBufUtils.readTag(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(mode);
		ByteBufUtils.writeTag(buf, tag);
	}

	@Override
	public IMessage onMessage(MessageManorClient message, MessageContext ctx) {
		Minecraft mc = Minecraft.func_71410_x();
		// An empty tag stands in for a null one, so reads give 0 or empty strings and do not
		// throw.
		NBTTagCompound tag = message.tag != null ? message.tag : new NBTTagCompound();
		switch (message.mode) {
		case 0:
			mc.func_147108_a(new GuiManor());
			break;
		case 1:
			// Outside the manor dimension the screen offers to enter, inside it to leave.
			mc.func_147108_a(new GuiManorEnter(MMM.getDimensionID(mc.field_71441_e) != M3Config.WorldManorID));
			break;
		case 2:
			GuiManorSettings.receiveManorPhoto(tag);
			break;
		case 3:
			GuiGuildManorSettings.receivePhoto(tag);
			break;
		case 4:
			// Fills one slot of one public list page with the owner's image bytes.
			GuiManorPublicList.receivePhoto(tag.func_74762_e("page"), tag.func_74762_e("slot"), tag.func_74779_i("owner"),
					tag.func_74759_k("image"));
			break;
		case 5:
			mc.func_147108_a(new GuiManorPublicList(tag));
			break;
		case 6:
			mc.func_147108_a(new GuiGuildManorSelect(tag));
			break;
		case 7:
			mc.func_147108_a(new GuiGuildInfo(tag));
			break;
		// Unknown modes are ignored.
		default:
			break;
		}
		return null;
	}
}
