package net.minecraft.server.management;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;

/** Stand-in for Minecraft's list of online players. */
public class ServerConfigurationManager {
    private final MinecraftServer server;
    /** playerEntityList */
    public final List<EntityPlayerMP> field_72404_b = new ArrayList<EntityPlayerMP>();
    /** Each player's data as it was saved at its logout, by id. */
    private final Map<UUID, NBTTagCompound> playerData = new HashMap<UUID, NBTTagCompound>();

    public ServerConfigurationManager(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayerByUsername */
    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP player : field_72404_b) {
            if (player.func_70005_c_().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    /** The online player with this id, or null. */
    public EntityPlayerMP byId(UUID id) {
        for (EntityPlayerMP player : field_72404_b) {
            if (player.func_110124_au().equals(id)) return player;
        }
        return null;
    }

    /**
     * Logs an offline-mode player in: with the data saved at its last logout, else at the
     * overworld's origin, standing at y 64. A client still playing it follows; then
     * PlayerLoggedInEvent.
     */
    public EntityPlayerMP login(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(Charset.forName("UTF-8")));
        NBTTagCompound saved = playerData.get(id);
        WorldServer world = server.func_71218_a(saved != null ? saved.func_74762_e("Dimension") : 0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, new GameProfile(id, name));
        player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        if (saved != null) player.func_70020_e(saved);
        world.func_72838_d(player);
        field_72404_b.add(player);
        if (player.clientPlayer() != null) Minecraft.func_71410_x().join(player);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** playerLoggedOut: PlayerLoggedOutEvent, then the player's data is kept for its next login and it leaves its world. */
    public void func_72367_e(EntityPlayerMP player) {
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
        NBTTagCompound tag = new NBTTagCompound();
        player.func_70109_d(tag);
        // Kept in memory only; Minecraft writes it to the world's player data files.
        playerData.put(player.func_110124_au(), tag);
        player.field_70170_p.func_72900_e(player);
        field_72404_b.remove(player);
    }

    /**
     * respawnPlayer: a new player at the dimension's spawn, standing at y 64, takes the old one's
     * place, with its data through Forge's Clone event; a client playing it follows; then
     * PlayerRespawnEvent.
     */
    public EntityPlayerMP func_72368_a(EntityPlayerMP old, int dimension, boolean conqueredEnd) {
        WorldServer world = server.func_71218_a(dimension);
        old.field_70170_p.func_72900_e(old);
        field_72404_b.remove(old);
        EntityPlayerMP player = new EntityPlayerMP(server, world, old.func_146103_bH());
        // conqueredEnd is ignored; Minecraft passes it to clonePlayer, which decides whether
        // inventory and experience are kept.
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.Clone(player, old));
        player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        world.func_72838_d(player);
        field_72404_b.add(player);
        if (old.clientPlayer() != null) Minecraft.func_71410_x().join(player);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    /** Forge's transferPlayerToDimension: into the other world, placed by the teleporter; a client playing it follows; then PlayerChangedDimensionEvent. */
    public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
        WorldServer target = server.func_71218_a(dimension);
        if (target == null || target == player.field_70170_p) return;
        player.field_70170_p.func_72900_e(player);
        player.field_70128_L = false;
        target.func_72838_d(player);
        teleporter.func_77185_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z);
        if (player.clientPlayer() != null) Minecraft.func_71410_x().join(player);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    private final java.util.Set<UUID> ops = new java.util.HashSet<UUID>();

    /** func_152605_a: makes the player an operator */
    public void func_152605_a(GameProfile profile) {
        ops.add(profile.getId());
    }

    /** func_152596_g: whether the player is an operator */
    public boolean func_152596_g(GameProfile profile) {
        return ops.contains(profile.getId());
    }
}
