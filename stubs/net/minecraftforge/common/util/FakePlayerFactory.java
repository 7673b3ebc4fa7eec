package net.minecraftforge.common.util;

import java.util.HashMap;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.WorldServer;

/** Stand-in for Forge's fake players, one kept per profile. */
public class FakePlayerFactory {
    private static final Map<GameProfile, FakePlayer> fakePlayers = new HashMap<GameProfile, FakePlayer>();

    public static FakePlayer get(WorldServer world, GameProfile profile) {
        FakePlayer player = fakePlayers.get(profile);
        if (player == null) fakePlayers.put(profile, player = new FakePlayer(world, profile));
        return player;
    }
}
