package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

/** Strings in message buffers; null travels as the empty string. */
public class PacketHelp {
	public static String readString(ByteBuf buf) {
		// A null that was sent comes back as the empty string.
		return ByteBufUtils.readUTF8String(buf);
	}

	public static void writeString(ByteBuf buf, String value) {
		// A reader cannot tell null from "".
		ByteBufUtils.writeUTF8String(buf, value == null ? "" : value);
	}
}
