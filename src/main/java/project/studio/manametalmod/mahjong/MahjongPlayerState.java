/*
 * Holds one seat's mahjong state for a round: concealed tiles, an optional drawn tile kept apart
 * from them, melds, discards, points and the riichi, ippatsu, furiten and rinshan flags. Hand
 * indexes run over getCompleteHandTiles, so index concealedTiles.size() means the drawn tile
 * whenever one is held. A turn is expected to go draw or drawRinshan, then discard or
 * removeHandTiles, each of which clears the drawn tile again. resetForRound clears the round state
 * but keeps seat, player id and points.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One player's hidden hand, exposed melds, discards, and riichi state. */
public final class MahjongPlayerState {
    private final int seat;
    private final String playerId;
    private final List<MahjongTile> concealedTiles = new ArrayList<MahjongTile>();
    private final List<MahjongMeld> melds = new ArrayList<MahjongMeld>();
    private final List<MahjongDiscard> discards = new ArrayList<MahjongDiscard>();

    /**
     * Carried across rounds because resetForRound leaves it alone; only declareRiichi and
     * addPoints change it.
     */
    private int points;
    /**
     * Null except between a draw and the following discard or removeHandTiles; draw refuses to run
     * while it is set.
     */
    private MahjongTile drawnTile;
    private boolean riichi;
    private boolean doubleRiichi;
    private boolean ippatsu;
    /**
     * Set by markPassedRon when not in riichi and cleared by the next draw, so it lasts only until
     * this player draws again.
     */
    private boolean temporaryFuriten;
    /**
     * Set by markPassedRon during riichi; only resetForRound clears it, so it lasts for the rest
     * of the round.
     */
    private boolean riichiFuriten;
    private boolean rinshanDraw;
    /**
     * The discard turn number on which riichi was declared, or -1 without riichi; onDiscard
     * compares later turns against it.
     */
    private int riichiTurn = -1;

    MahjongPlayerState(int seat, String playerId, int points) {
        this.seat = seat;
        this.playerId = playerId;
        this.points = points;
    }

    /**
     * Clears all per-round state except points, so riichi deposits paid earlier in the round stay
     * deducted.
     */
    void resetForRound() {
        concealedTiles.clear();
        melds.clear();
        discards.clear();
        drawnTile = null;
        riichi = false;
        doubleRiichi = false;
        ippatsu = false;
        temporaryFuriten = false;
        riichiFuriten = false;
        riichiTurn = -1;
        rinshanDraw = false;
    }

    void addDealtTile(MahjongTile tile) {
        concealedTiles.add(tile);
    }

    void sortConcealedTiles() {
        Collections.sort(concealedTiles);
    }

    void draw(MahjongTile tile) {
        draw(tile, false);
    }

    void drawRinshan(MahjongTile tile) {
        draw(tile, true);
    }

    /**
     * Throws on a null tile or when a drawn tile is already held, so two draws without a discard
     * in between fail. Drawing also clears temporary furiten.
     */
    private void draw(MahjongTile tile, boolean rinshan) {
        if (tile == null || drawnTile != null) {
            throw new IllegalStateException("Player cannot draw another tile");
        }
        drawnTile = tile;
        rinshanDraw = rinshan;
        temporaryFuriten = false;
    }

