/*
 * Scores a winning Japanese mahjong hand described by a MahjongWinContext. calculate asks
 * MahjongHandDecomposer for every decomposition of the concealed tiles plus melds. For standard
 * patterns, it tries each non-fixed group that holds the winning tile's type as the group that
 * tile completed; other patterns are evaluated once. evaluate returns early with yakuman when any
 * apply; otherwise it collects the regular yaku, rejects hands whose yaku give no han, then adds
 * dora and fu. buildResult turns han and fu, or the yakuman multiplier, into payments, and
 * chooseBetter keeps the highest-paying reading.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.List;

/**
 * 日本麻将的确定性核算器。所有分支都从同一份手牌拆法枚举出发，保证算符与番数解释一致。
 */
public final class MahjongScoreCalculator {

    private MahjongScoreCalculator() {}

    /**
     * Returns an invalid result for a null context, and also when no decomposition and
     * winning-group choice yields a hand with at least one yaku.
     */
    public static MahjongScoreResult calculate(MahjongWinContext context) {
        if (context == null) return MahjongScoreResult.invalid();
        List<MahjongHandPattern> patterns =
                MahjongHandDecomposer.decompose(context.getConcealedTiles(), context.getMelds());
        MahjongScoreResult best = MahjongScoreResult.invalid();

        for (MahjongHandPattern pattern : patterns) {
            // Seven pairs and thirteen orphans have no group to pin the winning tile on, so index
            // -1 is passed, which waitType reports as SPECIAL.
            if (pattern.getType() != MahjongHandPattern.Type.STANDARD) {
                best = chooseBetter(best, evaluate(context, pattern, -1));
                continue;
            }
            for (int i = 0; i < pattern.getGroups().size(); i++) {
                MahjongHandGroup group = pattern.getGroups().get(i);
                // When the winning tile's type sits in several groups, each is tried as the
                // completed group. For example, with 3-4-5 and 5-5-5 and a winning 5, both a
                // ryanmen reading and a shanpon reading are scored, and chooseBetter keeps the one
                // that pays more.
                if (group.isFixed() || !group.contains(context.getWinningTile().getType())) continue;
                best = chooseBetter(best, evaluate(context, pattern, i));
            }
        }
        return best;
    }

    /**
     * winningGroupIndex is the index of the group completed by the winning tile, or -1. It changes
     * concealed-triplet counts, wait type and fu.
     */
    private static MahjongScoreResult evaluate(MahjongWinContext context, MahjongHandPattern pattern,
                                               int winningGroupIndex) {
        List<MahjongTile> allTiles = collectAllTiles(context);
        // Closed status comes from the pattern, not the context, and is passed to getHan so each
        // yaku returns its closed or open value.
        boolean menzen = pattern.isClosed();

        List<MahjongYaku> yakuman = findYakuman(context, pattern, winningGroupIndex, allTiles);
        // Yakuman replace all regular yaku, and han and fu are passed as zero. The multiplier is a
        // sum, so tsuuiisou plus daisangen gives 2, which buildResult turns into 16000 base
        // points.
        if (!yakuman.isEmpty()) {
            int multiplier = 0;
            for (int i = 0; i < yakuman.size(); i++) multiplier += yakuman.get(i).getYakumanMultiplier();
            return buildResult(context, pattern, yakuman, 0, 0, 0, multiplier);
        }

        List<MahjongYaku> yaku = new ArrayList<MahjongYaku>();
        addContextYaku(context, menzen, yaku);
        // Tanyao is checked over meld tiles too and has no closed-hand condition here.
        if (isAllSimple(allTiles)) yaku.add(MahjongYaku.TANYAO);

        if (pattern.getType() == MahjongHandPattern.Type.SEVEN_PAIRS) {
            yaku.add(MahjongYaku.CHIITOITSU);
            if (allTerminalOrHonor(allTiles)) yaku.add(MahjongYaku.HONROUTOU);
        } else if (pattern.getType() == MahjongHandPattern.Type.STANDARD) {
            addStandardYaku(context, pattern, winningGroupIndex, yaku);
        }
        // The flush check runs for every pattern type, so seven pairs in one suit can also earn
        // honitsu or chinitsu.
        addFlushYaku(allTiles, yaku);

        int yakuHan = 0;
        for (int i = 0; i < yaku.size(); i++) yakuHan += yaku.get(i).getHan(menzen);
        // Dora are counted only after this check, so dora alone cannot make a hand valid.
        if (yakuHan <= 0) return MahjongScoreResult.invalid(); // 无役不能和牌

        int doraHan = countDora(context, allTiles);
        int fu = calculateFu(context, pattern, winningGroupIndex, yaku);
        return buildResult(context, pattern, yaku, yakuHan, doraHan, fu, 0);
    }

