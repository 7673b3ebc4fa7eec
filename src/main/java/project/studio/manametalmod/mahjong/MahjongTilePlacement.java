/*
 * Holds one tile's identity, its seat and index, orientation and centre, and turns them into a
 * world bounding box for ray tracing. x and z are offsets from the table block's centre, and y is
 * the height of the box centre. rotation counts quarter turns; flat tiles lie on their back, while
 * standing tiles are upright.
 */
package project.studio.manametalmod.mahjong;

import net.minecraft.util.AxisAlignedBB;

/** Immutable position and orientation for a rendered table tile. */
public final class MahjongTilePlacement {
    public enum Kind { HAND, MELD, DISCARD, DORA }

    private final Kind kind;
    private final int seat;
    private final int index;
    private final int tile;
    private final int rotation;
    private final boolean flat;
    private final boolean riichi;
    private final boolean riichiCandidate;
    private final double x;
    private final double y;
    private final double z;
    private final double width;
    private final double height;
    private final double depth;

    MahjongTilePlacement(Kind kind, int seat, int index, int tile, int rotation, boolean flat,
            boolean riichi, boolean riichiCandidate, double x, double y, double z,
            double width, double height, double depth) {
        this.kind = kind;
        this.seat = seat;
        this.index = index;
        this.tile = tile;
        // Masking keeps 0 to 3 even for seat + 1 on a riichi discard of seat 3, where 4 becomes 0.
        this.rotation = rotation & 3;
        this.flat = flat;
        this.riichi = riichi;
        this.riichiCandidate = riichiCandidate;
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    /**
     * Odd rotations swap the x and z extents. Flat tiles use width by height on the ground with
     * depth as thickness, while standing tiles use width by depth with height upward. Example: a
     * flat tile at rotation 1 spans 0.2288 along x and 0.175 along z, centred on tableX + 0.5 + x.
     */
    public AxisAlignedBB getWorldBounds(int tableX, int tableY, int tableZ) {
        double halfX;
        double halfZ;
        double halfY;
        if (flat) {
            halfX = (rotation & 1) == 0 ? width * 0.5D : height * 0.5D;
            halfZ = (rotation & 1) == 0 ? height * 0.5D : width * 0.5D;
            halfY = depth * 0.5D;
        } else {
            halfX = (rotation & 1) == 0 ? width * 0.5D : depth * 0.5D;
            halfZ = (rotation & 1) == 0 ? depth * 0.5D : width * 0.5D;
            halfY = height * 0.5D;
        }

        double worldX = tableX + 0.5D + x;
        double worldY = tableY + y;
        double worldZ = tableZ + 0.5D + z;
        return AxisAlignedBB.func_72330_a(worldX - halfX, worldY - halfY, worldZ - halfZ,
                worldX + halfX, worldY + halfY, worldZ + halfZ);
    }

    public Kind getKind() { return kind; }

    public int getSeat() { return seat; }

    public int getIndex() { return index; }

    public int getTile() { return tile; }

    public int getRotation() { return rotation; }

    public boolean isFlat() { return flat; }

    public boolean isRiichi() { return riichi; }

    public boolean isRiichiCandidate() { return riichiCandidate; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public double getWidth() { return width; }

    public double getHeight() { return height; }

    public double getDepth() { return depth; }
}
