package net.minecraft.entity.player;

/** Stand-in for Minecraft's player abilities. */
public class PlayerCapabilities {
    /** disableDamage */
    public boolean field_75102_a;
    /** isCreativeMode */
    public boolean field_75098_d;
}
