package net.minecraft.world;

/** Stand-in for Minecraft's world types, by name. */
public class WorldType {
    /** DEFAULT, FLAT */
    public static final WorldType field_77137_b = new WorldType("default");
    public static final WorldType field_77138_c = new WorldType("flat");
    private final String name;

    private WorldType(String name) {
        this.name = name;
    }
}
