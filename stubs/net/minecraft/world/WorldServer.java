package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.gen.ChunkProviderServer;

/**
 * Stand-in for Minecraft's server world. When the client has a world of the same dimension, each
 * changed block is sent to it, with the tile entity's description packet, as the server would.
 */
public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, int dimension) {
        super(dimension, false);
        this.server = server;
    }

    /** func_73046_m: the server this world belongs to */
    public MinecraftServer func_73046_m() {
        return server;
    }

    /** The client's world when it shows this dimension, else null. */
    public World clientMirror() {
        Minecraft minecraft = Minecraft.func_71410_x();
        World client = minecraft != null ? minecraft.field_71441_e : null;
        return client != null && client.field_73011_w.field_76574_g == field_73011_w.field_76574_g ? client : null;
    }

    @Override
    protected void onBlockChanged(int x, int y, int z) {
        World client = clientMirror();
        if (client == null) return;
        Block block = func_147439_a(x, y, z);
        int meta = func_72805_g(x, y, z);
        if (client.func_147439_a(x, y, z) != block) client.func_147465_d(x, y, z, block, meta, 3);
        else if (client.func_72805_g(x, y, z) != meta) client.func_72921_c(x, y, z, meta, 3);
        TileEntity tile = func_147438_o(x, y, z);
        TileEntity clientTile = client.func_147438_o(x, y, z);
        if (tile != null && clientTile != null) {
            Packet packet = tile.func_145844_m();
            if (packet instanceof S35PacketUpdateTileEntity) {
                clientTile.onDataPacket(null, (S35PacketUpdateTileEntity) packet);
            }
        }
    }

    /** theChunkProviderServer */
    public final ChunkProviderServer field_73059_b = new ChunkProviderServer(this);
}
