/*
 * Records one discarded tile with flags for whether it was the tile just drawn and whether it was
 * the riichi declaration. A called flag starts false, and package code can only set it.
 */
package project.studio.manametalmod.mahjong;

public final class MahjongDiscard {
    private final MahjongTile tile;
    private final boolean drawnDiscard;
    private final boolean riichi;
    private boolean called;

    public MahjongDiscard(MahjongTile tile, boolean drawnDiscard, boolean riichi) {
        // Rejects a null tile here, so getTile and fromDiscard's encode can rely on it.
        if (tile == null) throw new IllegalArgumentException("Discard tile cannot be null");
        this.tile = tile;
        this.drawnDiscard = drawnDiscard;
        this.riichi = riichi;
    }

    public MahjongTile getTile() {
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

    /**
     * One-way: no method clears it again.
     */
    void markCalled() {
        called = true;
    }
}
