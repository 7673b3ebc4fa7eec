package project.studio.manametalmod.core;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/** A tile entity whose saved data is its description packet, applied as it arrives on the client. */
public class TileEntityUpdate extends TileEntity {

	/** Saves the change and sends the tile's data to the clients that show it. */
	public void update_data() {
		// This runs only on the server; on a client, or while the tile has no world, it does
		// nothing.
		if (field_145850_b == null || field_145850_b.field_72995_K) return;
		func_70296_d();
		field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
	}

	@Override
	public Packet func_145844_m() {
		NBTTagCompound tag = new NBTTagCompound();
		func_145841_b(tag);
		// The packet carries the whole save tag, so the client reads it just as it would load.
		return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, tag);
	}

	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
		func_145839_a(packet.func_148857_g());
	}

	/**
	 * Overridden to do nothing each tick.
	 */
	@Override
	public void func_145845_h() {
	}
}