    /**
     * Riichi, ippatsu and menzen tsumo require a closed hand. Double riichi is added instead of
     * riichi, not on top of it.
     */
    private static void addContextYaku(MahjongWinContext context, boolean menzen, List<MahjongYaku> yaku) {
        if (menzen && context.isRiichi()) yaku.add(context.isDoubleRiichi() ? MahjongYaku.DOUBLE_RIICHI : MahjongYaku.RIICHI);
        if (menzen && context.isIppatsu()) yaku.add(MahjongYaku.IPPATSU);
        if (menzen && context.isTsumo()) yaku.add(MahjongYaku.MENZEN_TSUMO);
        if (context.isChankan()) yaku.add(MahjongYaku.CHANKAN);
        if (context.isRinshan()) yaku.add(MahjongYaku.RINSHAN_KAIHOU);
        // A last-tile win is haitei on tsumo and houtei otherwise.
        if (context.isLastTile()) yaku.add(context.isTsumo() ? MahjongYaku.HAITEI : MahjongYaku.HOUTEI);
    }

    private static void addStandardYaku(MahjongWinContext context, MahjongHandPattern pattern,
                                        int winningGroupIndex, List<MahjongYaku> yaku) {
        List<MahjongHandGroup> groups = pattern.getGroups();
        boolean menzen = pattern.isClosed();
        boolean allSequences = true;
        boolean allTriplets = true;
        boolean hasSequence = false;
        int scoringConcealedTriplets = 0;
        int quadCount = 0;
        int dragonTriplets = 0;
        MahjongTileType pair = null;

        // Triplets and quads both fall into the else branch. Any group that is neither a pair nor
        // a sequence counts as a set here.
        for (int i = 0; i < groups.size(); i++) {
            MahjongHandGroup group = groups.get(i);
            if (group.getType() == MahjongHandGroup.Type.PAIR) {
                pair = group.getFirstTile();
            } else if (group.getType() == MahjongHandGroup.Type.SEQUENCE) {
                hasSequence = true;
                allTriplets = false;
            } else {
                allSequences = false;
                if (group.getType() == MahjongHandGroup.Type.QUAD) quadCount++;
                // A closed set completed by a ron tile is not counted as concealed. For example,
                // with closed 5-5-5, 7-7-7 and 9-9-9 and a ron on the 9, only two count, so there
                // is no sanankou.
                boolean concealedSet = !group.isOpen()
                        && (context.isTsumo() || i != winningGroupIndex);
                if (concealedSet) scoringConcealedTriplets++;
                if (isDragon(group.getFirstTile())) dragonTriplets++;
                // addYakuhai can add YAKUHAI more than once for one set. A seat-wind East set in
                // an East round adds two entries.
                addYakuhai(context, group.getFirstTile(), yaku);
            }
        }
        // Pinfu needs a closed hand, no sets, a pair that is not a value tile, and a two-sided
        // wait on the winning group.
        if (menzen && allSequences && !isValuePair(context, pair)
                && waitType(pattern, winningGroupIndex, context.getWinningTile().getType()) == WaitType.RYANMEN) {
            yaku.add(MahjongYaku.PINFU);
        }

        // Ryanpeikou and iipeikou are exclusive: two matching pairs of sequences give only
        // ryanpeikou.
        int identicalSequencePairs = countIdenticalSequencePairs(groups);
        if (menzen && identicalSequencePairs >= 2) yaku.add(MahjongYaku.RYANPEIKOU);
        else if (menzen && identicalSequencePairs >= 1) yaku.add(MahjongYaku.IIPEIKOU);
        if (allTriplets) yaku.add(MahjongYaku.TOITOI);
        if (scoringConcealedTriplets >= 3) yaku.add(MahjongYaku.SANANKOU);
        if (quadCount >= 3) yaku.add(MahjongYaku.SANKANTSU);
        if (hasThreeColorSequences(groups)) yaku.add(MahjongYaku.SANSHOKU_DOUJUN);
        if (hasStraight(groups)) yaku.add(MahjongYaku.ITTSUU);
        if (hasThreeColorTriplets(groups)) yaku.add(MahjongYaku.SANSHOKU_DOUKOU);
        // Two dragon sets plus a dragon pair make shousangen. Three dragon sets are caught earlier
        // as the yakuman daisangen.
        if (dragonTriplets == 2 && isDragon(pair)) yaku.add(MahjongYaku.SHOUSANGEN);

        // Every group, including the pair, must touch a terminal or honor. With a sequence this is
        // chanta, or junchan if there are no honors. With no sequence it is honroutou, which then
        // stacks with toitoi.
        if (allGroupsContainTerminalOrHonor(groups)) {
            boolean honor = containsHonor(groups);
            if (hasSequence) yaku.add(honor ? MahjongYaku.CHANTA : MahjongYaku.JUNCHAN);
            else yaku.add(MahjongYaku.HONROUTOU);
        }
    }

