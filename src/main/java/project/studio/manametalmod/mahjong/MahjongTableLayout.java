/*
 * Turns a game snapshot into an immutable list of tile placements and action button placements in
 * table-local space, where x and z are offsets from the table block's centre and y is height.
 * create walks the four seats, laying each seat's melds, concealed tiles and drawn tile in one row
 * and its discards in a grid. Both are computed in seat 0's orientation and then turned by the
 * seat's quarter turns through rotate. Dora indicators sit centred on the middle of the table.
 * Buttons come from the viewer's available actions, deduplicated and arranged in rows of four in
 * front of the viewer. shouldHighlightMatchingTile compares two of these placements for hover
 * highlighting.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Computes fixed three-dimensional tile and action button positions in the table block's rotated local space. */
public final class MahjongTableLayout {
    public static final double TABLE_MIN = -2.5D;
    public static final double TABLE_MAX = 2.5D;
    public static final double TABLE_TOP = 0.9D;

    public static final double TILE_SCALE = 0.7D;
    public static final double TILE_WIDTH = 0.175D;
    public static final double TILE_HEIGHT = 0.2288461538461538D;
    public static final double TILE_DEPTH = 0.0525D;

    private static final double HAND_Z = 2.12D;
    private static final double TILE_GAP = 0.012D;
    private static final double GROUP_GAP = 0.065D;
    private static final double DRAWN_GAP = 0.11D;
    /**
     * Encoded plain white tile drawn wherever the snapshot gives no tile value: concealed slots
     * beyond the visible array, and a drawn tile whose value is negative.
     */
    private static final int HIDDEN_TILE = MahjongTile.normal(MahjongTileType.WHITE).encode();
    /**
     * Shared result for a null snapshot; it has no tiles and, through the one-list constructor, no
     * buttons.
     */
    private static final MahjongTableLayout EMPTY = new MahjongTableLayout(Collections.<MahjongTilePlacement>emptyList());

    /**
     * Both lists are wrapped unmodifiable, so callers of the getters cannot change a built layout.
     */
    private final List<MahjongTilePlacement> tiles;
    private final List<MahjongActionButtonPlacement> buttons;

    private MahjongTableLayout(List<MahjongTilePlacement> tiles) {
        this.tiles = Collections.unmodifiableList(tiles);
        buttons = Collections.emptyList();
    }

    private MahjongTableLayout(List<MahjongTilePlacement> tiles, List<MahjongActionButtonPlacement> buttons) {
        this.tiles = Collections.unmodifiableList(tiles);
        this.buttons = Collections.unmodifiableList(buttons);
    }

    /**
     * Expects the snapshot to hold four seats. Hands are revealed only in ROUND_ENDED. Riichi
     * highlights are computed only for the viewer's seat; every other seat gets an all-false array
     * of the same length, 15.
     */
    public static MahjongTableLayout create(MahjongGameSnapshot snapshot) {
        if (snapshot == null) return EMPTY;

        List<MahjongTilePlacement> result = new ArrayList<MahjongTilePlacement>(128);
        boolean revealHands = snapshot.getPhase() == MahjongGameCore.Phase.ROUND_ENDED;
        for (int seat = 0; seat < 4; seat++) {
            MahjongSeatSnapshot state = snapshot.getSeats().get(seat);
            addHand(result, seat, state, seat == snapshot.getViewerSeat() ? getRiichiCandidates(snapshot) : new boolean[15], revealHands);
            addDiscards(result, seat, state);
        }

        int[] dora = snapshot.getDoraIndicators();
        // Centres the dora row on x = 0 with a 0.187 step. For three indicators, start is -0.187,
        // giving x = -0.187, 0 and 0.187.
        double start = -((dora.length - 1) * 0.187D) * 0.5D;
        for (int i = 0; i < dora.length; i++) {
            // Dora use seat -1 and rotation 0, so they are not turned toward any player.
            result.add(new MahjongTilePlacement(
                    MahjongTilePlacement.Kind.DORA, -1, i, dora[i], 0, true, false, false,
                    start + i * 0.187D, 0.93225D, 0.0D,
                    TILE_WIDTH, TILE_HEIGHT, TILE_DEPTH));
        }
        return new MahjongTableLayout(result, createButtons(snapshot));
    }

