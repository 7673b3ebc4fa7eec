package net.minecraft.server.management;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

/** Stand-in for Minecraft's list of online players. */
public class ServerConfigurationManager {
    private final MinecraftServer server;
    /** playerEntityList */
    public final List<EntityPlayerMP> field_72404_b = new ArrayList<EntityPlayerMP>();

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

    /** Logs an offline-mode player in at the overworld's origin, standing at y 64. */
    public EntityPlayerMP login(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(Charset.forName("UTF-8")));
        WorldServer world = server.func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, new GameProfile(id, name));
        player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        world.func_72838_d(player);
        field_72404_b.add(player);
        return player;
    }

    /** playerLoggedOut */
    public void func_72367_e(EntityPlayerMP player) {
        player.field_70170_p.func_72900_e(player);
        field_72404_b.remove(player);
    }
}
