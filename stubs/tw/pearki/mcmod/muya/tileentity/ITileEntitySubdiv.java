package tw.pearki.mcmod.muya.tileentity;

/** Stand-in for Muya's sub-divided tile entity: a grid of cells, each whole or broken. */
public interface ITileEntitySubdiv {
    int[] GetSubdiv();

    boolean GetState(int index);

    void SetState(int index, boolean broken);
}
