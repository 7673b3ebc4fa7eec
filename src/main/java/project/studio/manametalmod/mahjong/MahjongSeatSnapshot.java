/*
 * Immutable view of one seat for display: player name, points, hidden tile count, concealed tiles
 * as ints, the drawn tile, melds, discards and the riichi flag. The constructor checks its
 * arguments and copies the array and both lists. After that, the getters return the lists as
 * unmodifiable views and the array as a fresh copy.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MahjongSeatSnapshot {
    private final String playerName;
    private final int points;
    private final int hiddenTileCount;
    private final boolean hasDrawnTile;
    private final int[] concealedTiles;
    private final int drawnTile;
    private final List<MahjongMeldSnapshot> melds;
    private final List<MahjongDiscardSnapshot> discards;
    private final boolean riichi;

    public MahjongSeatSnapshot(String playerName, int points, int hiddenTileCount,
                               boolean hasDrawnTile, int[] concealedTiles, int drawnTile,
                               List<MahjongMeldSnapshot> melds, List<MahjongDiscardSnapshot> discards,
                               boolean riichi) {
        // Null references are rejected, hiddenTileCount must be 0 to 14, and drawnTile must be -1
        // or more. Points are not checked, so negative scores are accepted, and hasDrawnTile is
        // not compared with drawnTile.
        if (playerName == null || concealedTiles == null || melds == null || discards == null
                || hiddenTileCount < 0 || hiddenTileCount > 14 || drawnTile < -1) {
            throw new IllegalArgumentException("Invalid mahjong seat snapshot");
        }
        this.playerName = playerName;
        this.points = points;
        this.hiddenTileCount = hiddenTileCount;
        this.hasDrawnTile = hasDrawnTile;
        // Cloning here, and again in getConcealedTiles, stops both the caller and later readers
        // from changing the stored tiles.
        this.concealedTiles = concealedTiles.clone();
        this.drawnTile = drawnTile;
        this.melds = Collections.unmodifiableList(new ArrayList<MahjongMeldSnapshot>(melds));
        this.discards = Collections.unmodifiableList(new ArrayList<MahjongDiscardSnapshot>(discards));
        this.riichi = riichi;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getPoints() {
        return points;
    }

    public int getHiddenTileCount() {
        return hiddenTileCount;
    }

    public boolean hasDrawnTile() {
        return hasDrawnTile;
    }

    /**
     * Each call allocates a new copy, so hold on to the result rather than calling this again in a
     * loop.
     */
    public int[] getConcealedTiles() {
        return concealedTiles.clone();
    }

    public int getDrawnTile() {
        return drawnTile;
    }

    public List<MahjongMeldSnapshot> getMelds() {
        return melds;
    }

    public List<MahjongDiscardSnapshot> getDiscards() {
        return discards;
    }

    public boolean isRiichi() {
        return riichi;
    }
}
