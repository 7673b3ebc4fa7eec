package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/** Stand-in for Minecraft's server play handler: it names the player a message came from. */
public class NetHandlerPlayServer {
    /** playerEntity */
    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }

    /** sendPacket: a tile entity's description reaches the tile in the client's world when the client plays this player */
    public void func_147359_a(Packet packet) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Packets other than tile descriptions are dropped; Minecraft's handler sends every packet
        // to its client.
        if (!(packet instanceof S35PacketUpdateTileEntity) || field_147369_b.clientPlayer() == null || minecraft.field_71441_e == null) return;
        S35PacketUpdateTileEntity update = (S35PacketUpdateTileEntity) packet;
        TileEntity tile = minecraft.field_71441_e.func_147438_o(update.func_148856_c(), update.func_148855_d(), update.func_148854_e());
        if (tile != null) tile.onDataPacket(null, update);
    }
}
