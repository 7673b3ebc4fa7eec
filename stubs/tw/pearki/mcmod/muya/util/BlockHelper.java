package tw.pearki.mcmod.muya.util;

import net.minecraft.util.AxisAlignedBB;

/** Stand-in for Muya's block helper. */
public class BlockHelper {
    /**
     * The box, in block units, of cell {@code index} of an sx by sy by sz grid. Cells are numbered x
     * first, then z, then y.
     */
    public static AxisAlignedBB GetSubdivBox(int index, int sx, int sy, int sz) {
        int x = index % sx;
        int z = index / sx % sz;
        int y = index / (sx * sz);
        return AxisAlignedBB.func_72330_a((double) x / sx, (double) y / sy, (double) z / sz,
            (double) (x + 1) / sx, (double) (y + 1) / sy, (double) (z + 1) / sz);
    }
}
