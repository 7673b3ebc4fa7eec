package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** Stand-in for Minecraft's client player base: the default skin. */
public abstract class AbstractClientPlayer extends EntityPlayer {
    /** locationStevePng */
    public static final ResourceLocation field_110314_b = new ResourceLocation("textures/entity/steve.png");

    /**
     * Unlike Minecraft, requests no skin for the profile.
     */
    public AbstractClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }
}
