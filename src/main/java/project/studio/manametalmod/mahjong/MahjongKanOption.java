/*
 * Describes one kan as indexes into the hand and, for an added kan, the index of the meld it
 * extends. The factories fill in the fixed parts and the constructor checks them. Sorted, copied
 * indexes give value equality.
 */
package project.studio.manametalmod.mahjong;

import java.util.Arrays;

public final class MahjongKanOption {
    private final MahjongActionType action;
    private final int meldIndex;
    private final int[] handIndexes;

    private MahjongKanOption(MahjongActionType action, int meldIndex, int[] handIndexes) {
        if (action != MahjongActionType.CLOSED_KAN && action != MahjongActionType.ADDED_KAN) {
            throw new IllegalArgumentException("Invalid kan action");
        }
        this.action = action;
        this.meldIndex = meldIndex;
        // The array is cloned and then sorted, so the caller's array stays untouched and argument
        // order does not matter: closed(5, 2, 9, 0) equals closed(0, 2, 5, 9).
        this.handIndexes = handIndexes.clone();
        Arrays.sort(this.handIndexes);
        // A closed kan takes four hand indexes and meld index -1. An added kan takes one hand
        // index and a non-negative meld index.
        int expectedIndexes = action == MahjongActionType.CLOSED_KAN ? 4 : 1;
        if (this.handIndexes.length != expectedIndexes || (action == MahjongActionType.CLOSED_KAN && meldIndex != -1) ||
            (action == MahjongActionType.ADDED_KAN && meldIndex < 0)) {
            throw new IllegalArgumentException("Invalid kan option data");
        }
        // After sorting, duplicates sit side by side, so one comparison with the previous entry
        // finds them.
        for (int i = 0; i < this.handIndexes.length; i++) {
            if (this.handIndexes[i] < 0 || (i > 0 && this.handIndexes[i] == this.handIndexes[i - 1])) {
                throw new IllegalArgumentException("Kan hand indexes must be unique and non-negative");
            }
        }
    }

    public static MahjongKanOption closed(int first, int second, int third, int fourth) {
        return new MahjongKanOption(MahjongActionType.CLOSED_KAN, -1, new int[] { first, second, third, fourth });
    }

    public static MahjongKanOption added(int meldIndex, int handIndex) {
        return new MahjongKanOption(MahjongActionType.ADDED_KAN, meldIndex, new int[] { handIndex });
    }

    public MahjongActionType getAction() {
        return action;
    }

    public int getMeldIndex() {
        return meldIndex;
    }

    /**
     * Returns a copy, so callers cannot alter the stored indexes.
     */
    public int[] getHandIndexes() {
        return handIndexes.clone();
    }

    @Override
    public int hashCode() {
        int result = action.hashCode() * 31 + meldIndex;
        return result * 31 + Arrays.hashCode(handIndexes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MahjongKanOption)) return false;
        MahjongKanOption other = (MahjongKanOption) obj;
        return action == other.action && meldIndex == other.meldIndex && Arrays.equals(handIndexes, other.handIndexes);
    }
}
