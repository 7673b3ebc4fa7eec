package net.minecraft.util;

/** Stand-in for Minecraft's block coordinates. */
public class ChunkCoordinates {
    /** posX, posY, posZ */
    public int field_71574_a;
    public int field_71572_b;
    public int field_71573_c;

    /**
     * Minecraft defines equals and hashCode here; this stub does not, so equal coordinates are
     * unequal keys.
     */
    public ChunkCoordinates(int x, int y, int z) {
        field_71574_a = x;
        field_71572_b = y;
        field_71573_c = z;
    }
}
