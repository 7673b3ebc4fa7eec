package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;

/** Stand-in for Forge's fake player: a server player no one plays, for machines acting as a player. */
public class FakePlayer extends EntityPlayerMP {
    /**
     * Forge's is also invulnerable; not here.
     */
    public FakePlayer(WorldServer world, GameProfile name) {
        super(world.func_73046_m(), world, name);
    }

    /** Nobody reads a fake player's chat. */
    @Override
    public void func_145747_a(IChatComponent message) {
    }
}
