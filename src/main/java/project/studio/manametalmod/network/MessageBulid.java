/*
 * On the server, onMessage first finds the blueprint table at x, y, z and requires the player to
 * be within 8 blocks of it. It then checks the three sizes and the name with the table's own rules
 * and writes them onto the table. Only then does the action run: 2 stops there, and the others go
 * on to the creative check and to export, file import or jar import. The failure points each send
 * the player a chat key, except the missing-table and distance checks, which drop the request
 * silently.
 */
package project.studio.manametalmod.network;

import java.io.IOException;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.blueprint.Schematic;
import project.studio.manametalmod.blueprint.TileEntityBulid;

/**
 * Client to server from the blueprint table's screen: the sizes and name it shows, and what to
 * do. 0 import the named file, 1 export the region to it, 2 only keep the settings, 3 export as
 * gzip, 4 import a gzip file, 5 set the schematic shipped under the name. Everything but keeping
 * the settings makes or sets blocks from nothing, so it is for players in creative mode.
 */
public class MessageBulid implements IMessage, IMessageHandler<MessageBulid, IMessage> {
	private int action;
	private int x;
	private int y;
	private int z;
	private int W;
	private int H;
	private int L;
	private String name = "";

	public MessageBulid() {
	}

	public MessageBulid(int action, int x, int y, int z, int W, int H, int L, String name) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.z = z;
		this.W = W;
		this.H = H;
		this.L = L;
		// A null name is turned into an empty one so toBytes never hands null to
		// PacketHelp.writeString.
		this.name = name == null ? "" : name;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// The action travels as one signed byte, so codes up to 127 come back unchanged; larger
		// ones arrive negative and match no action.
		action = buf.readByte();
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
		W = buf.readInt();
		H = buf.readInt();
		L = buf.readInt();
		name = PacketHelp.readString(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeByte(action);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		buf.writeInt(W);
		buf.writeInt(H);
		buf.writeInt(L);
		PacketHelp.writeString(buf, name);
	}

	@Override
	public IMessage onMessage(MessageBulid message, MessageContext ctx) {
		EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
		TileEntity tile = player.field_70170_p.func_147438_o(message.x, message.y, message.z);
		// func_70092_e gives the squared distance, so 64 means the table's centre must be within 8
		// blocks; a missing or different tile entity ends the request too.
		if (!(tile instanceof TileEntityBulid) || player.func_70092_e(message.x + 0.5D, message.y + 0.5D, message.z + 0.5D) > 64.0D) {
			return null;
		}
		TileEntityBulid table = (TileEntityBulid) tile;
		if (!TileEntityBulid.isValidSize(message.W) || !TileEntityBulid.isValidSize(message.H)
				|| !TileEntityBulid.isValidSize(message.L) || !TileEntityBulid.isValidName(message.name)) {
			MMM.addMessage(player, "MMM.info.Bulid.invalid");
			return null;
		}
		// W goes to redX and L to yellowY. The settings are stored before the action and creative
		// checks, so a survival player can still change them, and export or import then use the
		// values just sent.
		table.redX = message.W;
		table.height = message.H;
		table.yellowY = message.L;
		table.name = message.name;
		table.update_data();
		if (message.action == 2) {
			return null;
		}
		if (!player.field_71075_bZ.field_75098_d) {
			MMM.addMessage(player, "MMM.info.Bulid.creative");
			return null;
		}
		try {
			if (message.action == 1 || message.action == 3) {
				table.export(message.action == 3);
				MMM.addMessage(player, "MMM.info.Bulid.export", table.name);
			} else if (message.action == 0 || message.action == 4 || message.action == 5) {
				// Action 5 reads the schematic shipped in the jar and ignores the file. Actions 0
				// and 4 need the table's file to exist, and 4 asks load for the gzip form. Any
				// other code, such as 6, gets past the creative check and does nothing.
				Schematic schematic = message.action == 5 ? new Schematic().loanIDungeonFromJar(table.name)
						: table.getFile().isFile() ? table.load(message.action == 4) : null;
				if (schematic == null) {
					MMM.addMessage(player, "MMM.info.Bulid.missing", table.name);
				} else {
					table.pasteRegion(schematic);
					MMM.addMessage(player, "MMM.info.Bulid.import", table.name);
				}
			}
		} catch (IOException | RuntimeException e) {
			// Failed file access or a runtime failure while exporting or pasting becomes a chat
			// message naming the file, instead of leaving the handler.
			MMM.addMessage(player, "MMM.info.Bulid.error", table.name);
		}
		return null;
	}
}
