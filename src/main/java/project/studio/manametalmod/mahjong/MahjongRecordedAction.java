/*
 * Stores one seat's round action as plain data and replays it on a MahjongGameCore. apply sends
 * turn actions such as discard, riichi, tsumo and nine terminals straight to the game, checks kans
 * against the options the game currently offers, and sends call responses through submitReaction
 * as MahjongReaction values. The number of hand indexes is checked only at apply time and depends
 * on the action.
 */
package project.studio.manametalmod.mahjong;

import java.util.Arrays;
import java.util.List;

/** Immutable description of one recorded round action. */
public final class MahjongRecordedAction {
    private final int seat;
    private final MahjongTableAction action;
    private final int meldIndex;
    private final int[] handIndexes;

    /**
     * Accepts only round actions, seats 0 to 3 and up to four hand indexes, and copies the array.
     * meldIndex is not checked here and is only read when a kan is matched.
     */
    public MahjongRecordedAction(int seat, MahjongTableAction action,
            int meldIndex, int[] handIndexes) {
        if (seat < 0 || seat >= MahjongRules.PLAYER_COUNT
                || action == null || !action.isRoundAction()
                || handIndexes == null || handIndexes.length > 4) {
            throw new IllegalArgumentException(
                    "Invalid recorded mahjong action");
        }
        this.seat = seat;
        this.action = action;
        this.meldIndex = meldIndex;
        this.handIndexes = handIndexes.clone();
    }

    public void apply(MahjongGameCore game) {
        if (game == null) {
            throw new IllegalArgumentException("Mahjong game is required");
        }
        switch (action) {
        case DISCARD:
            requireIndexes(1);
            game.discard(seat, handIndexes[0]);
            break;
        case RIICHI:
            requireIndexes(1);
            game.discardAndRiichi(seat, handIndexes[0]);
            break;
        case TSUMO:
            requireIndexes(0);
            game.declareTsumo(seat);
            break;
        case NINE_TERMINALS:
            requireIndexes(0);
            game.declareNineTerminals(seat);
            break;
        case CLOSED_KAN:
        case ADDED_KAN:
            applyKan(game);
            break;
        case CHI:
        case PON:
        case OPEN_KAN:
        case RON:
        case PASS:
            game.submitReaction(seat, createReaction());
            break;
        default:
            throw new IllegalArgumentException(
                    "Unsupported round action: " + action);
        }
    }

    /**
     * Replays a kan only when the game still offers an option with the same kind, meld index and
     * index array. Arrays.equals depends on order, so the stored indexes must be in the same order
     * the game reports them. Otherwise it throws and the game is not changed.
     */
    private void applyKan(MahjongGameCore game) {
        List<MahjongKanOption> options = game.getKanOptions(seat);
        MahjongActionType expected =
                action == MahjongTableAction.CLOSED_KAN
                        ? MahjongActionType.CLOSED_KAN
                        : MahjongActionType.ADDED_KAN;
        for (int i = 0; i < options.size(); i++) {
            MahjongKanOption option = options.get(i);
            if (option.getAction() == expected
                    && option.getMeldIndex() == meldIndex
                    && Arrays.equals(
                            option.getHandIndexes(), handIndexes)) {
                game.declareKan(seat, option);
                return;
            }
        }
        throw new IllegalArgumentException(
                "Kan option is no longer available");
    }

    /**
     * Each call action is rebuilt through its factory after checking its exact index count: 0 for
     * pass and ron, 2 for chi and pon, 3 for open kan.
     */
    private MahjongReaction createReaction() {
        if (action == MahjongTableAction.PASS) {
            requireIndexes(0);
            return MahjongReaction.pass();
        }
        if (action == MahjongTableAction.RON) {
            requireIndexes(0);
            return MahjongReaction.ron();
        }
        if (action == MahjongTableAction.CHI) {
            requireIndexes(2);
            return MahjongReaction.chi(
                    handIndexes[0], handIndexes[1]);
        }
        if (action == MahjongTableAction.PON) {
            requireIndexes(2);
            return MahjongReaction.pon(
                    handIndexes[0], handIndexes[1]);
        }
        if (action == MahjongTableAction.OPEN_KAN) {
            requireIndexes(3);
            return MahjongReaction.openKan(handIndexes[0],
                    handIndexes[1], handIndexes[2]);
        }
        throw new IllegalArgumentException("Not a reaction action");
    }

    /**
     * Requires an exact count, so extra indexes are rejected as well as too few.
     */
    private void requireIndexes(int count) {
        if (handIndexes.length != count) {
            throw new IllegalArgumentException(
                    "Unexpected hand index count");
        }
    }

    public int getSeat() { return seat; }
    public MahjongTableAction getAction() { return action; }
    public int getMeldIndex() { return meldIndex; }
    public int[] getHandIndexes() { return handIndexes.clone(); }
}