    /**
     * The returned list is empty when no yakuman applies, which makes evaluate fall through to
     * regular yaku.
     */
    private static List<MahjongYaku> findYakuman(MahjongWinContext context, MahjongHandPattern pattern,
                                                 int winningGroupIndex, List<MahjongTile> allTiles) {
        List<MahjongYaku> result = new ArrayList<MahjongYaku>();
        if (context.isTenhou()) result.add(MahjongYaku.TENHOU);
        if (context.isChiihou()) result.add(MahjongYaku.CHIIHOU);
        if (pattern.getType() == MahjongHandPattern.Type.THIRTEEN_ORPHANS) {
            result.add(isThirteenSidedKokushi(context, allTiles)
                    ? MahjongYaku.KOKUSHI_MUSOU_13_WAIT
                    : MahjongYaku.KOKUSHI_MUSOU);
        }
        // Mode 1 tests all honors (tsuuiisou) and mode 2 tests all terminals (chinroutou). These,
        // like ryuuiisou, are checked for every pattern type, so seven pairs of honors qualifies.
        if (allTilesMatch(allTiles, 1)) result.add(MahjongYaku.TSUUIISOU);
        if (allTilesMatch(allTiles, 2)) result.add(MahjongYaku.CHINROUTOU);
        if (allGreen(allTiles)) result.add(MahjongYaku.RYUUIISOU);
        // The remaining checks read groups, so they only apply to standard patterns.
        if (pattern.getType() != MahjongHandPattern.Type.STANDARD) return result;

        // Nine gates also requires that the context has no melds at all, not just that the pattern
        // is closed.
        if (pattern.isClosed() && context.getMelds().isEmpty() && isNineGates(allTiles)) {
            boolean pure = isPureNineGates(context, allTiles);
            result.add(pure ? MahjongYaku.JUNSEI_CHUUREN_POUTOU : MahjongYaku.CHUUREN_POUTOU);
        }

        int concealedTriplets = 0, quads = 0, dragonTriplets = 0, windTriplets = 0;
        MahjongTileType pair = null;
        for (int i = 0; i < pattern.getGroups().size(); i++) {
            MahjongHandGroup group = pattern.getGroups().get(i);
            if (group.getType() == MahjongHandGroup.Type.PAIR) pair = group.getFirstTile();
            else if (group.getType() != MahjongHandGroup.Type.SEQUENCE) {
                // This uses the same concealed rule as addStandardYaku: a closed set completed by
                // ron counts as open, so a ron on a shanpon wait cannot reach four concealed sets.
                if (!group.isOpen() && (context.isTsumo() || i != winningGroupIndex)) concealedTriplets++;
                if (group.getType() == MahjongHandGroup.Type.QUAD) quads++;
                if (isDragon(group.getFirstTile())) dragonTriplets++;
                if (isWind(group.getFirstTile())) windTriplets++;
            }
        }
        if (concealedTriplets == 4) {
            // Four concealed sets won on the pair are the single-wait form. winningGroupIndex is
            // checked first because it may be -1.
            boolean tanki = winningGroupIndex >= 0
                    && pattern.getGroups().get(winningGroupIndex).getType() == MahjongHandGroup.Type.PAIR;
            result.add(tanki ? MahjongYaku.SUUANKOU_TANKI : MahjongYaku.SUUANKOU);
        }
        if (dragonTriplets == 3) result.add(MahjongYaku.DAISANGEN);
        // Four wind sets give daisuushii and exclude shousuushii. Three wind sets need a wind pair
        // for shousuushii.
        if (windTriplets == 4) result.add(MahjongYaku.DAISUUSHII);
        else if (windTriplets == 3 && isWind(pair)) result.add(MahjongYaku.SHOUSUUSHII);
        if (quads == 4) result.add(MahjongYaku.SUUKANTSU);
        return result;
    }