    /**
     * The hand index uses the complete-hand layout. With 13 concealed tiles and a drawn tile,
     * index 13 discards the drawn tile and leaves the concealed tiles as they are. Index 4 removes
     * concealed tile 4, moves the drawn tile into the hand and re-sorts it. Without a drawn tile,
     * as after a call, the last valid index is size - 1.
     */
    MahjongDiscard discard(int handIndex, boolean declaredRiichi) {
        int maximumIndex = drawnTile != null
                ? concealedTiles.size() : concealedTiles.size() - 1;
        if (handIndex < 0 || handIndex > maximumIndex) {
            throw new IllegalArgumentException("Invalid discard index");
        }

        // True only when a drawn tile exists and the index points one past the concealed tiles,
        // which is where getCompleteHandTiles puts the drawn tile.
        boolean discardedDrawnTile = drawnTile != null
                && handIndex == concealedTiles.size();
        MahjongTile discarded;
        if (discardedDrawnTile) {
            discarded = drawnTile;
        } else if (drawnTile == null) {
            discarded = concealedTiles.remove(handIndex);
        } else {
            discarded = concealedTiles.remove(handIndex);
            concealedTiles.add(drawnTile);
            sortConcealedTiles();
        }
        // Clearing the drawn tile and the rinshan flag here lets the next draw succeed.
        drawnTile = null;
        rinshanDraw = false;

        MahjongDiscard result = new MahjongDiscard(
                discarded, discardedDrawnTile, declaredRiichi);
        discards.add(result);
        return result;
    }

    /**
     * Previews the hand that discarding this index would leave, without changing any state. It
     * returns an empty list when no tile is drawn or the index is outside the complete hand.
     */
    List<MahjongTile> getTilesAfterDiscard(int handIndex) {
        List<MahjongTile> result = getCompleteHandTiles();
        if (drawnTile == null || handIndex < 0 || handIndex >= result.size()) {
            return Collections.emptyList();
        }
        result.remove(handIndex);
        return result;
    }

    /**
     * Takes tiles out of the complete hand, so the drawn tile can be one of them, and folds every
     * remaining tile, the drawn one included, back into a sorted concealed hand. All indexes are
     * checked on a copy before anything changes, so a bad or duplicate index throws and leaves the
     * state as it was.
     */
    List<MahjongTile> removeHandTiles(int[] handIndexes) {
        List<MahjongTile> hand = getCompleteHandTiles();
        if (handIndexes == null || handIndexes.length == 0) {
            throw new IllegalArgumentException(
                    "At least one hand tile is required");
        }
        int[] sorted = handIndexes.clone();
        java.util.Arrays.sort(sorted);
        List<MahjongTile> removed =
                new ArrayList<MahjongTile>(sorted.length);
        for (int i = 0; i < sorted.length; i++) {
            if (sorted[i] < 0 || sorted[i] >= hand.size()
                    || i > 0 && sorted[i] == sorted[i - 1]) {
                throw new IllegalArgumentException(
                        "Invalid hand tile indexes");
            }
            removed.add(hand.get(sorted[i]));
        }
        // Removing from the highest index down keeps the lower indexes pointing at the same tiles;
        // removing in ascending order would shift them.
        for (int i = sorted.length - 1; i >= 0; i--) {
            hand.remove(sorted[i]);
        }
        concealedTiles.clear();
        concealedTiles.addAll(hand);
        sortConcealedTiles();
        drawnTile = null;
        rinshanDraw = false;
        return removed;
    }

    /**
     * Works only on concealed tiles and leaves the drawn tile alone. Validation finishes before
     * any removal, so an invalid index throws without changing the hand. The returned tiles come
     * out in ascending index order.
     */
    List<MahjongTile> removeConcealedTiles(int[] tileIndexes) {
        if (tileIndexes == null || tileIndexes.length == 0) {
            throw new IllegalArgumentException(
                    "At least one concealed tile is required");
        }
        int[] sorted = tileIndexes.clone();
        java.util.Arrays.sort(sorted);
        List<MahjongTile> result =
                new ArrayList<MahjongTile>(sorted.length);
        for (int i = 0; i < sorted.length; i++) {
            if (sorted[i] < 0 || sorted[i] >= concealedTiles.size()
                    || i > 0 && sorted[i] == sorted[i - 1]) {
                throw new IllegalArgumentException(
                        "Invalid concealed tile indexes");
            }
            result.add(concealedTiles.get(sorted[i]));
        }
        for (int i = sorted.length - 1; i >= 0; i--) {
            concealedTiles.remove(sorted[i]);
        }
        return result;
    }

    void addMeld(MahjongMeld meld) {
        if (meld == null) {
            throw new IllegalArgumentException("Meld cannot be null");
        }
        melds.add(meld);
    }

