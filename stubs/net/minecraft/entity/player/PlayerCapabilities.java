package net.minecraft.entity.player;

/** Stand-in for Minecraft's player abilities. */
public class PlayerCapabilities {
    /** isCreativeMode */
    public boolean field_75098_d;
}
