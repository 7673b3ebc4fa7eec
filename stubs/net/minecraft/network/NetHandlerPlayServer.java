package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** Stand-in for Minecraft's server play handler: it names the player a message came from. */
public class NetHandlerPlayServer {
    /** playerEntity */
    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }
}
