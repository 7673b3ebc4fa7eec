/*
 * Names one mahjong action together with a meld index and up to four hand positions. Options with
 * equal fields are equal and hash alike, so they can be compared or used as keys.
 */
package project.studio.manametalmod.mahjong;

import java.util.Arrays;

public final class MahjongActionOption {
    private final MahjongActionType action;
    private final int meldIndex;
    private final int[] handIndexes;

    public MahjongActionOption(MahjongActionType action, int meldIndex, int[] handIndexes) {
        // meldIndex is not checked here, and simple passes -1 for it.
        if (action == null || handIndexes == null || handIndexes.length > 4) {
            throw new IllegalArgumentException("Invalid mahjong action option");
        }
        this.action = action;
        this.meldIndex = meldIndex;
        // Cloning before the check means the array that passed validation is the one stored, and
        // the caller can't change it afterwards.
        this.handIndexes = handIndexes.clone();
        for (int i = 0; i < this.handIndexes.length; i++) {
            if (this.handIndexes[i] < 0) {
                throw new IllegalArgumentException("Hand indexes cannot be negative");
            }
        }
    }

    public static MahjongActionOption simple(MahjongActionType action) {
        return new MahjongActionOption(action, -1, new int[0]);
    }

    public MahjongActionType getAction() {
        return action;
    }

    public int getMeldIndex() {
        return meldIndex;
    }

    public int[] getHandIndexes() {
        // A copy is returned so callers can't alter the stored indexes.
        return handIndexes.clone();
    }

    @Override
    public boolean equals(Object value) {
        if (!(value instanceof MahjongActionOption)) {
            return false;
        }
        MahjongActionOption other = (MahjongActionOption) value;
        // Index order matters, so {1, 2} and {2, 1} are different options.
        return action == other.action
                && meldIndex == other.meldIndex
                && Arrays.equals(handIndexes, other.handIndexes);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * action.hashCode() + meldIndex) + Arrays.hashCode(handIndexes);
    }
}
