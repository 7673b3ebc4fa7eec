package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

/**
 * Server to client: show effect {@code type} over the blocks from (x, y, z) to (x2, y2, z2). Type 73
 * is the chisel's dust as a block becomes a sculpture.
 */
public class MessageFX implements IMessage, IMessageHandler<MessageFX, IMessage> {
	private int type;
	private int x;
	private int y;
	private int z;
	private int x2;
	private int y2;
	private int z2;

	public MessageFX() {
	}

	public MessageFX(int type, int x, int y, int z, int x2, int y2, int z2) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.z = z;
		this.x2 = x2;
		this.y2 = y2;
		this.z2 = z2;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		type = buf.readInt();
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
		x2 = buf.readInt();
		y2 = buf.readInt();
		z2 = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(type);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		buf.writeInt(x2);
		buf.writeInt(y2);
		buf.writeInt(z2);
	}

	@Override
	public IMessage onMessage(MessageFX message, MessageContext ctx) {
		// Runs on the client; with no world loaded there is nothing to show.
		World world = Minecraft.func_71410_x().field_71441_e;
		if (world == null) return null;
		// A puff of particles over every block of the box; every type shows the same puff.
		for (int bx = Math.min(message.x, message.x2); bx <= Math.max(message.x, message.x2); bx++) {
			for (int by = Math.min(message.y, message.y2); by <= Math.max(message.y, message.y2); by++) {
				for (int bz = Math.min(message.z, message.z2); bz <= Math.max(message.z, message.z2); bz++) {
					for (int i = 0; i < 8; i++) {
						world.func_72869_a("crit", bx + world.field_73012_v.nextDouble(), by + world.field_73012_v.nextDouble(),
								bz + world.field_73012_v.nextDouble(), 0.0D, 0.05D, 0.0D);
					}
				}
			}
		}
		return null;
	}
}