    /**
     * Removes one copy of the winning tile and requires exactly one of each terminal or honor type
     * and nothing else. For example, a hand holding a second 1-man and won on that 1-man leaves
     * thirteen singles, which is the thirteen-sided wait.
     */
    private static boolean isThirteenSidedKokushi(MahjongWinContext context, List<MahjongTile> allTiles) {
        if (allTiles.size() != 14) return false;
        int[] counts = tileTypeCounts(allTiles);
        int winningId = context.getWinningTile().getType().getId();
        if (counts[winningId] <= 0) return false;
        counts[winningId]--;
        for (int id = 0; id < counts.length; id++) {
            MahjongTileType type = MahjongTileType.fromId(id);
            int expected = type.isTerminalOrHonor() ? 1 : 0;
            if (counts[id] != expected) return false;
        }
        return true;
    }

    private static boolean isNineGates(List<MahjongTile> allTiles) {
        // All fourteen tiles must share the suit of the first tile. ranks is sized 10 so the
        // suited ranks 1 to 9 index it directly.
        if (allTiles.size() != 14 || allTiles.get(0).getType().isHonor()) return false;
        MahjongSuit suit = allTiles.get(0).getType().getSuit();
        int[] ranks = new int[10];
        for (int i = 0; i < allTiles.size(); i++) {
            MahjongTileType type = allTiles.get(i).getType();
            if (type.isHonor() || type.getSuit() != suit) return false;
            ranks[type.getRank()]++;
        }
        // At least three 1s, three 9s and one of each of 2 to 8 uses 13 tiles, so the fourteenth
        // is a free extra tile of that suit.
        if (ranks[1] < 3 || ranks[9] < 3) return false;
        for (int rank = 2; rank <= 8; rank++) if (ranks[rank] < 1) return false;
        return true;
    }

    /**
     * The pure form holds when the hand, minus one copy of the winning tile, is exactly
     * 1112345678999. This means the wait was on all nine ranks.
     */
    private static boolean isPureNineGates(MahjongWinContext context, List<MahjongTile> allTiles) {
        int[] ranks = new int[10];
        for (int i = 0; i < allTiles.size(); i++) ranks[allTiles.get(i).getType().getRank()]++;
        int winningRank = context.getWinningTile().getType().getRank();
        // The rank range check keeps ranks in bounds before the decrement, in case getRank returns
        // something outside 1 to 9.
        if (winningRank < 1 || winningRank > 9 || ranks[winningRank] <= 0) return false;
        ranks[winningRank]--;
        for (int rank = 1; rank <= 9; rank++) {
            int expected = (rank == 1 || rank == 9) ? 3 : 1;
            if (ranks[rank] != expected) return false;
        }
        return true;
    }

    /**
     * The count array is indexed by getId and sized to the number of MahjongTileType constants.
     */
    private static int[] tileTypeCounts(List<MahjongTile> tiles) {
        int[] counts = new int[MahjongTileType.values().length];
        for (int i = 0; i < tiles.size(); i++) counts[tiles.get(i).getType().getId()]++;
        return counts;
    }

