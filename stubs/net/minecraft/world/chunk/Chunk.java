package net.minecraft.world.chunk;

import net.minecraft.world.World;

/** Stand-in for Minecraft's chunk: its column position and whether it changed since it was saved. */
public class Chunk {
    /** worldObj, xPosition, zPosition, isModified */
    public final World field_76637_e;
    public final int field_76635_g;
    public final int field_76647_h;
    public boolean field_76643_l;

    public Chunk(World world, int x, int z) {
        field_76637_e = world;
        field_76635_g = x;
        field_76647_h = z;
    }

    /** setChunkModified */
    public void func_76630_e() {
        field_76643_l = true;
    }
}
