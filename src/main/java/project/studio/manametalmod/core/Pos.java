package project.studio.manametalmod.core;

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
}
