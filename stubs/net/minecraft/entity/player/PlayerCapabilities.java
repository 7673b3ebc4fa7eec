package net.minecraft.entity.player;

/** Stand-in for Minecraft's player abilities. */
public class PlayerCapabilities {
    /** isFlying, allowFlying, isCreativeMode, allowEdit */
    public boolean field_75100_b;
    public boolean field_75101_c;
    public boolean field_75098_d;
    public boolean field_75099_e = true;
}
