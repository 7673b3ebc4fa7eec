package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shanten-driven heuristic for computer-controlled seats. It plays for the fastest hand, reads
 * riichi and open flush threats from the table, and folds a far hand against them.
 */
public final class MahjongAdvancedAi {

    /**
     * Ids 0 to 26 are three suits of nine ranks. id / 9 is the suit and id % 9 is the rank less
     * one. Ids 27 to 33 are honors.
     */
    private static final int TYPE_COUNT = 34;
    /**
     * The terminals of each suit and all seven honors.
     */
    private static final int[] ORPHAN_IDS = {0, 8, 9, 17, 18, 26, 27, 28, 29, 30, 31, 32, 33};

    private MahjongAdvancedAi() {
    }

    /**
     * Returns null when the seat has nothing to do: a bad argument, not its turn to discard, or
     * not in the reaction wait list.
     */
    public static MahjongRecordedAction chooseAction(MahjongGameCore game, int seat, Random random) {
        // Seats are 0 to 3.
        if (game == null || random == null || seat < 0
                || seat >= 4) {
            return null;
        }
        if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_DISCARD
                && game.getCurrentSeat() == seat) {
            return chooseTurnAction(game, seat, random);
        }
        if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_REACTIONS
                && game.getWaitingReactionSeats().contains(seat)) {
            return chooseReaction(game, seat);
        }
        return null;
    }

    /** Test hook for the shanten count of 34 tile type counts with meldCount fixed melds. */
    static int calculateShantenForTest(int[] counts, int meldCount) {
        // Works on a copy of the caller's counts.
        return calculateShanten(counts.clone(), meldCount);
    }

    /** Test hook for the danger of discarding one tile type from the given seat. */
    static int getDangerPenaltyForTest(MahjongGameCore game, int seat, MahjongTileType tile,
                                       int visibleCopies) {
        return dangerPenalty(game, seat, tile, visibleCopies);
    }

    private static MahjongRecordedAction chooseTurnAction(MahjongGameCore game, int seat,
                                                          Random random) {
        MahjongPlayerState player = game.getPlayer(seat);
        List<MahjongTile> hand = player.getCompleteHandTiles();
        // These counts are changed by the scoring below and always restored before it returns.
        int[] counts = countTypes(hand);
        // A win comes before any discard.
        if (game.canTsumo(seat)) {
            return new MahjongRecordedAction(seat, MahjongTableAction.TSUMO, -1, new int[0]);
        }
        // The abort is declined only when thirteen orphans itself is one tile from tenpai.
        if (game.canDeclareNineTerminals(seat) && orphansShanten(counts) > 1) {
            return new MahjongRecordedAction(seat, MahjongTableAction.NINE_TERMINALS,
                    -1, new int[0]);
        }
        List<MahjongKanOption> kanOptions = game.getKanOptions(seat);
        if (player.isRiichi()) {
            // The core only offers a riichi closed kan that keeps the waits, so it is free.
            if (!kanOptions.isEmpty()) {
                return toKanAction(seat, kanOptions.get(0));
            }
            // In riichi the hand cannot change, so the last tile of the complete hand goes.
            return new MahjongRecordedAction(seat, MahjongTableAction.DISCARD, -1,
                    new int[]{hand.size() - 1});
        }

        int meldCount = player.getMelds().size();
        int[] seen = countVisible(game);
        // seen is the table's copies plus this hand's, so 4 - seen is what may still be drawn.
        for (int id = 0; id < TYPE_COUNT; id++) {
            seen[id] += counts[id];
        }
        boolean threatened = isThreatened(game, seat);
        // Copied, because every index may be added when the list is empty.
        List<Integer> allowed = new ArrayList<Integer>(game.getLegalDiscardIndexes(seat));
        if (allowed.isEmpty()) {
            for (int index = 0; index < hand.size(); index++) {
                allowed.add(index);
            }
        }
        // Indexed by hand position. Tiles that are not candidates keep a null score.
        int[][] scores = new int[hand.size()][];
        // Indexed by type id and shared by the discard and riichi loops.
        int[][] cache = new int[TYPE_COUNT][];
        int bestShanten = Integer.MAX_VALUE;
        for (int i = 0; i < allowed.size(); i++) {
            int index = allowed.get(i);
            scores[index] = evaluateDiscard(game, seat, hand.get(index), counts, seen, meldCount,
                    cache);
            bestShanten = Math.min(bestShanten, scores[index][0]);
        }

        // A kan can never lower shanten on its own turn, so it is taken only when it keeps the
        // best discard's shanten and nobody at the table looks close to winning.
        if (!threatened) {
            for (int i = 0; i < kanOptions.size(); i++) {
                MahjongKanOption kan = kanOptions.get(i);
                int typeId = hand.get(kan.getHandIndexes()[0]).getType().getId();
                boolean closed = kan.getAction() == MahjongActionType.CLOSED_KAN;
                // A closed kan takes out all four copies and adds a meld. An added kan takes out
                // only one tile, since its meld already counts.
                counts[typeId] -= closed ? 4 : 1;
                int shanten = calculateShanten(counts, closed ? meldCount + 1 : meldCount);
                // Restored at once, because counts is still used for scoring below.
                counts[typeId] += closed ? 4 : 1;
                if (shanten <= bestShanten) {
                    return toKanAction(seat, kan);
                }
            }
        }

        List<Integer> riichiIndexes = game.getRiichiDiscardIndexes(seat);
        if (!riichiIndexes.isEmpty()) {
            for (int i = 0; i < riichiIndexes.size(); i++) {
                int index = riichiIndexes.get(i);
                // Riichi discards may lie outside allowed, so any missing scores are filled in.
                if (scores[index] == null) {
                    scores[index] = evaluateDiscard(game, seat, hand.get(index), counts, seen,
                            meldCount, cache);
                }
            }
            // Riichi is declared whenever it is offered, with the best pushing discard.
            int index = selectDiscard(riichiIndexes, scores, false, false, random);
            return new MahjongRecordedAction(seat, MahjongTableAction.RIICHI, -1,
                    new int[]{index});
        }
        // Folding needs both a threat and a hand two or more draws from tenpai.
        boolean folding = threatened && bestShanten >= 2;
        int index = selectDiscard(allowed, scores, folding, threatened, random);
        return new MahjongRecordedAction(seat, MahjongTableAction.DISCARD, -1,
                new int[]{index});
    }

    /**
     * Scores one discard as {shanten after it, acceptance, danger, value}. Acceptance counts the
     * unseen copies of every type that would lower the shanten again. Value is what the tile is
     * worth keeping: 3 for a red five and for each dora indicator pointing at it, 1 for a value
     * honor, minus 1 for terminals and honors. The first three depend only on the type, so they
     * are kept in cache (indexed by type id) and shared by copies and red fives.
     */
    private static int[] evaluateDiscard(MahjongGameCore game, int seat, MahjongTile tile,
                                         int[] counts, int[] seen, int meldCount,
                                         int[][] cache) {
        MahjongTileType type = tile.getType();
        if (cache[type.getId()] == null) {
            // The discard is taken out for the search and put back once acceptance is counted.
            counts[type.getId()]--;
            int shanten = calculateShanten(counts, meldCount);
            int acceptance = 0;
            for (int id = 0; id < TYPE_COUNT; id++) {
                // Example: with 1 copy visible and 1 held, seen is 2, so 2 copies can still come.
                int unseen = 4 - seen[id];
                // A fifth copy is impossible, and canHelp skips types that cannot lower shanten.
                if (unseen <= 0 || counts[id] >= 4 || !canHelp(counts, id, meldCount)) {
                    continue;
                }
                counts[id]++;
                if (calculateShanten(counts, meldCount) < shanten) {
                    acceptance += unseen;
                }
                counts[id]--;
            }
            counts[type.getId()]++;
            cache[type.getId()] = new int[]{shanten, acceptance,
                    dangerPenalty(game, seat, type, seen[type.getId()])};
        }
        // Example: a red five with one indicator pointing at it scores 3 + 3 = 6.
        int value = tile.isRed() ? 3 : 0;
        if (game.getWall() != null) {
            List<MahjongTile> indicators = game.getWall().getDoraIndicators();
            for (int i = 0; i < indicators.size(); i++) {
                if (indicators.get(i).getType().getDoraType() == type) {
                    value += 3;
                }
            }
        }
        if (isValueHonor(game, seat, type)) {
            value += 1;
        }
        // A value honor nets 0, and any other honor -1.
        if (type.isTerminalOrHonor()) {
            value -= 1;
        }
        int[] cached = cache[type.getId()];
        // Value is worked out on every call, since red fives and plain copies share one cache
        // entry.
        return new int[]{cached[0], cached[1], cached[2], value};
    }

    /**
     * A drawn type can only lower shanten when it touches a held tile (same type, or same suit
     * within two ranks), or, with no melds, when it is an orphan or a new kind for seven pairs.
     * Skipping the rest saves most of the acceptance search.
     */
    private static boolean canHelp(int[] counts, int id, int meldCount) {
        if (counts[id] > 0) {
            return true;
        }
        if (id < 27) {
            // id / 9 * 9 is the first id of the suit. Example: id 12 checks 9 to 17 and matches a
            // held tile in 10 to 14.
            for (int other = id / 9 * 9; other < id / 9 * 9 + 9; other++) {
                if (counts[other] > 0 && Math.abs(other - id) <= 2) {
                    return true;
                }
            }
        }
        if (meldCount != 0) {
            return false;
        }
        int kinds = 0;
        for (int other = 0; other < TYPE_COUNT; other++) {
            kinds += counts[other] > 0 ? 1 : 0;
        }
        // Seven pairs needs seven kinds, so below seven kinds any new kind helps. Otherwise only
        // orphan types can.
        return kinds < 7 || id >= 27 || id % 9 == 0 || id % 9 == 8;
    }

    /**
     * Picks the best scored index. Pushing compares shanten, then acceptance and danger (danger
     * first while threatened), then the lower value. Folding compares danger first. Remaining ties
     * get a coin flip.
     */
    private static int selectDiscard(List<Integer> indexes, int[][] scores, boolean folding,
                                     boolean threatened, Random random) {
        // indexes must not be empty. The first entry is the starting best.
        int selected = indexes.get(0);
        for (int i = 1; i < indexes.size(); i++) {
            int index = indexes.get(i);
            int[] a = scores[index];
            int[] b = scores[selected];
            int order;
            if (folding) {
                // Score fields are 0 shanten, 1 acceptance, 2 danger and 3 value. Acceptance is
                // passed reversed because more is better.
                order = compareKeys(a[2], b[2], a[0], b[0], b[1], a[1], a[3], b[3]);
            } else if (threatened) {
                order = compareKeys(a[0], b[0], a[2], b[2], b[1], a[1], a[3], b[3]);
            } else {
                order = compareKeys(a[0], b[0], b[1], a[1], a[2], b[2], a[3], b[3]);
            }
            // Later ties weigh more. With three tied candidates the chances are 1/4, 1/4 and 1/2.
            if (order < 0 || order == 0 && random.nextBoolean()) {
                selected = index;
            }
        }
        return selected;
    }

    /**
     * Reads the keys as pairs in priority order and returns -1 when the first member of the first
     * unequal pair is lower, 1 when it is higher, 0 when all pairs are equal. Callers pass
     * (candidate, current) where lower is better and (current, candidate) where higher is better.
     */
    private static int compareKeys(int... keys) {
        for (int i = 0; i < keys.length; i += 2) {
            if (keys[i] != keys[i + 1]) {
                // Example: keys 2, 3 give -1 at the first pair, whatever follows.
                return keys[i] < keys[i + 1] ? -1 : 1;
            }
        }
        return 0;
    }

    private static MahjongRecordedAction toKanAction(int seat, MahjongKanOption kan) {
        MahjongTableAction action = kan.getAction() == MahjongActionType.CLOSED_KAN
                ? MahjongTableAction.CLOSED_KAN : MahjongTableAction.ADDED_KAN;
        return new MahjongRecordedAction(seat, action, kan.getMeldIndex(), kan.getHandIndexes());
    }

    /**
     * Ron is always taken. A call is made only when the hand is not in riichi and not folding,
     * the call lowers shanten, and the open hand still has a yaku path.
     */
    private static MahjongRecordedAction chooseReaction(MahjongGameCore game, int seat) {
        List<MahjongReaction> options = game.getAvailableReactions(seat);
        // Any other option is considered only when no ron is offered.
        MahjongReaction selected = MahjongSimpleAi.findReaction(options, MahjongActionType.RON);
        MahjongPlayerState player = game.getPlayer(seat);
        MahjongDiscard pending = game.getPendingDiscard();
        if (selected == null && !player.isRiichi() && pending != null) {
            List<MahjongTile> hand = player.getConcealedTiles();
            int[] counts = countTypes(hand);
            int meldCount = player.getMelds().size();
            int current = calculateShanten(counts, meldCount);
            // While folding, the call loop does not run and the seat passes.
            boolean folding = isThreatened(game, seat) && current >= 2;
            int bestShanten = current;
            for (int i = 0; i < options.size() && !folding; i++) {
                MahjongReaction option = options.get(i);
                MahjongActionType action = option.getAction();
                if (action != MahjongActionType.CHI && action != MahjongActionType.PON
                        && action != MahjongActionType.OPEN_KAN) {
                    continue;
                }
                int shanten = shantenAfterCall(game, seat, option, pending.getTile().getType());
                // Only a call that strictly lowers shanten is taken, and the lowest wins.
                if (shanten < bestShanten) {
                    bestShanten = shanten;
                    selected = option;
                }
            }
        }
        if (selected == null) {
            selected = MahjongSimpleAi.findReaction(options, MahjongActionType.PASS);
        }
        // Null is returned when not even PASS is offered.
        if (selected == null) {
            return null;
        }
        MahjongTableAction action = MahjongSimpleAi.toTableAction(selected.getAction());
        return new MahjongRecordedAction(seat, action, -1, selected.getHandIndexes());
    }

    /**
     * Returns the shanten after the call (and, for chi or pon, after the best discard that is
     * surely legal), or Integer.MAX_VALUE when the open hand would have no yaku path. As kuikae,
     * it avoids the called type and, after a chi, same-suit tiles one or three ranks away.
     */
    private static int shantenAfterCall(MahjongGameCore game, int seat, MahjongReaction option,
                                        MahjongTileType called) {
        MahjongPlayerState player = game.getPlayer(seat);
        List<MahjongTile> hand = player.getConcealedTiles();
        int[] counts = countTypes(hand);
        List<int[]> melds = new ArrayList<int[]>();
        for (int i = 0; i < player.getMelds().size(); i++) {
            melds.add(countTypes(player.getMelds().get(i).getTiles()));
        }
        int[] newMeld = new int[TYPE_COUNT];
        int[] indexes = option.getHandIndexes();
        for (int i = 0; i < indexes.length; i++) {
            int id = hand.get(indexes[i]).getType().getId();
            counts[id]--;
            newMeld[id]++;
        }
        // The called tile joins the new meld, not the hand counts.
        newMeld[called.getId()]++;
        melds.add(newMeld);
        if (!hasYakuPath(game, seat, counts, melds)) {
            return Integer.MAX_VALUE;
        }
        int meldCount = player.getMelds().size() + 1;
        // After an open kan a replacement tile is drawn instead of a discard, so no discard is
        // tried.
        if (option.getAction() == MahjongActionType.OPEN_KAN) {
            return calculateShanten(counts, meldCount);
        }
        boolean chi = option.getAction() == MahjongActionType.CHI;
        int best = Integer.MAX_VALUE;
        for (int id = 0; id < TYPE_COUNT; id++) {
            MahjongTileType type = MahjongTileType.fromId(id);
            int distance = Math.abs(type.getRank() - called.getRank());
            // Example: a chi on rank 4 rules out ranks 1, 3, 4, 5 and 7 of that suit.
            boolean risky = type == called || chi && type.getSuit() == called.getSuit()
                    && (distance == 1 || distance == 3);
            // Only held types can be discarded.
            if (counts[id] == 0 || risky) {
                continue;
            }
            counts[id]--;
            best = Math.min(best, calculateShanten(counts, meldCount));
            counts[id]++;
        }
        // Stays Integer.MAX_VALUE when every held type is ruled out, so that call is never chosen.
        return best;
    }

    /**
     * An open hand keeps a yaku path when a meld (or a concealed triplet) is a value honor, when
     * every meld is all simples with at most one terminal or honor left in hand (open tanyao), or
     * when every meld sits in one suit plus honors with at most two off-suit tiles in hand.
     */
    private static boolean hasYakuPath(MahjongGameCore game, int seat, int[] concealed,
                                       List<int[]> melds) {
        // all is the hand plus every meld, counted per type.
        int[] all = concealed.clone();
        for (int i = 0; i < melds.size(); i++) {
            int[] meld = melds.get(i);
            for (int id = 0; id < TYPE_COUNT; id++) {
                all[id] += meld[id];
                if (meld[id] >= 3 && isValueHonor(game, seat, MahjongTileType.fromId(id))) {
                    return true;
                }
            }
        }
        for (int id = 0; id < TYPE_COUNT; id++) {
            if (concealed[id] >= 3 && isValueHonor(game, seat, MahjongTileType.fromId(id))) {
                return true;
            }
        }
        int handOutside = sumOutside(concealed, -1, true);
        // Equal sums mean no meld holds a terminal or honor.
        if (sumOutside(all, -1, true) == handOutside && handOutside <= 1) {
            return true;
        }
        for (int suit = 0; suit < 3; suit++) {
            int handOffSuit = sumOutside(concealed, suit, false);
            // Equal sums mean every meld is in this suit or honors.
            if (sumOutside(all, suit, false) == handOffSuit && handOffSuit <= 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * With suit -1 and terminals true, counts terminals and honors; otherwise counts suited tiles
     * outside the given suit block (0 man, 1 pin, 2 sou).
     */
    private static int sumOutside(int[] counts, int suit, boolean terminals) {
        int total = 0;
        for (int id = 0; id < TYPE_COUNT; id++) {
            MahjongTileType type = MahjongTileType.fromId(id);
            // In the suit mode honors never count as off-suit.
            if (terminals ? type.isTerminalOrHonor() : !type.isHonor() && id / 9 != suit) {
                total += counts[id];
            }
        }
        return total;
    }

    /**
     * The sum of the danger against each threatening opponent: a riichi weighs 2 on every tile,
     * an open flush 3 on its suit and 1 on honors, and three or more open melds 1. A tile the
     * opponent discarded (genbutsu) is safe against that opponent. Example: a live 5 against a
     * riichi with 2 copies visible scores 2 * (8 - 1) = 14.
     */
    private static int dangerPenalty(MahjongGameCore game, int seat, MahjongTileType type,
                                     int visibleCopies) {
        int total = 0;
        for (int other = 0; other < 4; other++) {
            if (other == seat) {
                continue;
            }
            MahjongPlayerState opponent = game.getPlayer(other);
            int weight;
            int flushSuit = getFlushSuit(opponent);
            // Riichi comes before a flush read, and a flush before the open-meld count. Only the
            // first that applies sets the weight.
            if (opponent.isRiichi()) {
                weight = 2;
            } else if (flushSuit >= 0) {
                weight = type.isHonor() ? 1 : type.getId() / 9 == flushSuit ? 3 : 0;
            } else {
                weight = countOpenMelds(opponent) >= 3 ? 1 : 0;
            }
            // A genbutsu tile is safe against that opponent only. It still counts against the
            // others.
            if (weight > 0 && !hasDiscarded(opponent, type)) {
                // Example: a non-suji 5 in an open flush suit with none visible adds 3 * 8 = 24.
                total += weight * baseDanger(opponent, type, visibleCopies);
            }
        }
        return total;
    }

    /**
     * Honors start at 3, terminals at 4, twos and eights at 6 and the middle ranks at 8. A suji
     * tile (every two-sided wait on it ruled out by the opponent's discards) is halved, and each
     * two visible copies take 1 off (honors lose 1 per copy). The result is at least 1.
     */
    private static int baseDanger(MahjongPlayerState opponent, MahjongTileType type,
                                  int visibleCopies) {
        // A negative count reads as none visible.
        int visible = Math.max(0, visibleCopies);
        if (type.isHonor()) {
            // Example: an honor with 2 visible scores 1, and with none 3.
            return Math.max(1, 3 - visible);
        }
        int rank = type.getRank();
        int base = type.isTerminal() ? 4 : rank == 2 || rank == 8 ? 6 : 8;
        // The short-circuit keeps id - 3 and id + 3 inside the suit. Example: a 4 is suji once the
        // 1 and 7 are discarded, so 8 halves to 4.
        boolean lowSafe = rank < 4
                || hasDiscarded(opponent, MahjongTileType.fromId(type.getId() - 3));
        boolean highSafe = rank > 6
                || hasDiscarded(opponent, MahjongTileType.fromId(type.getId() + 3));
        if (lowSafe && highSafe) {
            base /= 2;
        }
        // Example: a suji 4 with 3 copies visible scores 4 - 1 = 3.
        return Math.max(1, base - visible / 2);
    }

    private static boolean hasDiscarded(MahjongPlayerState player, MahjongTileType type) {
        List<MahjongDiscard> discards = player.getDiscards();
        for (int i = 0; i < discards.size(); i++) {
            if (discards.get(i).getTile().getType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the suit block (0 man, 1 pin, 2 sou) holding two or more of the player's open melds
     * when no open meld sits in another suit, or -1. Honor melds do not break a flush.
     */
    private static int getFlushSuit(MahjongPlayerState player) {
        int[] perSuit = new int[3];
        for (int i = 0; i < player.getMelds().size(); i++) {
            MahjongMeld meld = player.getMelds().get(i);
            // The first tile's type gives the meld's suit.
            MahjongTileType type = meld.getTiles().get(0).getType();
            if (meld.isOpen() && !type.isHonor()) {
                perSuit[type.getId() / 9]++;
            }
        }
        for (int suit = 0; suit < 3; suit++) {
            // Example: an open pin chi and pin pon, plus an honor pon, make a pin flush. An open
            // man chi added breaks it.
            if (perSuit[suit] >= 2 && perSuit[0] + perSuit[1] + perSuit[2] == perSuit[suit]) {
                return suit;
            }
        }
        return -1;
    }

    private static int countOpenMelds(MahjongPlayerState player) {
        int open = 0;
        for (int i = 0; i < player.getMelds().size(); i++) {
            if (player.getMelds().get(i).isOpen()) {
                open++;
            }
        }
        return open;
    }

    private static boolean isThreatened(MahjongGameCore game, int seat) {
        for (int other = 0; other < 4; other++) {
            MahjongPlayerState opponent = game.getPlayer(other);
            // Three or more open melds alone do not count as a threat here.
            if (other != seat && (opponent.isRiichi() || getFlushSuit(opponent) >= 0)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isValueHonor(MahjongGameCore game, int seat, MahjongTileType type) {
        // Every type from WHITE up counts. A wind counts only as the round or seat wind.
        return type.getId() >= MahjongTileType.WHITE.getId() || type == game.getRoundWind()
                || type == game.getSeatWind(seat);
    }

    /**
     * Counts publicly visible copies per type: uncalled discards (a called one is counted in its
     * meld), every meld tile and the dora indicators.
     */
    private static int[] countVisible(MahjongGameCore game) {
        int[] seen = new int[TYPE_COUNT];
        for (int seat = 0; seat < 4; seat++) {
            MahjongPlayerState player = game.getPlayer(seat);
            for (int i = 0; i < player.getDiscards().size(); i++) {
                MahjongDiscard discard = player.getDiscards().get(i);
                // A called discard is counted once, with its meld.
                if (!discard.isCalled()) {
                    seen[discard.getTile().getType().getId()]++;
                }
            }
            for (int i = 0; i < player.getMelds().size(); i++) {
                List<MahjongTile> tiles = player.getMelds().get(i).getTiles();
                for (int j = 0; j < tiles.size(); j++) {
                    seen[tiles.get(j).getType().getId()]++;
                }
            }
        }
        if (game.getWall() != null) {
            List<MahjongTile> indicators = game.getWall().getDoraIndicators();
            for (int i = 0; i < indicators.size(); i++) {
                seen[indicators.get(i).getType().getId()]++;
            }
        }
        return seen;
    }

    private static int[] countTypes(List<MahjongTile> tiles) {
        int[] counts = new int[TYPE_COUNT];
        for (int i = 0; i < tiles.size(); i++) {
            counts[tiles.get(i).getType().getId()]++;
        }
        return counts;
    }

    /**
     * Minimum of the regular, seven pairs and thirteen orphans forms; the last two need a hand
     * with no melds. The counts are changed during the search but restored before returning.
     */
    private static int calculateShanten(int[] counts, int meldCount) {
        int total = 0;
        for (int id = 0; id < TYPE_COUNT; id++) {
            total += counts[id];
        }
        // Integer.MAX_VALUE as the first limit means nothing is cut until a result is found.
        int best = searchGroups(counts, 0, meldCount, 0, 0, total, Integer.MAX_VALUE);
        if (meldCount == 0) {
            // Example: 5 pairs among 6 kinds gives 6 - 5 + 1 = 2.
            int pairs = 0;
            int kinds = 0;
            for (int id = 0; id < TYPE_COUNT; id++) {
                pairs += counts[id] >= 2 ? 1 : 0;
                kinds += counts[id] >= 1 ? 1 : 0;
            }
            // Four of a kind is only one pair, so too few kinds cost extra draws.
            best = Math.min(best, 6 - pairs + Math.max(0, 7 - kinds));
            best = Math.min(best, orphansShanten(counts));
        }
        return best;
    }

    private static int orphansShanten(int[] counts) {
        int kinds = 0;
        boolean pair = false;
        for (int i = 0; i < ORPHAN_IDS.length; i++) {
            kinds += counts[ORPHAN_IDS[i]] > 0 ? 1 : 0;
            pair |= counts[ORPHAN_IDS[i]] >= 2;
        }
        // Example: 12 of the 13 kinds with one of them paired gives 13 - 12 - 1 = 0.
        return 13 - kinds - (pair ? 1 : 0);
    }

    /**
     * Works from the lowest type id still left: its remaining copies are used as the pair (once),
     * a set (triplet or run) or a partial (pair, adjacent or one-gap shape) starting there, or are
     * left isolated. At the end the shanten is 8 - 2 * sets - partials - pair, where sets and
     * partials together count at most 4 blocks. Example: 4 sets and a pair give 8 - 8 - 0 - 1 =
     * -1. The remaining tiles can lower the result by at most 2 per 3 tiles, so a branch that
     * cannot beat limit (the best found so far) is cut.
     */
    private static int searchGroups(int[] counts, int id, int sets, int partials, int pair,
                                    int remaining, int limit) {
        // Each branch starts at the lowest type still held.
        while (id < TYPE_COUNT && counts[id] == 0) {
            id++;
        }
        // Partials beyond the blocks left after sets do not count. Example: 3 sets, 2 partials and
        // a pair give 8 - 6 - 1 - 1 = 0.
        int current = 8 - 2 * sets - Math.min(partials, Math.max(0, 4 - sets)) - pair;
        // Example: current 4 with 3 tiles left can reach at best 4 - 2 = 2, so with limit 2 the
        // branch is cut.
        if (id >= TYPE_COUNT || current - remaining * 2 / 3 >= limit) {
            return Math.min(current, limit);
        }
        int best = limit;
        // Honors form no runs.
        boolean runs = id < 27;
        int rank = id % 9;
        if (counts[id] >= 3) {
            counts[id] -= 3;
            // The search stays on id, because more copies of it may be left.
            best = searchGroups(counts, id, sets + 1, partials, pair, remaining - 3, best);
            counts[id] += 3;
        }
        // rank <= 6 keeps the run inside its suit.
        if (runs && rank <= 6 && counts[id + 1] > 0 && counts[id + 2] > 0) {
            counts[id]--;
            counts[id + 1]--;
            counts[id + 2]--;
            best = searchGroups(counts, id, sets + 1, partials, pair, remaining - 3, best);
            counts[id]++;
            counts[id + 1]++;
            counts[id + 2]++;
        }
        // Only one pair is ever counted as the head.
        if (pair == 0 && counts[id] >= 2) {
            counts[id] -= 2;
            best = searchGroups(counts, id, sets, partials, 1, remaining - 2, best);
            counts[id] += 2;
        }
        // Partials beyond four blocks cannot help, so those branches are skipped.
        if (sets + partials < 4) {
            if (counts[id] >= 2) {
                counts[id] -= 2;
                best = searchGroups(counts, id, sets, partials + 1, pair, remaining - 2, best);
                counts[id] += 2;
            }
            for (int gap = 1; gap <= 2; gap++) {
                // rank + gap <= 8 keeps the partial inside its suit.
                if (runs && rank + gap <= 8 && counts[id + gap] > 0) {
                    counts[id]--;
                    counts[id + gap]--;
                    best = searchGroups(counts, id, sets, partials + 1, pair, remaining - 2,
                            best);
                    counts[id]++;
                    counts[id + gap]++;
                }
            }
        }
        // Every branch above has restored counts, so the rest of this type is left isolated and
        // remaining drops by its copies.
        return searchGroups(counts, id + 1, sets, partials, pair, remaining - counts[id], best);
    }
}
