package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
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

    /** The client's copies of the entities it is sent, by entity id. */
    private final Map<Integer, Entity> tracked = new HashMap<Integer, Entity>();
    /** What the world last wrote of its chunks. */
    private NBTTagCompound savedLevel;

    /** tick: the world, then the entity tracker's updates to the client */
    @Override
    public void func_72835_b() {
        super.func_72835_b();
        updateTrackedEntities();
    }

    /**
     * The entity tracker: each registered entity within its tracking range of the client's player
     * is spawned in the client's world (same id, position and watched data; the player starts
     * tracking it), then moved and updated each tick, and removed when it dies or leaves the
     * range. The client's copies then run their own tick.
     */
    public void updateTrackedEntities() {
        World client = clientMirror();
        EntityPlayerMP viewer = client == null ? null : server.func_71203_ab().byId(Minecraft.func_71410_x().field_71439_g.func_110124_au());
        Map<Integer, Entity> seen = new HashMap<Integer, Entity>();
        for (Object value : new ArrayList<Object>(field_72996_f)) {
            Entity entity = (Entity) value;
            EntityRegistry.EntityRegistration registration = EntityRegistry.instance().lookupModSpawn(entity.getClass(), false);
            if (viewer == null || entity.field_70128_L || registration == null || viewer.field_70170_p != this
                || Math.abs(entity.field_70165_t - viewer.field_70165_t) > registration.getTrackingRange()
                || Math.abs(entity.field_70161_v - viewer.field_70161_v) > registration.getTrackingRange()) continue;
            Entity copy = tracked.get(entity.func_145782_y());
            if (copy == null || copy.field_70170_p != client || copy.field_70128_L) {
                copy = EntityList.func_75620_a(EntityList.func_75621_b(entity), client);
                copy.field_145783_c = entity.func_145782_y();
                copy.func_70096_w().func_75687_a(entity.func_70096_w().func_75685_c());
                copy.func_70080_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, entity.field_70125_A);
                client.func_72838_d(copy);
                tracked.put(entity.func_145782_y(), copy);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(viewer, entity));
            } else {
                copy.func_70096_w().func_75687_a(entity.func_70096_w().func_75685_c());
                copy.func_70056_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, entity.field_70125_A, 3);
            }
            seen.put(entity.func_145782_y(), copy);
        }
        for (Iterator<Entity> copies = tracked.values().iterator(); copies.hasNext();) {
            Entity copy = copies.next();
            if (seen.containsKey(copy.func_145782_y())) continue;
            copy.field_70170_p.func_72900_e(copy);
            copies.remove();
        }
        for (Entity copy : seen.values()) {
            if (!copy.field_70128_L) copy.func_70071_h_();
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
}
