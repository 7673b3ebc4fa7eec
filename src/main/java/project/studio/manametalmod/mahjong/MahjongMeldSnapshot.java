/*
 * Flattens a meld into plain values, storing each tile as the int its encode method returns.
 */
package project.studio.manametalmod.mahjong;

public final class MahjongMeldSnapshot {
    private final MahjongMeld.Type type;
    private final int[] tiles;
    private final int fromSeat;
    private final int calledTileIndex;

    public MahjongMeldSnapshot(MahjongMeld.Type type, int[] tiles, int fromSeat, int calledTileIndex) {
        // Only the tile array length is checked here; the seat and called index are stored as
        // given.
        if (type == null || tiles == null || tiles.length < 3 || tiles.length > 4) {
            throw new IllegalArgumentException("Invalid meld snapshot");
        }
        this.type = type;
        // The array is cloned on the way in and again in the getter, so a snapshot cannot be
        // changed through either array.
        this.tiles = tiles.clone();
        this.fromSeat = fromSeat;
        this.calledTileIndex = calledTileIndex;
    }

    static MahjongMeldSnapshot fromMeld(MahjongMeld meld) {
        int[] tiles = new int[meld.getTiles().size()];
        for (int i = 0; i < tiles.length; i++) tiles[i] = meld.getTiles().get(i).encode();
        return new MahjongMeldSnapshot(meld.getType(), tiles, meld.getFromSeat(), meld.getCalledTileIndex());
    }

    public MahjongMeld.Type getType() {
        return type;
    }

    public int[] getTiles() {
        return tiles.clone();
    }

    public int getFromSeat() {
        return fromSeat;
    }

    public int getCalledTileIndex() {
        return calledTileIndex;
    }
}