    private static int calculateFu(MahjongWinContext context, MahjongHandPattern pattern,
                                   int winningGroupIndex, List<MahjongYaku> yaku) {
        // Seven pairs always scores a flat 25 fu with no rounding. Other non-standard patterns
        // score 0 fu here.
        if (pattern.getType() == MahjongHandPattern.Type.SEVEN_PAIRS) return 25;
        if (pattern.getType() != MahjongHandPattern.Type.STANDARD) return 0;
        boolean pinfu = yaku.contains(MahjongYaku.PINFU);
        // Pinfu tsumo is fixed at 20 fu, and the tsumo bonus is skipped.
        if (pinfu && context.isTsumo()) return 20;

        int fu = 20; // 基础符
        // Ron on a closed hand earns 10 fu. Tsumo always earns 2, except for pinfu tsumo, which
        // has already returned.
        if (!context.isTsumo() && pattern.isClosed()) fu += 10; // 门前荣和加符
        if (context.isTsumo()) fu += 2; // 自摸 2 符

        for (int i = 0; i < pattern.getGroups().size(); i++) {
            MahjongHandGroup group = pattern.getGroups().get(i);
            if (group.getType() == MahjongHandGroup.Type.PAIR) {
                // Pair fu stack. A seat wind that is also the round wind gives 4.
                if (isDragon(group.getFirstTile())) fu += 2;
                if (group.getFirstTile() == context.getSeatWind()) fu += 2;
                if (group.getFirstTile() == context.getRoundWind()) fu += 2;
                continue;
            }
            if (group.getType() == MahjongHandGroup.Type.SEQUENCE) continue;
            // A closed set completed by ron is scored as open, so it gets the same fu as a called
            // set.
            boolean open = group.isOpen() || (!context.isTsumo() && i == winningGroupIndex);
            // Open triplet 2, closed triplet 4, open quad 8, closed quad 16, doubled for terminals
            // and honors. A closed East quad adds 32.
            int groupFu = group.getType() == MahjongHandGroup.Type.QUAD ? (open ? 8 : 16) : (open ? 2 : 4);
            if (group.getFirstTile().isTerminalOrHonor()) groupFu *= 2;
            fu += groupFu;
        }

        WaitType wait = waitType(pattern, winningGroupIndex, context.getWinningTile().getType());
        // Ryanmen, shanpon and the SPECIAL case add no wait fu.
        if (wait == WaitType.TANKI || wait == WaitType.KANCHAN || wait == WaitType.PENCHAN) fu += 2;
        // Only an open hand won by ron can still be at 20 here, because closed ron has already
        // added 10.
        if (!context.isTsumo() && fu == 20) fu = 30; // 副露荣和无任何加符时按 30 符计
        // Rounds up to the next ten. For example, 20 + 10 + 4 + 2 = 36 becomes 40, and exact tens
        // stay unchanged.
        return ((fu + 9) / 10) * 10;
    }

    private static MahjongScoreResult buildResult(MahjongWinContext context, MahjongHandPattern pattern,
                                                  List<MahjongYaku> yaku, int yakuHan, int doraHan,
                                                  int fu, int yakumanMultiplier) {
        int basePoints;
        if (yakumanMultiplier > 0) basePoints = 8000 * yakumanMultiplier;
        else {
            // Dora han count toward the limit tiers. For example, 4 yaku han plus 2 dora reach the
            // 6-han tier of 3000.
            int han = yakuHan + doraHan;
            if (han >= 13) basePoints = 8000;
            else if (han >= 11) basePoints = 6000;
            else if (han >= 8) basePoints = 4000;
            else if (han >= 6) basePoints = 3000;
            else {
                // Base points are fu times 2 to the power of han + 2. For example, 30 fu and 3 han
                // give 960. At 40 fu and 4 han, 2560 is capped to 2000, and 5 han is always
                // capped.
                basePoints = fu * (1 << (han + 2));
                if (han >= 5 || basePoints >= 2000) basePoints = 2000;
            }
        }

        // The winner is treated as dealer when the seat wind is East.
        boolean dealer = context.getSeatWind() == MahjongTileType.EAST;
        // Ron pays six times base for a dealer and four times otherwise, rounded up to a hundred.
        // For example, 960 × 4 = 3840, which becomes 3900.
        int ron = context.isTsumo() ? 0 : roundHundred(basePoints * (dealer ? 6 : 4));
        // On a non-dealer tsumo, the dealer pays double and the others pay base, so 960 gives 2000
        // and 1000. On a dealer tsumo, everyone pays double through tsumoOther, and tsumoDealer
        // stays 0.
        int tsumoDealer = context.isTsumo() && !dealer ? roundHundred(basePoints * 2) : 0;
        int tsumoOther = context.isTsumo() ? roundHundred(basePoints * (dealer ? 2 : 1)) : 0;
        return new MahjongScoreResult(pattern, yaku, yakuHan, doraHan, fu, yakumanMultiplier,
                ron, tsumoDealer, tsumoOther);
    }

