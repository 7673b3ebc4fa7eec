/*
 * Carries one part of the player's mod data from server to client as an NBT tag and hands it to
 * the local player's data through receive(part, tag). The part travels as a single signed byte, so
 * only part numbers from -128 to 127 arrive unchanged.
 */
package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.MMM;

/** Server to client: one part of the player's mod data (0 mana, 1 carrer, 2 money), as send2 sends it. */
public class MessageSyncRoot implements IMessage, IMessageHandler<MessageSyncRoot, IMessage> {
	private int part;
	private NBTTagCompound tag;

	public MessageSyncRoot() {
	}

	public MessageSyncRoot(int part, NBTTagCompound tag) {
		this.part = part;
		this.tag = tag;
	}

	@Override
	public IMessage onMessage(MessageSyncRoot message, MessageContext ctx) {
		// The update is dropped when the client has no player entity.
		if (Minecraft.func_71410_x().field_71439_g != null)
			MMM.getEntityNBT(Minecraft.func_71410_x().field_71439_g).receive(message.part, message.tag);
		return null;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The byte read back is sign-extended, so the byte/tag order here must stay the same as in
		// toBytes.
		part = buf.readByte();
		tag = ByteBufUtils.readTag(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeByte(part);
		ByteBufUtils.writeTag(buf, tag);
	}
}
