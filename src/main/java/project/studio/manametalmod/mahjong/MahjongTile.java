/*
 * Represents a tile as a type plus a red flag and converts it to and from an int code of type id |
 * RED_FLAG. Instances are shared: the static block makes one plain tile for each of the 34 ids,
 * and a red one where the type can be red. of, normal and decode hand out these cached objects
 * instead of allocating.
 */
package project.studio.manametalmod.mahjong;

/** A Mahjong tile. A red five is a separate encoded variant of the plain five. */
public final class MahjongTile implements Comparable<MahjongTile> {
    /** Set this bit to represent a red five; the six low bits hold the tile type id. */
    public static final int RED_FLAG = 0x40;

    private static final MahjongTile[] NORMAL_TILES = new MahjongTile[34];
    private static final MahjongTile[] RED_TILES = new MahjongTile[34];

    static {
        // RED_TILES slots stay null for types that cannot be red. of rejects red for exactly those
        // types, so it never returns one of those nulls.
        for (int i = 0; i < NORMAL_TILES.length; i++) {
            MahjongTileType type = MahjongTileType.fromId(i);
            NORMAL_TILES[i] = new MahjongTile(type, false);
            if (type.canBeRed()) {
                RED_TILES[i] = new MahjongTile(type, true);
            }
        }
    }

    private final MahjongTileType type;
    private final boolean red;

    private MahjongTile(MahjongTileType type, boolean red) {
        this.type = type;
        this.red = red;
    }

    public static MahjongTile of(MahjongTileType type, boolean red) {
        if (type == null) {
            throw new IllegalArgumentException("Mahjong tile type cannot be null");
        }
        if (red && !type.canBeRed()) {
            throw new IllegalArgumentException("Only suited five tiles can be red");
        }
        return red ? RED_TILES[type.getId()] : NORMAL_TILES[type.getId()];
    }

    public static MahjongTile normal(MahjongTileType type) {
        return of(type, false);
    }

    /** Decodes a tile using the type id in its low six bits and an optional red-five bit. */
    public static MahjongTile decode(int encoded) {
        // Any bit above 0x7F is rejected. For example, 0x45 decodes to type id 5 with the red
        // flag, and throws if that type cannot be red.
        if ((encoded & ~0x7F) != 0) {
            throw new IllegalArgumentException("Invalid encoded mahjong tile: " + encoded);
        }
        MahjongTileType type = MahjongTileType.fromId(encoded & 0x3F);
        return of(type, (encoded & RED_FLAG) != 0);
    }

    public MahjongTileType getType() {
        return type;
    }

    public boolean isRed() {
        return red;
    }

    public int encode() {
        return type.getId() | (red ? RED_FLAG : 0);
    }

    @Override
    public int compareTo(MahjongTile other) {
        // Orders by type id, then plain before red for the same type.
        int typeOrder = type.getId() - other.type.getId();
        return typeOrder != 0 ? typeOrder : (red ? 1 : 0) - (other.red ? 1 : 0);
    }

    @Override
    public int hashCode() {
        // Equal tiles share type and red flag, so they share the code too.
        return encode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MahjongTile)) return false;
        MahjongTile other = (MahjongTile) obj;
        return type == other.type && red == other.red;
    }

    @Override
    public String toString() {
        return (red ? "RED_" : "") + type.name();
    }
}
