package net.minecraft.world;

/** Stand-in for Minecraft's world types. */
public class WorldType {
    /** FLAT */
    public static final WorldType field_77138_c = new WorldType();

    private WorldType() {
    }
}