    /**
     * Marks the hand slots the viewer may discard to declare riichi. Each RIICHI option with
     * exactly one hand index flags that index, and indexes of 15 or more are dropped. An index
     * equal to the concealed count means the drawn tile, matching addHand's numbering.
     */
    private static boolean[] getRiichiCandidates(MahjongGameSnapshot snapshot) {
        boolean[] result = new boolean[15];
        for (int i = 0; i < snapshot.getAvailableActions().size(); i++) {
            MahjongActionOption option = snapshot.getAvailableActions().get(i);
            int[] indexes = option.getHandIndexes();
            if (option.getAction() == MahjongActionType.RIICHI && indexes.length == 1 && indexes[0] < result.length) {
                result[indexes[0]] = true;
            }
        }
        return result;
    }

    /**
     * Builds the viewer's buttons. DISCARD options get no button, and only the first RIICHI option
     * is kept, since the per-tile riichi choices appear as candidates on the hand. Options equal
     * to an earlier kept one are dropped.
     */
    private static List<MahjongActionButtonPlacement> createButtons(MahjongGameSnapshot snapshot) {
        List<MahjongActionOption> source = snapshot.getAvailableActions();
        List<MahjongActionOption> options = new ArrayList<MahjongActionOption>();
        boolean hasRiichi = false;
        for (int i = 0; i < source.size(); i++) {
            MahjongActionOption option = source.get(i);
            if (option.getAction() == MahjongActionType.DISCARD) continue;
            if (option.getAction() == MahjongActionType.RIICHI) {
                if (hasRiichi) continue;
                hasRiichi = true;
            }
            if (!containsEquivalentOption(snapshot, options, option)) options.add(option);
        }

        List<MahjongActionButtonPlacement> result = new ArrayList<MahjongActionButtonPlacement>(options.size());
        int seat = snapshot.getViewerSeat();
        // A negative viewer seat yields an empty list.
        if (seat < 0) return result;

        for (int i = 0; i < options.size(); i++) {
            MahjongActionOption option = options.get(i);
            // variant is the option's 1-based position among kept options of the same action, and
            // variantCount is their total. For example, the second of three options of one action
            // gets 2 of 3.
            int variantCount = countAction(options, option.getAction());
            int variant = countActionBefore(options, i, option.getAction()) + 1;
            // Buttons fill rows of four; each row is centred on its own count, and later rows move
            // 0.40 toward the table centre. With six options, row 0 has x = -1.2, -0.4, 0.4, 1.2
            // at z = 1.76, and row 1 has x = -0.4, 0.4 at z = 1.36, before rotation to the
            // viewer's seat.
            int row = i / 4;
            int column = i % 4;
            int rowCount = Math.min(4, options.size() - row * 4);
            double canonicalX = (column - (rowCount - 1) * 0.5D) * 0.7999999999999999D;
            double canonicalZ = 1.76D - row * 0.40D;
            double[] center = rotate(canonicalX, canonicalZ, seat);
            result.add(new MahjongActionButtonPlacement(option, seat, variant, variantCount,
                    resolveOptionTiles(snapshot, option), center[0], 1.24D, center[1]));
        }
        return result;
    }

    /**
     * Two options count as equal when action and meld index match and their resolved tiles form
     * the same multiset. Sorting the fresh arrays from resolveOptionTiles makes hand index order
     * irrelevant, so picking identical tiles from different hand slots yields one button.
     */
    private static boolean containsEquivalentOption(MahjongGameSnapshot snapshot,
            List<MahjongActionOption> options, MahjongActionOption candidate) {
        int[] candidateTiles = resolveOptionTiles(snapshot, candidate);
        Arrays.sort(candidateTiles);
        for (int i = 0; i < options.size(); i++) {
            MahjongActionOption existing = options.get(i);
            if (existing.getAction() != candidate.getAction() || existing.getMeldIndex() != candidate.getMeldIndex()) continue;
            int[] existingTiles = resolveOptionTiles(snapshot, existing);
            Arrays.sort(existingTiles);
            if (Arrays.equals(existingTiles, candidateTiles)) return true;
        }
        return false;
    }

