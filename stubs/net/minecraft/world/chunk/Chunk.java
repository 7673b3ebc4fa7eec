package net.minecraft.world.chunk;

import net.minecraft.world.World;

/** Stand-in for Minecraft's chunk: its column position. */
public class Chunk {
    /** worldObj, xPosition, zPosition */
    public final World field_76637_e;
    public final int field_76635_g;
    public final int field_76647_h;

    public Chunk(World world, int x, int z) {
        field_76637_e = world;
        field_76635_g = x;
        field_76647_h = z;
    }

    /** setChunkModified: the world saves as a whole here, not by chunk */
    public void func_76630_e() {
    }
}
