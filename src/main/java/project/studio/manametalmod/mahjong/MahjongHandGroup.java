/*
 * Holds one immutable group of a decomposed hand: its kind, the tile that names it, whether it is
 * open, and whether it came from a fixed meld.
 */
package project.studio.manametalmod.mahjong;

public final class MahjongHandGroup {
    public enum Type { SEQUENCE, TRIPLET, QUAD, PAIR }

    private final Type type;
    private final MahjongTileType firstTile;
    private final boolean open;
    private final boolean fixed;

    public MahjongHandGroup(Type type, MahjongTileType firstTile, boolean open, boolean fixed) {
        // A sequence must start on a suited tile of rank 7 or lower, so that all three of its
        // tiles exist.
        if (type == null || firstTile == null || (type == Type.SEQUENCE && (firstTile.isHonor() || firstTile.getRank() > 7))) {
            throw new IllegalArgumentException("Invalid mahjong hand group");
        }
        this.type = type;
        this.firstTile = firstTile;
        this.open = open;
        this.fixed = fixed;
    }

    public Type getType() {
        return type;
    }

    public MahjongTileType getFirstTile() {
        return firstTile;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isFixed() {
        return fixed;
    }

    /**
     * A sequence matches the three ids from its first tile upward in the same suit, so one
     * starting at rank 3 contains ranks 3, 4 and 5. Other kinds match only their own tile type.
     */
    public boolean contains(MahjongTileType tile) {
        if (tile == null || tile.getSuit() != firstTile.getSuit()) return false;
        if (type == Type.SEQUENCE) return tile.getId() >= firstTile.getId() && tile.getId() <= firstTile.getId() + 2;
        return tile == firstTile;
    }
}
