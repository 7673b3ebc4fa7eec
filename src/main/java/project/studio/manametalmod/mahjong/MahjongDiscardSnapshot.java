/*
 * Immutable copy of a discard with the tile held as its encoded int and the three flags fixed at
 * creation. fromDiscard takes a MahjongDiscard and encodes its tile through MahjongTile.
 */
package project.studio.manametalmod.mahjong;

public final class MahjongDiscardSnapshot {
    private final int tile;
    private final boolean drawnDiscard;
    private final boolean riichi;
    private final boolean called;

    public MahjongDiscardSnapshot(int tile, boolean drawnDiscard, boolean riichi, boolean called) {
        // The decoded result is unused; the call passes the code through MahjongTile.decode, so
        // whatever decode rejects is rejected here as well.
        MahjongTile.decode(tile);
        this.tile = tile;
        this.drawnDiscard = drawnDiscard;
        this.riichi = riichi;
        this.called = called;
    }

    static MahjongDiscardSnapshot fromDiscard(MahjongDiscard discard) {
        // Copies the called flag as it is at this moment; a later markCalled on the discard does
        // not change this snapshot.
        return new MahjongDiscardSnapshot(discard.getTile().encode(),
                discard.isDrawnDiscard(), discard.isRiichi(), discard.isCalled());
    }

    public int getTile() {
        return tile;
    }

    public boolean isDrawnDiscard() {
        return drawnDiscard;
    }

    public boolean isRiichi() {
        return riichi;
    }

    public boolean isCalled() {
        return called;
    }
}
