package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** Stand-in for Minecraft's client-side player. */
public class EntityClientPlayerMP extends EntityPlayer {
    public EntityClientPlayerMP(Minecraft minecraft, World world, GameProfile profile) {
        super(world, profile);
    }
}
