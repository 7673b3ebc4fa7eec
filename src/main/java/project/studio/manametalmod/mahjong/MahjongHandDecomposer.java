/*
 * Finds every way a complete hand can be read as groups. decompose first checks that the hand is
 * complete and counts the concealed tiles into one slot per tile type. When no melds are fixed, it
 * also adds the seven-pairs and thirteen-orphans forms. It then tries each possible pair and lets
 * collectMelds backtrack over the remaining counts. The counts array and the working group list
 * are changed in place and restored after each branch, so each recursion level sees them exactly
 * as its caller left them.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MahjongHandDecomposer {
    private MahjongHandDecomposer() {
    }

    public static List<MahjongHandPattern> decompose(List<MahjongTile> concealedTiles, List<MahjongMeld> fixedMelds) {
        // Null input, or a hand that fails the completeness check, yields an empty list rather
        // than an exception.
        if (concealedTiles == null || fixedMelds == null || !MahjongHandAnalyzer.isCompleteHand(concealedTiles, fixedMelds.size())) {
            return Collections.emptyList();
        }
        List<MahjongHandPattern> result = new ArrayList<MahjongHandPattern>();
        int[] counts = countTiles(concealedTiles);
        // Both special forms are only tried when no melds are fixed, and their patterns carry no
        // groups.
        if (fixedMelds.isEmpty() && isSevenPairs(counts)) result.add(new MahjongHandPattern(MahjongHandPattern.Type.SEVEN_PAIRS, Collections.<MahjongHandGroup> emptyList()));
        if (fixedMelds.isEmpty() && isThirteenOrphans(counts)) result.add(new MahjongHandPattern(MahjongHandPattern.Type.THIRTEEN_ORPHANS, Collections.<MahjongHandGroup> emptyList()));
        List<MahjongHandGroup> fixedGroups = convertFixedMelds(fixedMelds);
        // Each tile type with at least two copies is tried as the pair. The pair is taken out
        // before the search and put back after, so each later pair choice starts from the full
        // counts.
        for (int pair = 0; pair < counts.length; pair++) {
            if (counts[pair] < 2) continue;
            counts[pair] -= 2;
            List<MahjongHandGroup> concealedGroups = new ArrayList<MahjongHandGroup>();
            concealedGroups.add(new MahjongHandGroup(MahjongHandGroup.Type.PAIR, MahjongTileType.fromId(pair), false, false));
            // A standard hand here holds four melds besides the pair, so the concealed tiles must
            // supply whatever the fixed melds do not.
            collectMelds(counts, 4 - fixedMelds.size(), concealedGroups, fixedGroups, result);
            counts[pair] += 2;
        }
        return Collections.unmodifiableList(result);
    }

    private static void collectMelds(int[] counts, int needed, List<MahjongHandGroup> groups,
                                     List<MahjongHandGroup> fixedGroups, List<MahjongHandPattern> result) {
        // Once enough melds are found, any leftover tile makes this branch fail. Otherwise the
        // pattern lists the pair and the concealed melds first, then the fixed groups.
        if (needed == 0) {
            for (int i = 0; i < counts.length; i++) if (counts[i] != 0) return;
            List<MahjongHandGroup> complete = new ArrayList<MahjongHandGroup>(groups);
            complete.addAll(fixedGroups);
            result.add(new MahjongHandPattern(MahjongHandPattern.Type.STANDARD, complete));
            return;
        }
        // The lowest remaining tile can only start a triplet or a sequence, since nothing below it
        // is left to run a sequence through it, so only that tile needs trying.
        int first = -1;
        for (int i = 0; i < counts.length; i++) if (counts[i] > 0) { first = i; break; }
        if (first < 0) return;
        // For example, with three each of ranks 1, 2 and 3 of one suit left, this branch yields
        // three triplets. The sequence branch below yields three sequences starting at rank 1,
        // giving two STANDARD patterns.
        if (counts[first] >= 3) {
            counts[first] -= 3;
            groups.add(new MahjongHandGroup(MahjongHandGroup.Type.TRIPLET, MahjongTileType.fromId(first), false, false));
            collectMelds(counts, needed - 1, groups, fixedGroups, result);
            groups.remove(groups.size() - 1);
            counts[first] += 3;
        }
        MahjongTileType type = MahjongTileType.fromId(first);
        // Only a suited tile of rank 7 or lower may start a sequence, and the next two ids are
        // taken as its next two ranks. This matches the check in the group constructor.
        if (!type.isHonor() && type.getRank() <= 7 && counts[first + 1] > 0 && counts[first + 2] > 0) {
            counts[first]--; counts[first + 1]--; counts[first + 2]--;
            groups.add(new MahjongHandGroup(MahjongHandGroup.Type.SEQUENCE, type, false, false));
            collectMelds(counts, needed - 1, groups, fixedGroups, result);
            groups.remove(groups.size() - 1);
            counts[first]++; counts[first + 1]++; counts[first + 2]++;
        }
    }

    /**
     * Chi becomes a sequence, pon a triplet, and every kan kind a quad. Each group is marked fixed
     * and keeps its meld's open flag, so a closed kan stays closed.
     */
    private static List<MahjongHandGroup> convertFixedMelds(List<MahjongMeld> melds) {
        List<MahjongHandGroup> result = new ArrayList<MahjongHandGroup>(melds.size());
        for (int meldIndex = 0; meldIndex < melds.size(); meldIndex++) {
            MahjongMeld meld = melds.get(meldIndex);
            MahjongHandGroup.Type type = meld.getType() == MahjongMeld.Type.CHI ? MahjongHandGroup.Type.SEQUENCE
                    : meld.getType() == MahjongMeld.Type.PON ? MahjongHandGroup.Type.TRIPLET : MahjongHandGroup.Type.QUAD;
            // Chi tiles are stored in the order given, so the lowest id is searched for to name
            // the sequence by its first tile.
            MahjongTileType first = meld.getTiles().get(0).getType();
            if (type == MahjongHandGroup.Type.SEQUENCE) for (int tile = 1; tile < meld.getTiles().size(); tile++) {
                if (meld.getTiles().get(tile).getType().getId() < first.getId()) first = meld.getTiles().get(tile).getType();
            }
            result.add(new MahjongHandGroup(type, first, meld.isOpen(), true));
        }
        return result;
    }

    private static int[] countTiles(List<MahjongTile> tiles) {
        // One slot per tile type id; an id outside 0 to 33 throws.
        int[] counts = new int[34];
        for (int i = 0; i < tiles.size(); i++) counts[tiles.get(i).getType().getId()]++;
        return counts;
    }

    /**
     * Exactly seven types must hold two copies and every other type none, so four of one type is
     * not read as two pairs.
     */
    private static boolean isSevenPairs(int[] counts) {
        int pairs = 0;
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] == 2) pairs++;
            else if (counts[i] != 0) return false;
        }
        return pairs == 7;
    }

    /**
     * Every terminal or honor type must appear once, except exactly one that appears twice, and no
     * other type may appear.
     */
    private static boolean isThirteenOrphans(int[] counts) {
        int pairCount = 0;
        for (int i = 0; i < counts.length; i++) {
            boolean orphan = MahjongTileType.fromId(i).isTerminalOrHonor();
            if (orphan && counts[i] == 2) pairCount++;
            else if ((orphan && counts[i] != 1) || (!orphan && counts[i] != 0)) return false;
        }
        return pairCount == 1;
    }
}
