/*
 * Wraps a single int. Its handler ignores the int and returns no reply, so only the four-byte
 * layout shared by toBytes and fromBytes matters.
 */
package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public class MessageUrlIntegral
		implements IMessage, IMessageHandler<MessageUrlIntegral, IMessage> {

	private int data;

	public MessageUrlIntegral() {
	}

	public MessageUrlIntegral(int data) {
		this.data = data;
	}

	@Override
	public IMessage onMessage(MessageUrlIntegral message, MessageContext ctx) {

		return null;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Must read exactly the one int that toBytes writes.
		data = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(data);
	}
}
