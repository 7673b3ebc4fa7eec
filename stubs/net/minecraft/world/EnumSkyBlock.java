package net.minecraft.world;

/** Stand-in for Minecraft's two kinds of light, with the level each has where nothing changed it. */
public enum EnumSkyBlock {
    Sky(15), Block(0);

    /** defaultLightValue */
    public final int field_77198_c;

    EnumSkyBlock(int value) {
        field_77198_c = value;
    }
}
