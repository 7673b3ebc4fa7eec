/*
 * Relays a click on one cell of a sub-divided block from the client to the server. The server acts
 * only when the block's centre is within 8 blocks (squared distance 64) and the block there is a
 * BlockBaseSubdiv. The cell index is passed on to OnServerBlockActivated as received.
 */
package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;

import project.studio.manametalmod.decoration.BlockBaseSubdiv;

/** Client to server: the player clicked cell {@code index} of the sub-divided block at x, y, z. */
public class MessageMultiple implements IMessage, IMessageHandler<MessageMultiple, IMessage> {
	private int index;
	private int x;
	private int y;
	private int z;

	public MessageMultiple() {
	}

	public MessageMultiple(int index, int x, int y, int z) {
		this.index = index;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The fields are read in the same order toBytes writes them: index, then x, y, z.
		index = buf.readInt();
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(index);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
	}

	@Override
	public IMessage onMessage(MessageMultiple message, MessageContext ctx) {
		EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
		// Only a block within reach is chipped.
		if (player.func_70092_e(message.x + 0.5D, message.y + 0.5D, message.z + 0.5D) > 64.0D) return null;
		Block block = player.field_70170_p.func_147439_a(message.x, message.y, message.z);
		// Any other block at the spot, including air, is ignored.
		if (block instanceof BlockBaseSubdiv) {
			((BlockBaseSubdiv) block).OnServerBlockActivated(player.field_70170_p, message.x, message.y, message.z, message.index);
		}
		return null;
	}
}
