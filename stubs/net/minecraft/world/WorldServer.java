package net.minecraft.world;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.gen.ChunkProviderServer;

import cpw.mods.fml.common.registry.EntityRegistry;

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
        changedThisTick.add(Arrays.asList(x, y, z));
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

    /**
     * spawnEntityInWorld: a client showing this dimension gets its own copy of the entity, with the
     * same id, motion and spawn data, when the entity can be built from a world alone (a registered
     * mod entity always can).
     */
    @Override
    public boolean func_72838_d(Entity entity) {
        boolean spawned = super.func_72838_d(entity);
        World client = clientMirror();
        if (client != null && !(entity instanceof EntityPlayer) && client.func_73045_a(entity.func_145782_y()) == null) {
            try {
                client.func_72838_d(EntityRegistry.copyForClient(entity, client));
            } catch (IllegalStateException e) {
                if (EntityRegistry.isRegistered(entity.getClass())) throw e;
                // the client can't build this entity, so it doesn't see it
            }
        }
        return spawned;
    }

    /** The client's copy of the entity hears the status. */
    @Override
    public void func_72960_a(Entity entity, byte status) {
        World client = clientMirror();
        Entity copy = client != null ? client.func_73045_a(entity.func_145782_y()) : null;
        if (copy != null) copy.func_70103_a(status);
    }

    /** Positions changed since the last tick's end. */
    private final Set<List<Integer>> changedThisTick = new LinkedHashSet<List<Integer>>();

    /**
     * The tick; at its end each changed tile entity sends its description again, as Minecraft sends
     * the changes of a tick together, so the client sees what the tile got after its block was set.
     */
    @Override
    public void func_72835_b() {
        super.func_72835_b();
        World client = clientMirror();
        for (List<Integer> pos : changedThisTick) {
            TileEntity tile = func_147438_o(pos.get(0), pos.get(1), pos.get(2));
            TileEntity clientTile = client != null ? client.func_147438_o(pos.get(0), pos.get(1), pos.get(2)) : null;
            Packet packet = tile != null && clientTile != null ? tile.func_145844_m() : null;
            if (packet instanceof S35PacketUpdateTileEntity) clientTile.onDataPacket(null, (S35PacketUpdateTileEntity) packet);
        }
        changedThisTick.clear();
    }

    /** theChunkProviderServer */
    public final ChunkProviderServer field_73059_b = new ChunkProviderServer(this);
}
