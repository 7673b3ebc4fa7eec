package project.studio.manametalmod.core;

import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/**
 * A tile entity whose description packet carries its saved NBT: the client reads it back, which
 * vanilla does by itself only for skulls.
 */
public class TileEntityUpdate extends TileEntity {
	@Override
	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
		func_145839_a(packet.func_148857_g());
	}
}