    void replaceMeld(int meldIndex, MahjongMeld meld) {
        if (meld == null || meldIndex < 0 || meldIndex >= melds.size()) {
            throw new IllegalArgumentException("Invalid meld replacement");
        }
        melds.set(meldIndex, meld);
    }

    /**
     * Needs a player not already in riichi, at least 1000 points and no open meld, and takes the
     * 1000-point deposit. With 25000 points the balance becomes 24000.
     */
    void declareRiichi(int discardTurnNumber, boolean double_) {
        if (riichi || points < 1_000 || !isClosedHand()) {
            throw new IllegalStateException("Player cannot declare riichi");
        }
        points -= 1_000;
        riichi = true;
        doubleRiichi = double_;
        ippatsu = true;
        riichiTurn = discardTurnNumber;
    }

    void declareRiichi(int discardTurnNumber) {
        declareRiichi(discardTurnNumber, false);
    }

    /**
     * Ippatsu survives the riichi discard itself, whose turn number equals riichiTurn, and ends at
     * the first later turn number passed in.
     */
    void onDiscard(int discardTurnNumber) {
        if (riichi && discardTurnNumber > riichiTurn) {
            ippatsu = false;
        }
    }

    void cancelIppatsu() {
        ippatsu = false;
    }

    void addPoints(int amount) {
        points += amount;
    }

    /**
     * Declining a ron turns into permanent furiten under riichi and into temporary furiten
     * otherwise.
     */
    void markPassedRon() {
        if (riichi) {
            riichiFuriten = true;
        } else {
            temporaryFuriten = true;
        }
    }

    /**
     * Either flag makes the player furiten whatever the waits. Otherwise the player is furiten
     * only when one of the given wait types is among this player's own discards. A null or empty
     * wait list with both flags clear gives false.
     */
    public boolean isFuriten(List<MahjongTileType> waitTypes) {
        if (temporaryFuriten || riichiFuriten) {
            return true;
        }
        if (waitTypes == null || waitTypes.isEmpty()) {
            return false;
        }
        for (int i = 0; i < discards.size(); i++) {
            MahjongTileType discardedType = discards.get(i).getTile().getType();
            if (waitTypes.contains(discardedType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A hand counts as closed when none of its melds reports isOpen, so closed kans do not open it
     * and a hand with no melds is closed.
     */
    public boolean isClosedHand() {
        for (int i = 0; i < melds.size(); i++) {
            if (melds.get(i).isOpen()) {
                return false;
            }
        }
        return true;
    }

    public int getSeat() { return seat; }
    public String getPlayerId() { return playerId; }
    public int getPoints() { return points; }
    /**
     * Read-only views over the live lists, so callers see later changes but cannot make any
     * through them.
     */
    public List<MahjongTile> getConcealedTiles() {
        return Collections.unmodifiableList(concealedTiles);
    }
    public MahjongTile getDrawnTile() { return drawnTile; }
    public List<MahjongMeld> getMelds() {
        return Collections.unmodifiableList(melds);
    }
    public List<MahjongDiscard> getDiscards() {
        return Collections.unmodifiableList(discards);
    }
    public boolean isRiichi() { return riichi; }
    public boolean isDoubleRiichi() { return doubleRiichi; }
    public boolean isIppatsu() { return ippatsu; }
    public boolean isTemporaryFuriten() { return temporaryFuriten; }
    public boolean isRiichiFuriten() { return riichiFuriten; }
    public boolean isRinshanDraw() { return rinshanDraw; }

    /**
     * Returns a new list on each call, with the concealed tiles in their stored order and the
     * drawn tile last when there is one; this sets the index layout used by discard,
     * getTilesAfterDiscard and removeHandTiles.
     */
    public List<MahjongTile> getCompleteHandTiles() {
        List<MahjongTile> result =
                new ArrayList<MahjongTile>(concealedTiles);
        if (drawnTile != null) {
            result.add(drawnTile);
        }
        return result;
    }
}
