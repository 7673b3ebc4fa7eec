package net.minecraft.server.management;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Stand-in for Minecraft's profile cache: profiles by name, filled from the players who come
 * online. Minecraft asks Mojang for a name it hasn't seen; this server is offline, so such a name
 * has no profile.
 */
public class PlayerProfileCache {
    private final Map<String, GameProfile> byName = new HashMap<String, GameProfile>();
    private final ServerConfigurationManager players;

    public PlayerProfileCache(ServerConfigurationManager players) {
        this.players = players;
    }

    /** addEntry */
    public void func_152649_a(GameProfile profile) {
        byName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
    }

    /** getGameProfileForUsername */
    public GameProfile func_152655_a(String name) {
        GameProfile profile = byName.get(name.toLowerCase(Locale.ROOT));
        if (profile == null) {
            EntityPlayerMP player = players.func_152612_a(name);
            if (player != null) func_152649_a(profile = player.func_146103_bH());
        }
        return profile;
    }
}