    private static MahjongScoreResult chooseBetter(MahjongScoreResult current, MahjongScoreResult candidate) {
        // Invalid candidates never replace the current result, and an invalid current result is
        // replaced by any valid candidate.
        if (!candidate.isValid()) return current;
        if (!current.isValid()) return candidate;
        // Whether the winner is dealer is inferred from the candidate's tsumo split: a zero dealer
        // share with a positive share for the others. For ron, both shares are 0, so false is
        // passed.
        boolean dealer = candidate.getTsumoDealerPayment() == 0 && candidate.getTsumoNonDealerPayment() > 0;
        int candidatePoints = candidate.getTotalReceivedPoints(dealer);
        int currentPoints = current.getTotalReceivedPoints(dealer);
        if (candidatePoints != currentPoints) return candidatePoints > currentPoints ? candidate : current;
        if (candidate.getTotalHan() != current.getTotalHan()) {
            return candidate.getTotalHan() > current.getTotalHan() ? candidate : current;
        }
        // On a full tie of points, han and fu, the earlier result is kept.
        return candidate.getFu() > current.getFu() ? candidate : current;
    }

    /**
     * Red tiles each count one. Ura dora indicators are counted only when the context reports
     * riichi.
     */
    private static int countDora(MahjongWinContext context, List<MahjongTile> allTiles) {
        int count = 0;
        for (int i = 0; i < allTiles.size(); i++) if (allTiles.get(i).isRed()) count++;
        count += countIndicatorDora(allTiles, context.getDoraIndicators());
        if (context.isRiichi()) count += countIndicatorDora(allTiles, context.getUraDoraIndicators());
        return count;
    }

    /**
     * Each indicator is scored on its own, so two indicators pointing at the same type count every
     * matching tile twice.
     */
    private static int countIndicatorDora(List<MahjongTile> tiles, List<MahjongTile> indicators) {
        int count = 0;
        for (int indicator = 0; indicator < indicators.size(); indicator++) {
            MahjongTileType dora = indicators.get(indicator).getType().getDoraType();
            for (int tile = 0; tile < tiles.size(); tile++) if (tiles.get(tile).getType() == dora) count++;
        }
        return count;
    }

    private static List<MahjongTile> collectAllTiles(MahjongWinContext context) {
        // Concealed tiles are copied into a new list first, so adding meld tiles does not modify
        // the context's list.
        List<MahjongTile> result = new ArrayList<MahjongTile>(context.getConcealedTiles());
        for (int i = 0; i < context.getMelds().size(); i++) result.addAll(context.getMelds().get(i).getTiles());
        return result;
    }

    private static void addYakuhai(MahjongWinContext context, MahjongTileType tile, List<MahjongYaku> yaku) {
        if (isDragon(tile)) yaku.add(MahjongYaku.YAKUHAI);
        if (tile == context.getSeatWind()) yaku.add(MahjongYaku.YAKUHAI);
        if (tile == context.getRoundWind()) yaku.add(MahjongYaku.YAKUHAI);
    }

    /**
     * Returns with nothing added as soon as a second suit appears. An all-honor hand leaves suit
     * null and also adds nothing.
     */
    private static void addFlushYaku(List<MahjongTile> tiles, List<MahjongYaku> yaku) {
        MahjongSuit suit = null;
        boolean honor = false;
        for (int i = 0; i < tiles.size(); i++) {
            MahjongTileType type = tiles.get(i).getType();
            if (type.isHonor()) honor = true;
            else if (suit == null) suit = type.getSuit();
            else if (suit != type.getSuit()) return;
        }
        if (suit != null) yaku.add(honor ? MahjongYaku.HONITSU : MahjongYaku.CHINITSU);
    }

