package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/** Stand-in for Minecraft's client-side player. */
public class EntityClientPlayerMP extends EntityPlayer {
    private final Minecraft minecraft;

    public EntityClientPlayerMP(Minecraft minecraft, World world, GameProfile profile) {
        super(world, profile);
        this.minecraft = minecraft;
        // yOffset: the client's player has its position at eye level, its box below it.
        field_70129_M = 1.62F;
    }

    /** getEyeHeight: above the position at eye level, the client's eyes are only its default height */
    @Override
    public float func_70047_e() {
        return getDefaultEyeHeight();
    }

    /** getPosition(partialTicks): Forge's player looks from its position raised by its eye height less the default */
    @Override
    public Vec3 func_70666_h(float partialTicks) {
        return Vec3.func_72443_a(field_70165_t, field_70163_u + (func_70047_e() - getDefaultEyeHeight()), field_70161_v);
    }

    /** closeScreen: closes the screen here and the container on the server */
    @Override
    public void func_71053_j() {
        super.func_71053_j();
        MinecraftServer server = MinecraftServer.func_71276_C();
        EntityPlayerMP player = server != null ? server.func_71203_ab().byId(func_110124_au()) : null;
        if (player != null) player.func_71053_j();
        minecraft.func_147108_a(null);
    }
}
