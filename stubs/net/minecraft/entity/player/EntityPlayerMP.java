package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.world.WorldServer;

/** Stand-in for Minecraft's server-side player. */
public class EntityPlayerMP extends EntityPlayer {
    /** mcServer */
    public final MinecraftServer field_71133_b;
    /** playerNetServerHandler */
    public NetHandlerPlayServer field_71135_a;
    /** theItemInWorldManager */
    public final ItemInWorldManager field_71134_c = new ItemInWorldManager();

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile) {
        super(world, profile);
        this.field_71133_b = server;
        this.field_71135_a = new NetHandlerPlayServer(this);
    }

    /** getServerForPlayer */
    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }
}
