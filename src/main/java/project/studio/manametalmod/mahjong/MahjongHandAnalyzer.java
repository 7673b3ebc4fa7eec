/*
 * Decides whether a list of tiles forms a winning hand, and which tile types would complete a hand
 * that is one tile short. Tiles are first turned into a per-type count array. A standard hand is
 * found by trying each possible pair and then recursively removing triplets and runs from the
 * lowest remaining type. Seven pairs and thirteen orphans are checked only when no melds are
 * fixed. getWinningTypes reuses isCompleteHand by adding one tile of each type in turn.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MahjongHandAnalyzer
{
    /**
     * The thirteen type ids that isThirteenOrphans needs exactly one of each, with exactly one of
     * them doubled.
     */
    private static final int[] ORPHAN_IDS = new int[]{0, 8, 9, 17, 18, 26, 27, 28, 29, 30, 31, 32, 33};

    private MahjongHandAnalyzer() {}

    public static boolean isCompleteHand(List<MahjongTile> tiles, int fixedMeldCount)
    {
        if (tiles == null || fixedMeldCount < 0 || fixedMeldCount > 4)
        {
            return false;
        }
        // Each missing meld needs three tiles, plus two for the pair. That gives 14 tiles with no
        // fixed melds, 11 with one, and 2 with four.
        int requiredTiles = (4 - fixedMeldCount) * 3 + 2;
        if (tiles.size() != requiredTiles)
        {
            return false;
        }
        int[] counts = countTiles(tiles);
        if (counts == null)
        {
            return false;
        }
        // Seven pairs and thirteen orphans are accepted only with no fixed melds.
        if (fixedMeldCount == 0 && (isSevenPairs(counts) || isThirteenOrphans(counts)))
        {
            return true;
        }
        // Tries every type with at least two copies as the pair. Counts are restored after each
        // try, so the next candidate starts from the full hand.
        for (int pair = 0; pair < counts.length; pair++)
        {
            if (counts[pair] >= 2)
            {
                counts[pair] -= 2;
                if (canFormMelds(counts, 4 - fixedMeldCount))
                {
                    counts[pair] += 2;
                    return true;
                }
                counts[pair] += 2;
            }
        }
        return false;
    }

    public static boolean isTenpai(List<MahjongTile> tiles, int fixedMeldCount)
    {
        return !getWinningTypes(tiles, fixedMeldCount).isEmpty();
    }

    /**
     * Accepts one tile fewer than a complete hand, for example 13 tiles with no fixed melds. Types
     * already held four times are skipped, since a fifth copy cannot exist.
     */
    public static List<MahjongTileType> getWinningTypes(List<MahjongTile> tiles, int fixedMeldCount)
    {
        if (tiles == null || fixedMeldCount < 0 || fixedMeldCount > 4 ||
            tiles.size() != (4 - fixedMeldCount) * 3 + 1)
        {
            return Collections.emptyList();
        }
        int[] counts = countTiles(tiles);
        if (counts == null)
        {
            return Collections.emptyList();
        }
        List<MahjongTileType> result = new ArrayList<MahjongTileType>();
        MahjongTileType[] types = MahjongTileType.values();
        for (int i = 0; i < types.length; i++)
        {
            if (counts[i] < 4)
            {
                List<MahjongTile> candidate = new ArrayList<MahjongTile>(tiles);
                candidate.add(MahjongTile.normal(types[i]));
                if (isCompleteHand(candidate, fixedMeldCount))
                {
                    result.add(types[i]);
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    private static int[] countTiles(List<MahjongTile> tiles)
    {
        int[] counts = new int[MahjongTileType.values().length];
        for (int i = 0; i < tiles.size(); i++)
        {
            MahjongTile tile = tiles.get(i);
            // Returns null on a null tile or on a fifth copy of any type, so callers treat such
            // hands as invalid.
            if (tile == null || ++counts[tile.getType().getId()] > 4)
            {
                return null;
            }
        }
        return counts;
    }

    /**
     * Every nonzero count must be exactly 2, so four of one type does not count as two pairs.
     */
    private static boolean isSevenPairs(int[] counts)
    {
        int pairs = 0;
        for (int i = 0; i < counts.length; i++)
        {
            if (counts[i] == 2)
            {
                pairs++;
            }
            else if (counts[i] != 0)
            {
                return false;
            }
        }
        return pairs == 7;
    }

    /**
     * Needs every listed id present once or twice, exactly one of them twice, and no other tiles.
     */
    private static boolean isThirteenOrphans(int[] counts)
    {
        boolean pair = false;
        for (int i = 0; i < counts.length; i++)
        {
            boolean orphan = isOrphanId(i);
            if (!orphan && counts[i] != 0)
            {
                return false;
            }
            if (orphan)
            {
                if (counts[i] == 0 || counts[i] > 2)
                {
                    return false;
                }
                if (counts[i] == 2)
                {
                    if (pair)
                    {
                        return false;
                    }
                    pair = true;
                }
            }
        }
        return pair;
    }

    private static boolean isOrphanId(int id)
    {
        for (int i = 0; i < ORPHAN_IDS.length; i++)
        {
            if (ORPHAN_IDS[i] == id)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the lowest type still held, because any meld covering it must be a triplet or a run
     * starting at it; lower counts are already zero. Changes to counts are undone before
     * returning, so the caller's array is left unchanged.
     */
    private static boolean canFormMelds(int[] counts, int meldsNeeded)
    {
        if (meldsNeeded == 0)
        {
            for (int i = 0; i < counts.length; i++)
            {
                if (counts[i] != 0)
                {
                    return false;
                }
            }
            return true;
        }
        int first = -1;
        for (int i = 0; i < counts.length; i++)
        {
            if (counts[i] > 0)
            {
                first = i;
                break;
            }
        }
        // Melds are still needed but no tiles remain, which cannot happen when the tile count
        // matches.
        if (first < 0)
        {
            return false;
        }
        if (counts[first] >= 3)
        {
            counts[first] -= 3;
            if (canFormMelds(counts, meldsNeeded - 1))
            {
                counts[first] += 3;
                return true;
            }
            counts[first] += 3;
        }
        MahjongTileType type = MahjongTileType.fromId(first);
        // Runs are tried only for non-honor types of rank 7 or lower, using the next two ids. The
        // triplet was already tried first, so a hand like three of each of three consecutive ranks
        // can split either way.
        if (!type.isHonor() && type.getRank() <= 7 && counts[first + 1] > 0 && counts[first + 2] > 0)
        {
            counts[first]--;
            counts[first + 1]--;
            counts[first + 2]--;
            if (canFormMelds(counts, meldsNeeded - 1))
            {
                counts[first]++;
                counts[first + 1]++;
                counts[first + 2]++;
                return true;
            }
            counts[first]++;
            counts[first + 1]++;
            counts[first + 2]++;
        }
        return false;
    }
}
