package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Mojang's session service. */
public interface MinecraftSessionService {
    /** The profile with its properties (the skin) filled in, signed when asked. */
    GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure);
}
