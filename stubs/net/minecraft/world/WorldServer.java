package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;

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
        sendDescription(client, x, y, z);
    }

    /** The tile entity here, if the client's world has it too, sends that one its description packet. */
    private void sendDescription(World client, int x, int y, int z) {
        TileEntity tile = func_147438_o(x, y, z);
        TileEntity clientTile = client.func_147438_o(x, y, z);
        Packet packet = tile != null && clientTile != null ? tile.func_145844_m() : null;
        // Minecraft gives the client tile its packet with the client's NetworkManager. Here
        // onDataPacket gets null, so it must not use that argument.
        if (packet instanceof S35PacketUpdateTileEntity) clientTile.onDataPacket(null, (S35PacketUpdateTileEntity) packet);
    }

    /** A joining client gets each tile entity's description with the blocks, as with the chunks it loads. */
    @Override
    public void copyBlocksTo(World other) {
        super.copyBlocksTo(other);
        for (Object tile : field_147482_g) sendDescription(other, ((TileEntity) tile).field_145851_c, ((TileEntity) tile).field_145848_d, ((TileEntity) tile).field_145849_e);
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
        // Minecraft sends the status only to players tracking the entity. Here the client's copy
        // gets it even when not yet tracked.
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
        if (client != null) {
            for (List<Integer> pos : changedThisTick) sendDescription(client, pos.get(0), pos.get(1), pos.get(2));
        }
        changedThisTick.clear();
        updateTrackedEntities();
    }

    /** theChunkProviderServer */
    public final ChunkProviderServer field_73059_b = new ChunkProviderServer(this);

    /** The client's copies of the entities its player tracks, by entity id. */
    private final Map<Integer, Entity> tracked = new HashMap<Integer, Entity>();
    /** What the world last wrote of its chunks. */
    private NBTTagCompound savedLevel;

    /**
     * The entity tracker, after each tick: the client's copy of each entity (made as the entity
     * spawned, or now for a registered one the client had not seen) takes the entity's watched
     * data and position; the first time, the client's player starts tracking the entity. Copies of
     * entities that are gone leave the client's world.
     */
    public void updateTrackedEntities() {
        World client = clientMirror();
        EntityPlayerMP viewer = client == null ? null : server.func_71203_ab().byId(Minecraft.func_71410_x().field_71439_g.func_110124_au());
        Map<Integer, Entity> seen = new HashMap<Integer, Entity>();
        for (Object value : viewer == null || viewer.field_70170_p != this ? new ArrayList<Object>() : new ArrayList<Object>(field_72996_f)) {
            Entity entity = (Entity) value;
            if (entity instanceof EntityPlayer || entity.field_70128_L) continue;
            Entity copy = client.func_73045_a(entity.func_145782_y());
            if (copy == null && EntityRegistry.isRegistered(entity.getClass())) client.func_72838_d(copy = EntityRegistry.copyForClient(entity, client));
            if (copy == null) continue;
            copy.func_70096_w().func_75687_a(entity.func_70096_w().func_75685_c());
            if (tracked.put(entity.func_145782_y(), copy) == null) {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(viewer, entity));
            } else {
                copy.func_70056_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, entity.field_70125_A, 3);
            }
            seen.put(entity.func_145782_y(), copy);
        }
        for (Iterator<Entity> copies = tracked.values().iterator(); copies.hasNext();) {
            Entity copy = copies.next();
            if (seen.containsKey(copy.func_145782_y())) continue;
            if (copy.field_70170_p == client) client.func_72900_e(copy);
            copies.remove();
        }
    }

    /** Saves the world as the server does: the save event, then its saved data and its chunks. */
    public void save() {
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(this));
        perWorldStorage.func_75744_a();
        savedLevel = new NBTTagCompound();
        writeLevel(savedLevel);
    }

    /** A world of the same dimension that loads what this one last saved, as after a restart. */
    public WorldServer reopen() {
        for (Entity copy : tracked.values()) copy.field_70170_p.func_72900_e(copy);
        tracked.clear();
        WorldServer world = new WorldServer(server, field_73011_w.field_76574_g);
        world.perWorldStorage = perWorldStorage.reopen();
        if (savedLevel != null) world.readLevel(savedLevel);
        world.savedLevel = savedLevel;
        return world;
    }

    /** createChunkProvider: the server's */
    @Override
    protected IChunkProvider func_72970_h() {
        return field_73059_b;
    }
}
