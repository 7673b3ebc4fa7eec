package net.minecraft.world;

/** Stand-in for Minecraft's world provider: here it only names the dimension. */
public class WorldProvider {
    /** dimensionId */
    public int field_76574_g;
}
