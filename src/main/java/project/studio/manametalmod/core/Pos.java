package project.studio.manametalmod.core;

import net.minecraft.util.MovingObjectPosition;

/** A block position. */
public class Pos {
    public int X;
    public int Y;
    public int Z;

    public Pos() {
    }

    public Pos(int x, int y, int z) {
        X = x;
        Y = y;
        Z = z;
    }

    /** The block a ray trace hit. */
    public Pos(MovingObjectPosition hit) {
        this(hit.field_72311_b, hit.field_72312_c, hit.field_72309_d);
    }

    public Pos copy() {
        return new Pos(X, Y, Z);
    }
}