    private static boolean isAllSimple(List<MahjongTile> tiles) {
        for (int i = 0; i < tiles.size(); i++) if (tiles.get(i).getType().isTerminalOrHonor()) return false;
        return true;
    }

    private static boolean allTerminalOrHonor(List<MahjongTile> tiles) {
        for (int i = 0; i < tiles.size(); i++) if (!tiles.get(i).getType().isTerminalOrHonor()) return false;
        return true;
    }

    private static boolean isValuePair(MahjongWinContext context, MahjongTileType pair) {
        return isDragon(pair) || pair == context.getSeatWind() || pair == context.getRoundWind();
    }

    private static boolean isDragon(MahjongTileType tile) {
        // Every tile type whose id is at or above WHITE counts as a dragon, and null counts as
        // none. The pair can be null when the groups contain no pair.
        return tile != null && tile.getId() >= MahjongTileType.WHITE.getId();
    }

    private static boolean isWind(MahjongTileType tile) {
        // Wind is the id range EAST to NORTH inclusive.
        return tile != null && tile.getId() >= MahjongTileType.EAST.getId()
                && tile.getId() <= MahjongTileType.NORTH.getId();
    }

    /**
     * Closed sequences with the same first tile are paired greedily, and used marks keep each
     * sequence to one pair. Three identical sequences give 1, and four give 2.
     */
    private static int countIdenticalSequencePairs(List<MahjongHandGroup> groups) {
        int pairs = 0;
        boolean[] used = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            if (used[i] || groups.get(i).isOpen() || groups.get(i).getType() != MahjongHandGroup.Type.SEQUENCE) continue;
            for (int j = i + 1; j < groups.size(); j++) {
                if (used[j] || groups.get(j).isOpen()
                        || groups.get(j).getType() != MahjongHandGroup.Type.SEQUENCE
                        || groups.get(j).getFirstTile() != groups.get(i).getFirstTile()) {
                    continue;
                }
                used[i] = true;
                used[j] = true;
                pairs++;
                break;
            }
        }
        return pairs;
    }

    private static boolean hasThreeColorSequences(List<MahjongHandGroup> groups) {
        // Sequence starting ranks 1 to 7 are scanned. A sequence of that start in each of the
        // three suit ordinals gives sanshoku.
        for (int rank = 1; rank <= 7; rank++) {
            boolean[] suits = new boolean[3];
            for (int i = 0; i < groups.size(); i++) {
                MahjongHandGroup group = groups.get(i);
                if (group.getType() == MahjongHandGroup.Type.SEQUENCE && group.getFirstTile().getRank() == rank) {
                    suits[group.getFirstTile().getSuit().ordinal()] = true;
                }
            }
            if (suits[0] && suits[1] && suits[2]) return true;
        }
        return false;
    }

    /**
     * Ittsuu needs sequences starting at 1, 4 and 7 in the same suit ordinal.
     */
    private static boolean hasStraight(List<MahjongHandGroup> groups) {
        for (int suit = 0; suit < 3; suit++) {
            boolean one = false, four = false, seven = false;
            for (int i = 0; i < groups.size(); i++) {
                MahjongHandGroup group = groups.get(i);
                if (group.getType() != MahjongHandGroup.Type.SEQUENCE
                        || group.getFirstTile().getSuit().ordinal() != suit) {
                    continue;
                }
                if (group.getFirstTile().getRank() == 1) one = true;
                if (group.getFirstTile().getRank() == 4) four = true;
                if (group.getFirstTile().getRank() == 7) seven = true;
            }
            if (one && four && seven) return true;
        }
        return false;
    }

    /**
     * Triplets or quads of the same rank in all three suits. Honor sets and pairs are skipped
     * before their suit is read.
     */
    private static boolean hasThreeColorTriplets(List<MahjongHandGroup> groups) {
        for (int rank = 1; rank <= 9; rank++) {
            boolean[] suits = new boolean[3];
            for (int i = 0; i < groups.size(); i++) {
                MahjongHandGroup group = groups.get(i);
                if (group.getType() == MahjongHandGroup.Type.SEQUENCE
                        || group.getType() == MahjongHandGroup.Type.PAIR
                        || group.getFirstTile().isHonor()
                        || group.getFirstTile().getRank() != rank) {
                    continue;
                }
                suits[group.getFirstTile().getSuit().ordinal()] = true;
            }
            if (suits[0] && suits[1] && suits[2]) return true;
        }
        return false;
    }

    private static boolean allGroupsContainTerminalOrHonor(List<MahjongHandGroup> groups) {
        for (int i = 0; i < groups.size(); i++) {
            MahjongHandGroup group = groups.get(i);
            if (group.getType() == MahjongHandGroup.Type.SEQUENCE) {
                // A sequence holds a terminal only when it starts at 1 or 7, which covers 1-2-3
                // and 7-8-9.
                if (group.getFirstTile().getRank() != 1 && group.getFirstTile().getRank() != 7) return false;
            } else if (!group.getFirstTile().isTerminalOrHonor()) {
                return false;
            }
        }
        return true;
    }

    private static boolean containsHonor(List<MahjongHandGroup> groups) {
        for (int i = 0; i < groups.size(); i++) if (groups.get(i).getFirstTile().isHonor()) return true;
        return false;
    }

    /**
     * mode selects the test: 1 means every tile is an honor, 2 means every tile is a terminal. Any
     * other mode returns true.
     */
    private static boolean allTilesMatch(List<MahjongTile> tiles, int mode) {
        for (int i = 0; i < tiles.size(); i++) {
            MahjongTileType type = tiles.get(i).getType();
            if (mode == 1 && !type.isHonor()) return false;
            if (mode == 2 && !type.isTerminal()) return false;
        }
        return true;
    }

    private static boolean allGreen(List<MahjongTile> tiles) {
        for (int i = 0; i < tiles.size(); i++) {
            int id = tiles.get(i).getType().getId();
            // Only 2, 3, 4, 6 and 8 of sou, plus the green dragon, are allowed.
            if (id != MahjongTileType.SOU_2.getId()
                    && id != MahjongTileType.SOU_3.getId()
                    && id != MahjongTileType.SOU_4.getId()
                    && id != MahjongTileType.SOU_6.getId()
                    && id != MahjongTileType.SOU_8.getId()
                    && id != MahjongTileType.GREEN.getId()) return false;
        }
        return true;
    }

    private static WaitType waitType(MahjongHandPattern pattern, int groupIndex, MahjongTileType winningTile) {
        // -1, or any index outside the groups, yields SPECIAL, which counts as neither ryanmen nor
        // a fu-bearing wait.
        if (groupIndex < 0 || groupIndex >= pattern.getGroups().size()) return WaitType.SPECIAL;
        MahjongHandGroup group = pattern.getGroups().get(groupIndex);
        if (group.getType() == MahjongHandGroup.Type.PAIR) return WaitType.TANKI;
        if (group.getType() != MahjongHandGroup.Type.SEQUENCE) return WaitType.SHANPON;
        // The offset from the sequence's first tile decides the wait. 3-4-5 won on 4 is kanchan.
        // 1-2-3 won on 3 or 7-8-9 won on 7 is penchan. 4-5-6 won on 4 or 6 is ryanmen.
        int offset = winningTile.getRank() - group.getFirstTile().getRank();
        if (offset == 1) return WaitType.KANCHAN;
        if ((offset == 2 && group.getFirstTile().getRank() == 1)
                || (offset == 0 && group.getFirstTile().getRank() == 7)) return WaitType.PENCHAN;
        return WaitType.RYANMEN;
    }

    private static int roundHundred(int value) {
        // Rounds up to a multiple of 100. For example, 3840 becomes 3900, while 4000 stays 4000.
        return ((value + 99) / 100) * 100;
    }

    /**
     * These wait kinds are used only to decide pinfu and wait fu.
     */
    private enum WaitType { RYANMEN, KANCHAN, PENCHAN, SHANPON, TANKI, SPECIAL }
}
