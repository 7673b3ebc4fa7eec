package net.minecraft.entity.player;

/** Stand-in for Minecraft's player abilities. */
public class PlayerCapabilities {
    /** isFlying */
    public boolean field_75100_b;
    /** isCreativeMode */
    public boolean field_75098_d;
    /** allowEdit */
    public boolean field_75099_e = true;
}
