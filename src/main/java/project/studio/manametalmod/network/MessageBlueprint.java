package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.blueprint.ItemBlueprint;
import project.studio.manametalmod.blueprint.Schematic;
import project.studio.manametalmod.blueprint.WorldFake;

/**
 * Client to server: build the held blueprint with its first cell at x, y, z, turned rotate
 * quarters as the projection shows it. The blueprint is used up once anything was built.
 */
public class MessageBlueprint implements IMessage, IMessageHandler<MessageBlueprint, IMessage> {
	/** 0: build. */
	private int action;
	private int rotate;
	private int x;
	private int y;
	private int z;

	public MessageBlueprint() {
	}

	public MessageBlueprint(int action, int rotate, int x, int y, int z) {
		this.action = action;
		this.rotate = rotate;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Same order as toBytes; action and rotate travel as signed bytes.
		action = buf.readByte();
		rotate = buf.readByte();
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeByte(action);
		buf.writeByte(rotate);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
	}

	@Override
	public IMessage onMessage(MessageBlueprint message, MessageContext ctx) {
		EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
		ItemStack held = player.func_71045_bC();
		// Only action 0 exists; the held blueprint names the schematic.
		if (message.action != 0 || held == null || !(held.func_77973_b() instanceof ItemBlueprint)) {
			return null;
		}
		String name = ((ItemBlueprint) held.func_77973_b()).getSchematicName(held);
		// The client shows a spot it looks at or one locked within 24 blocks; farther ones are refused.
		if (name == null || MMM.getBlockDistance(player.field_70165_t, player.field_70163_u, player.field_70161_v,
				message.x, message.y, message.z) >= 24) {
			return null;
		}
		// A fresh copy each time; if none is found, nothing is built and the blueprint is kept.
		Schematic schematic = new Schematic().loanIDungeonFromJar(name);
		if (schematic == null) {
			return null;
		}
		// The low two bits give 0 to 3 quarter turns: 5 turns once, and -1 turns three times.
		for (int turn = 0; turn < (message.rotate & 3); turn++) {
			schematic = rotate(schematic);
		}
		int placed = build(player, schematic, message.x, message.y, message.z);
		// A blueprint that placed nothing is kept, and creative players always keep it.
		if (placed > 0 && !MMM.isPlayerCreativeMode(player)) {
			MMM.removePlayerCurrentItem(player);
		}
		// The count is reported even when it is 0.
		MMM.addMessage(player, "MMM.info.Blueprint.build", placed);
		return null;
	}

	/** A quarter turn of the cells, then of each block's facing, as the projection turns. */
	private static Schematic rotate(Schematic schematic) {
		// The cells turn first; then each block turns its own facing about the vertical axis,
		// through a fake world over the turned cells.
		Schematic rotated = schematic.rotateIdungeon();
		WorldFake fake = new WorldFake(rotated);
		for (int sy = 0; sy < rotated.height; sy++) {
			for (int sz = 0; sz < rotated.length; sz++) {
				for (int sx = 0; sx < rotated.width; sx++) {
					fake.func_147439_a(sx, sy, sz).rotateBlock(fake, sx, sy, sz, ForgeDirection.UP);
				}
			}
		}
		return rotated;
	}

	/** Sets each block of the schematic where the world gives way and the player may build. */
	private static int build(EntityPlayerMP player, Schematic schematic, int x, int y, int z) {
		World world = player.field_70170_p;
		int placed = 0;
		for (int sy = 0; sy < schematic.height; sy++) {
			for (int sz = 0; sz < schematic.length; sz++) {
				for (int sx = 0; sx < schematic.width; sx++) {
					int cell = schematic.index(sx, sy, sz);
					Block block = schematic.getBlock(cell);
					int bx = x + sx;
					int by = y + sy;
					int bz = z + sz;
					// Air cells are skipped, and a block is set only where the spot can be
					// replaced and the player may edit it; flag 3 updates neighbours and clients.
					if (block != Blocks.field_150350_a && MMM.isReplaceBlock(world, bx, by, bz)
							&& player.func_82247_a(bx, by, bz, 1, null)) {
						world.func_147465_d(bx, by, bz, block, schematic.data[cell], 3);
						placed++;
					}
				}
			}
		}
		return placed;
	}
}
