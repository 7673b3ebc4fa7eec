/*
 * Picks one action for a computer seat from the current MahjongGameCore state, or returns null
 * when the seat has nothing to do. chooseAction dispatches on the phase. On its own turn the seat
 * may declare a win, make a kan, declare riichi or discard. While waiting on reactions it chooses
 * among the offered calls. Discards go to the allowed tile with the lowest retentionScore, a rough
 * measure of how much the tile helps the hand.
 */
package project.studio.manametalmod.mahjong;

import java.util.List;
import java.util.Random;

/**
 * Simple randomized heuristic used to pick actions for computer-controlled seats.
 */
public final class MahjongSimpleAi {

    private MahjongSimpleAi() {
    }

    public static MahjongRecordedAction chooseAction(MahjongGameCore game, int seat, Random random) {
        // Seats are 0 to 3; bad input gives null, the same result as having no action, so callers
        // treat null as "do nothing".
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
            return chooseReaction(game, seat, random);
        }
        return null;
    }

    private static MahjongRecordedAction chooseTurnAction(MahjongGameCore game, int seat,
                                                          Random random) {
        // The nine-terminals declaration and tsumo are always taken when offered, before any
        // random roll.
        if (game.canDeclareNineTerminals(seat)) {
            return new MahjongRecordedAction(seat, MahjongTableAction.NINE_TERMINALS,
                    -1, new int[0]);
        }
        if (game.canTsumo(seat)) {
            return new MahjongRecordedAction(seat, MahjongTableAction.TSUMO, -1, new int[0]);
        }
        List<MahjongKanOption> kanOptions = game.getKanOptions(seat);
        // A 35% roll; if it passes, one kan is picked uniformly. Any kan type other than
        // CLOSED_KAN becomes ADDED_KAN.
        if (!kanOptions.isEmpty() && random.nextInt(100) < 35) {
            MahjongKanOption kan = kanOptions.get(random.nextInt(kanOptions.size()));
            MahjongTableAction action = kan.getAction() == MahjongActionType.CLOSED_KAN
                    ? MahjongTableAction.CLOSED_KAN : MahjongTableAction.ADDED_KAN;
            return new MahjongRecordedAction(seat, action, kan.getMeldIndex(),
                    kan.getHandIndexes());
        }

        List<Integer> riichiIndexes = game.getRiichiDiscardIndexes(seat);
        // A 70% roll to declare riichi, with the discard restricted to the indexes that keep
        // riichi legal.
        if (!riichiIndexes.isEmpty() && random.nextInt(100) < 70) {
            int index = chooseDiscardIndex(game, seat, riichiIndexes, random);
            return new MahjongRecordedAction(seat, MahjongTableAction.RIICHI, -1,
                    new int[]{index});
        }

        int index = chooseDiscardIndex(game, seat, game.getLegalDiscardIndexes(seat), random);
        return new MahjongRecordedAction(seat, MahjongTableAction.DISCARD, -1,
                new int[]{index});
    }

    private static MahjongRecordedAction chooseReaction(MahjongGameCore game, int seat,
                                                        Random random) {
        List<MahjongReaction> options = game.getAvailableReactions(seat);
        // Ron is always taken when offered. After that, each roll runs only if nothing has been
        // chosen yet, and a roll is used up even when that call is not offered. So with only CHI
        // and PASS available, chi is chosen 30% of the time.
        MahjongReaction selected = findReaction(options, MahjongActionType.RON);
        if (selected == null && random.nextInt(100) < 65) {
            selected = findReaction(options, MahjongActionType.OPEN_KAN);
        }
        if (selected == null && random.nextInt(100) < 45) {
            selected = findReaction(options, MahjongActionType.PON);
        }
        if (selected == null && random.nextInt(100) < 30) {
            selected = findReaction(options, MahjongActionType.CHI);
        }
        if (selected == null) {
            selected = findReaction(options, MahjongActionType.PASS);
        }
        // Returns null only when not even a PASS option is offered.
        if (selected == null) {
            return null;
        }
        MahjongTableAction action = toTableAction(selected.getAction());
        return new MahjongRecordedAction(seat, action, -1, selected.getHandIndexes());
    }

    /**
     * Returns the first match in list order, or null.
     */
    static MahjongReaction findReaction(List<MahjongReaction> options,
                                                MahjongActionType action) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getAction() == action) {
                return options.get(i);
            }
        }
        return null;
    }

    /**
     * Every type not listed, including PASS, maps to PASS.
     */
    static MahjongTableAction toTableAction(MahjongActionType action) {
        switch (action) {
            case RON:
                return MahjongTableAction.RON;
            case OPEN_KAN:
                return MahjongTableAction.OPEN_KAN;
            case PON:
                return MahjongTableAction.PON;
            case CHI:
                return MahjongTableAction.CHI;
            default:
                return MahjongTableAction.PASS;
        }
    }

    private static int chooseDiscardIndex(MahjongGameCore game, int seat,
                                          List<Integer> allowed, Random random) {
        MahjongPlayerState player = game.getPlayer(seat);
        List<MahjongTile> hand = player.getCompleteHandTiles();
        // In riichi the last tile of the complete hand is returned without checking the allowed
        // list.
        if (player.isRiichi()) {
            return hand.size() - 1;
        }
        // A null allowed list means every index may be chosen, with index 0 as the starting pick.
        int selected = allowed != null
                ? allowed.get(0) : 0;
        int bestScore = Integer.MAX_VALUE;
        for (int index = 0; index < hand.size(); index++) {
            if (allowed != null && !allowed.contains(index)) {
                continue;
            }
            int score = retentionScore(game, hand, index);
            // Lower scores mean the tile is less worth keeping. Equal scores replace the pick on a
            // coin flip, so with three tied tiles the last one ends up chosen half the time.
            if (score < bestScore || score == bestScore && random.nextBoolean()) {
                bestScore = score;
                selected = index;
            }
        }
        return selected;
    }

    private static int retentionScore(MahjongGameCore game, List<MahjongTile> hand, int index) {
        MahjongTile tile = hand.get(index);
        MahjongTileType type = tile.getType();
        // Red tiles score +8, each identical tile +6, same-suit tiles one rank away +3 and two
        // ranks away +1. Honors only count identical copies. Example: a 5 with another 5, a 4 and
        // a 6 scores 6 + 3 + 3 = 12.
        int score = tile.isRed() ? 8 : 0;
        for (int i = 0; i < hand.size(); i++) {
            if (i == index) {
                continue;
            }
            MahjongTileType other = hand.get(i).getType();
            if (other == type) {
                score += 6;
            } else if (!type.isHonor() && other.getSuit() == type.getSuit()) {
                int distance = Math.abs(other.getRank() - type.getRank());
                if (distance == 1) {
                    score += 3;
                } else if (distance == 2) {
                    score += 1;
                }
            }
        }
        // Adds 7 for each dora indicator whose dora type is this tile's type.
        if (game.getWall() != null) {
            List<MahjongTile> indicators = game.getWall().getDoraIndicators();
            for (int i = 0; i < indicators.size(); i++) {
                if (indicators.get(i).getType().getDoraType() == type) {
                    score += 7;
                }
            }
        }
        // Terminals and honors lose 1, so a lone honor (-1) is thrown before a lone middle tile
        // (0).
        if (type.isTerminalOrHonor()) {
            score -= 1;
        }
        return score;
    }
}
