/*
 * Builds the list of reactions one seat may make to another seat's discard, and reports whether a
 * list offers anything besides passing. Ron comes first when the hand plus the discard is
 * complete, then every open kan, pon and chi that fits, with PASS always last. Each reaction's
 * indexes point into the player's concealed tiles as they stand at the time of the call.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Finds the reactions available to one seat for a discarded tile. */
public final class MahjongReactionResolver {
    private MahjongReactionResolver() {}

    public static List<MahjongReaction> getAvailableReactions(
            MahjongPlayerState player, MahjongTile discard,
            int discarderSeat, MahjongWall wall) {
        // A missing player or tile, an out-of-range discarder or the discarder's own seat gets an
        // empty list, not even PASS.
        if (player == null || discard == null
                || discarderSeat < 0 || discarderSeat >= MahjongRules.PLAYER_COUNT
                || player.getSeat() == discarderSeat) {
            return Collections.emptyList();
        }
        List<MahjongReaction> result = new ArrayList<MahjongReaction>();
        List<MahjongTile> hand = player.getConcealedTiles();
        List<MahjongTile> candidate =
                new ArrayList<MahjongTile>(hand);
        candidate.add(discard);
        // Ron is offered purely on hand shape, from the concealed tiles plus the discard and the
        // number of melds already declared.
        boolean canCompleteClosedHand = MahjongHandAnalyzer.isCompleteHand(
                candidate, player.getMelds().size());
        if (canCompleteClosedHand) {
            result.add(MahjongReaction.ron());
        }

        // Indexes come back in ascending order, so every combination built from them is already
        // sorted.
        int[] matching = findMatchingIndexes(hand, discard.getType());
        // An open kan needs no riichi, three matching tiles, a wall with fewer than four kans and
        // at least one live tile left. Each choice of three matching indexes becomes its own
        // option, so exactly three matches give one option.
        if (!player.isRiichi() && matching.length >= 3
                && wall != null && wall.getKanCount() < 4
                && wall.getRemainingLiveTiles() > 0) {
            for (int a = 0; a < matching.length - 2; a++) {
                for (int b = a + 1; b < matching.length - 1; b++) {
                    for (int c = b + 1; c < matching.length; c++) {
                        result.add(MahjongReaction.openKan(
                                matching[a], matching[b], matching[c]));
                    }
                }
            }
        }
        // Each pair of matching tiles becomes a separate pon option, so three matches give the
        // pairs (0,1), (0,2) and (1,2).
        if (!player.isRiichi() && matching.length >= 2) {
            for (int a = 0; a < matching.length - 1; a++) {
                for (int b = a + 1; b < matching.length; b++) {
                    result.add(MahjongReaction.pon(
                            matching[a], matching[b]));
                }
            }
        }

        // Only the seat right after the discarder may chi; with four players a discard from seat 3
        // can be taken only by seat 0.
        boolean kamiCanChi = !player.isRiichi()
                && (discarderSeat + 1) % MahjongRules.PLAYER_COUNT
                == player.getSeat();
        if (kamiCanChi && !discard.getType().isHonor()) {
            // Every pair of concealed tiles is tried, so the same sequence can appear more than
            // once when the hand holds duplicate tile types.
            for (int first = 0; first < hand.size() - 1; first++) {
                for (int second = first + 1; second < hand.size(); second++) {
                    if (formsSequence(hand.get(first), hand.get(second), discard)) {
                        result.add(MahjongReaction.chi(first, second));
                    }
                }
            }
        }
        result.add(MahjongReaction.pass());
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns false for null, an empty list or a list holding only PASS.
     */
    public static boolean hasClaimAction(List<MahjongReaction> reactions) {
        if (reactions == null) return false;
        for (int i = 0; i < reactions.size(); i++) {
            if (reactions.get(i).getAction() != MahjongActionType.PASS) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts first so the result array can be exactly the right size, then fills it on a second
     * pass.
     */
    private static int[] findMatchingIndexes(List<MahjongTile> hand,
            MahjongTileType type) {
        int count = 0;
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).getType() == type) {
                count++;
            }
        }
        int[] result = new int[count];
        int write = 0;
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).getType() == type) {
                result[write++] = i;
            }
        }
        return result;
    }

    /**
     * The three tiles must share a non-honor suit and have three different ranks spanning exactly
     * two. For example 3 and 5 with a discarded 4 give min 3 and max 5, so they qualify, while 3,
     * 3, 5 fail the distinct-rank test.
     */
    private static boolean formsSequence(MahjongTile first,
            MahjongTile second, MahjongTile discard) {
        MahjongTileType a = first.getType();
        MahjongTileType b = second.getType();
        MahjongTileType c = discard.getType();
        if (a.isHonor() || b.isHonor() || c.isHonor()
                || a.getSuit() != b.getSuit()
                || a.getSuit() != c.getSuit()) {
            return false;
        }
        int min = Math.min(a.getRank(),
                Math.min(b.getRank(), c.getRank()));
        int max = Math.max(a.getRank(),
                Math.max(b.getRank(), c.getRank()));
        return max - min == 2 && a.getRank() != b.getRank()
                && a.getRank() != c.getRank()
                && b.getRank() != c.getRank();
    }
}
