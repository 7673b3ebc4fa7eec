package net.minecraft.world;

import java.util.Random;

/** Stand-in for Minecraft's world. */
public abstract class World {
    /** isRemote */
    public final boolean field_72995_K;
    /** rand */
    public Random field_73012_v = new Random();
    /** provider */
    public final WorldProvider field_73011_w = new WorldProvider();

    protected World(int dimension, boolean remote) {
        this.field_72995_K = remote;
        this.field_73011_w.field_76574_g = dimension;
    }

    /** tick */
    public void func_72835_b() {
    }
}