    /**
     * Maps the option's hand indexes to the viewer's encoded tiles. An index below the concealed
     * length reads that tile, an index equal to it reads the drawn tile, and larger indexes give
     * -1; with 13 concealed tiles, index 13 is the drawn tile. RIICHI options and a negative
     * viewer seat give an empty array.
     */
    private static int[] resolveOptionTiles(MahjongGameSnapshot snapshot, MahjongActionOption option) {
        if (option.getAction() == MahjongActionType.RIICHI || snapshot.getViewerSeat() < 0) return new int[0];
        int[] indexes = option.getHandIndexes();
        int[] concealed = snapshot.getSeats().get(snapshot.getViewerSeat()).getConcealedTiles();
        int drawn = snapshot.getSeats().get(snapshot.getViewerSeat()).getDrawnTile();
        int[] result = new int[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            int index = indexes[i];
            result[i] = index < concealed.length ? concealed[index] : index == concealed.length ? drawn : -1;
        }
        return result;
    }

    private static int countAction(List<MahjongActionOption> options, MahjongActionType action) {
        int count = 0;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getAction() == action) count++;
        }
        return count;
    }

    /**
     * Counts matches only in positions 0 to end - 1.
     */
    private static int countActionBefore(List<MahjongActionOption> options, int end, MahjongActionType action) {
        int count = 0;
        for (int i = 0; i < end; i++) {
            if (options.get(i).getAction() == action) count++;
        }
        return count;
    }

    /**
     * Lays one seat's row left to right in canonical space: melds, then concealed tiles, then the
     * drawn tile. Hand indexes run 0 to concealedCount - 1, with the drawn tile at concealedCount.
     * Meld tiles use meldIndex * 4 + position, so each meld owns its own block of four indexes.
     */
    private static void addHand(List<MahjongTilePlacement> result, int seat, MahjongSeatSnapshot state,
            boolean[] riichiCandidates, boolean revealHand) {
        List<MahjongMeldSnapshot> melds = state.getMelds();
        int meldTileCount = 0;
        for (int i = 0; i < melds.size(); i++) meldTileCount += melds.get(i).getTiles().length;

        // An empty concealed array falls back to getHiddenTileCount, minus one when a drawn tile
        // exists. For example, 14 hidden with a drawn tile gives 13 placeholder slots. A negative
        // result is clamped to 0.
        int[] visible = state.getConcealedTiles();
        int concealedCount = visible.length > 0 ? visible.length
                : state.getHiddenTileCount() - (state.hasDrawnTile() ? 1 : 0);
        if (concealedCount < 0) concealedCount = 0;
        int totalTiles = meldTileCount + concealedCount + (state.hasDrawnTile() ? 1 : 0);
        // A seat with nothing to show adds no placements.
        if (totalTiles == 0) return;

        // Each meld followed by more tiles, and the step from concealed tiles to the drawn tile,
        // is a boundary wider than TILE_GAP.
        int specialBoundaries = 0;
        for (int i = 0; i < melds.size(); i++) {
            if (i + 1 < melds.size() || concealedCount > 0 || state.hasDrawnTile()) specialBoundaries++;
        }
        if (state.hasDrawnTile() && concealedCount > 0) specialBoundaries++;

        // The width equals the cursor's total travel below, so the row is centred on x = 0. A
        // GROUP_GAP exceeds TILE_GAP by 0.053, and DRAWN_GAP exceeds it by 0.053 + 0.045. For 13
        // concealed tiles, a drawn tile and no melds: 14 * 0.175 + 13 * 0.012 + 0.053 + 0.045 =
        // 2.704, so the cursor starts at -1.352.
        double totalWidth = totalTiles * TILE_WIDTH + Math.max(0, totalTiles - 1) * TILE_GAP
                + specialBoundaries * 0.053000000000000005D;
        if (state.hasDrawnTile() && concealedCount > 0) totalWidth += 0.045D;
        double cursor = -totalWidth * 0.5D;

        for (int meldIndex = 0; meldIndex < melds.size(); meldIndex++) {
            int[] tiles = melds.get(meldIndex).getTiles();
            for (int i = 0; i < tiles.length; i++) {
                // Meld tiles always lie flat, whatever the round phase.
                addFlatHandTile(result, MahjongTilePlacement.Kind.MELD, seat, meldIndex * 4 + i,
                        tiles[i], false, cursor + TILE_WIDTH * 0.5D);
                cursor += TILE_WIDTH;
                if (i + 1 < tiles.length) cursor += TILE_GAP;
            }
            // GROUP_GAP is added only when something follows the meld, mirroring the boundary
            // count above. Changing one without the other shifts the row off centre.
            if (meldIndex + 1 < melds.size() || concealedCount > 0 || state.hasDrawnTile()) cursor += GROUP_GAP;
        }

        for (int i = 0; i < concealedCount; i++) {
            int tile = i < visible.length ? visible[i] : HIDDEN_TILE;
            // revealHand becomes addHandTile's flat argument, so concealed tiles lie flat once the
            // round has ended and stand otherwise.
            addHandTile(result, MahjongTilePlacement.Kind.HAND, seat, i, tile,
                    i < riichiCandidates.length && riichiCandidates[i], cursor + TILE_WIDTH * 0.5D, revealHand);
            cursor += TILE_WIDTH;
            if (i + 1 < concealedCount) cursor += TILE_GAP;
        }

        if (state.hasDrawnTile()) {
            // There is no DRAWN_GAP when the concealed count is zero; a preceding meld has already
            // added GROUP_GAP.
            if (concealedCount > 0) cursor += DRAWN_GAP;
            // A negative drawn value is shown as HIDDEN_TILE.
            int drawnTile = state.getDrawnTile() >= 0 ? state.getDrawnTile() : HIDDEN_TILE;
            addHandTile(result, MahjongTilePlacement.Kind.HAND, seat, concealedCount, drawnTile,
                    concealedCount < riichiCandidates.length && riichiCandidates[concealedCount],
                    cursor + TILE_WIDTH * 0.5D, revealHand);
        }
    }

    private static void addHandTile(List<MahjongTilePlacement> result, MahjongTilePlacement.Kind kind,
            int seat, int index, int tile, boolean riichiCandidate, double canonicalX, boolean flat) {
        if (flat) addFlatHandTile(result, kind, seat, index, tile, riichiCandidate, canonicalX);
        else addStanding(result, kind, seat, index, tile, riichiCandidate, canonicalX);
    }

    private static void addFlatHandTile(List<MahjongTilePlacement> result, MahjongTilePlacement.Kind kind,
            int seat, int index, int tile, boolean riichiCandidate, double canonicalX) {
        // Hand tiles use the seat as rotation, so getWorldBounds swaps the footprint for seats 1
        // and 3.
        double[] center = rotate(canonicalX, HAND_Z, seat);
        result.add(new MahjongTilePlacement(kind, seat, index, tile, seat, true, false, riichiCandidate,
                center[0], 0.93025D, center[1], TILE_WIDTH, TILE_HEIGHT, TILE_DEPTH));
    }

    private static void addStanding(List<MahjongTilePlacement> result, MahjongTilePlacement.Kind kind,
            int seat, int index, int tile, boolean riichiCandidate, double canonicalX) {
        // Standing tiles pass flat false, so their bounds are tall rather than thick, with a
        // higher centre y.
        double[] center = rotate(canonicalX, HAND_Z, seat);
        result.add(new MahjongTilePlacement(kind, seat, index, tile, seat, false, false, riichiCandidate,
                center[0], 1.0144230769230769D, center[1], TILE_WIDTH, TILE_HEIGHT, TILE_DEPTH));
    }

    /**
     * Discards fill a six-wide grid in front of the seat, with rows moving toward the table
     * centre. Called discards are skipped and free their grid slot, but placements keep the
     * original discard index. Column c lands at x = (c - 2.5) * 0.21, from -0.525 to 0.525.
     */
    private static void addDiscards(List<MahjongTilePlacement> result, int seat, MahjongSeatSnapshot state) {
        List<MahjongDiscardSnapshot> discards = state.getDiscards();
        int visibleIndex = 0;
        for (int index = 0; index < discards.size(); index++) {
            MahjongDiscardSnapshot discard = discards.get(index);
            if (discard.isCalled()) continue;
            int column = visibleIndex % 6;
            int row = visibleIndex / 6;
            double canonicalX = (column - 2.5D) * 0.21D;
            double canonicalZ = 1.28D - row * 0.2488461538461538D;
            double[] center = rotate(canonicalX, canonicalZ, seat);
            // A riichi discard turns one extra quarter, so it lies sideways in its row.
            int rotation = seat + (discard.isRiichi() ? 1 : 0);
            result.add(new MahjongTilePlacement(MahjongTilePlacement.Kind.DISCARD, seat, index,
                    discard.getTile(), rotation, true, discard.isRiichi(), false,
                    center[0], 0.93025D, center[1], TILE_WIDTH, TILE_HEIGHT, TILE_DEPTH));
            visibleIndex++;
        }
    }

    /**
     * Turns seat-0 coordinates by quarter turns, and only the low two bits count, so 4 acts as 0.
     * Example: the hand line point (0, 2.12) maps to (2.12, 0) for seat 1, (0, -2.12) for seat 2
     * and (-2.12, 0) for seat 3.
     */
    private static double[] rotate(double x, double z, int rotation) {
        switch (rotation & 3) {
        case 1: return new double[] { z, -x };
        case 2: return new double[] { -x, -z };
        case 3: return new double[] { -z, x };
        default: return new double[] { x, z };
        }
    }

    public List<MahjongTilePlacement> getTiles() { return tiles; }

    public List<MahjongActionButtonPlacement> getButtons() { return buttons; }

    /**
     * Matches the hovered tile itself, or discards and melds of the same tile type ignoring the red flag;
     * other players' hand tiles match nothing until the round has ended.
     */
    static boolean shouldHighlightMatchingTile(MahjongGameSnapshot snapshot,
            MahjongTilePlacement hovered, MahjongTilePlacement candidate) {
        // A placement matches itself by kind, seat and index, even when the snapshot is null or
        // its tile is negative.
        if (hovered == null || candidate == null) return false;
        if (candidate.getKind() == hovered.getKind() && candidate.getSeat() == hovered.getSeat()
                && candidate.getIndex() == hovered.getIndex()) return true;
        if (snapshot == null || hovered.getTile() < 0 || candidate.getTile() < 0) return false;
        // Hovering another seat's hand before the round ends matches nothing, since those tiles
        // may be HIDDEN_TILE placeholders.
        if (hovered.getKind() == MahjongTilePlacement.Kind.HAND && hovered.getSeat() != snapshot.getViewerSeat()
                && snapshot.getPhase() != MahjongGameCore.Phase.ROUND_ENDED) return false;
        if (candidate.getKind() != MahjongTilePlacement.Kind.DISCARD
                && candidate.getKind() != MahjongTilePlacement.Kind.MELD) return false;
        // Masking with 0x3F keeps the type id and drops RED_FLAG, so a red five matches plain
        // fives. Only discards and melds are candidates, so other hand and dora tiles never light
        // up.
        return (hovered.getTile() & 0x3F) == (candidate.getTile() & 0x3F);
    }
}
