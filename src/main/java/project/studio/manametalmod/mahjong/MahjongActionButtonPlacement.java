/*
 * Holds one clickable action button: the option it triggers, a quarter-turn rotation, a variant
 * index and count, the option's tiles, and an offset from the block. getWorldBounds turns that
 * offset into a thin box in world coordinates, swapping width and depth for odd rotations.
 */
package project.studio.manametalmod.mahjong;

import net.minecraft.util.AxisAlignedBB;

public final class MahjongActionButtonPlacement {
    public static final double WIDTH = 0.72D;
    public static final double DEPTH = 0.30D;
    public static final double THICKNESS = 0.055D;

    private final MahjongActionOption option;
    private final int rotation;
    private final int variant;
    private final int variantCount;
    private final int[] optionTiles;
    private final double x;
    private final double y;
    private final double z;

    MahjongActionButtonPlacement(MahjongActionOption option, int rotation, int variant, int variantCount,
                                 int[] optionTiles, double x, double y, double z) {
        this.option = option;
        // Masking keeps only quarter-turns 0 to 3, so 5 becomes 1 and -1 becomes 3.
        this.rotation = rotation & 3;
        this.variant = variant;
        this.variantCount = variantCount;
        // Cloning keeps later changes by the caller out of this placement, and a null array
        // becomes empty so getOptionTileCount returns 0.
        this.optionTiles = optionTiles != null ? optionTiles.clone() : new int[0];
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AxisAlignedBB getWorldBounds(int blockX, int blockY, int blockZ) {
        // Odd rotations lie turned a quarter, so the 0.72 width runs along Z instead: rotation 1
        // gives halfX 0.15 and halfZ 0.36.
        double halfX = (rotation & 1) == 0 ? WIDTH / 2.0D : DEPTH / 2.0D;
        double halfZ = (rotation & 1) == 0 ? DEPTH / 2.0D : WIDTH / 2.0D;
        // x and z count from the block's centre and y from its bottom face, and the box is 0.055
        // thick, centred on y.
        double centerX = blockX + 0.5D + x;
        double centerY = blockY + y;
        double centerZ = blockZ + 0.5D + z;
        return AxisAlignedBB.func_72330_a(
                centerX - halfX, centerY - THICKNESS / 2.0D, centerZ - halfZ,
                centerX + halfX, centerY + THICKNESS / 2.0D, centerZ + halfZ);
    }

    public MahjongActionOption getOption() {
        return option;
    }

    public int getRotation() {
        return rotation;
    }

    public int getVariant() {
        return variant;
    }

    public int getVariantCount() {
        return variantCount;
    }

    public int getOptionTileCount() {
        return optionTiles.length;
    }

    /**
     * There is no bounds check, so an index outside 0 to count minus 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getOptionTile(int index) {
        return optionTiles[index];
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
