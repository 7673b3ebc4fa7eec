/*
 * Immutable value for a player's answer to a discard: an action type plus the hand indexes it
 * uses. The static factories build pass, ron, chi, pon and open kan with 0, 0, 2, 2 and 3 indexes.
 * Indexes are stored sorted, so equality, hashing and toString do not depend on the order the
 * caller gave them in.
 */
package project.studio.manametalmod.mahjong;

/** Reaction submitted by a player during a call opportunity. */
public final class MahjongReaction {
    private final MahjongActionType action;
    private final int[] handIndexes;

    /**
     * A null index array becomes an empty one. The array is copied and then sorted, so chi(5, 2)
     * and chi(2, 5) are equal. Negative and repeated indexes are rejected here, but no upper bound
     * is checked, because the hand size is not known to this class.
     */
    private MahjongReaction(MahjongActionType action,
            int[] handIndexes) {
        if (action == null) {
            throw new IllegalArgumentException(
                    "Reaction action cannot be null");
        }
        this.action = action;
        this.handIndexes = handIndexes == null
                ? new int[0] : handIndexes.clone();
        java.util.Arrays.sort(this.handIndexes);
        for (int i = 0; i < this.handIndexes.length; i++) {
            if (this.handIndexes[i] < 0
                    || i > 0
                    && this.handIndexes[i] == this.handIndexes[i - 1]) {
                throw new IllegalArgumentException(
                        "Reaction hand indexes must be unique and "
                                + "non-negative");
            }
        }
    }

    public static MahjongReaction pass() {
        return new MahjongReaction(MahjongActionType.PASS, null);
    }

    public static MahjongReaction ron() {
        return new MahjongReaction(MahjongActionType.RON, null);
    }

    public static MahjongReaction chi(int firstIndex, int secondIndex) {
        return new MahjongReaction(MahjongActionType.CHI,
                new int[] { firstIndex, secondIndex });
    }

    public static MahjongReaction pon(int firstIndex, int secondIndex) {
        return new MahjongReaction(MahjongActionType.PON,
                new int[] { firstIndex, secondIndex });
    }

    public static MahjongReaction openKan(int firstIndex,
            int secondIndex, int thirdIndex) {
        return new MahjongReaction(MahjongActionType.OPEN_KAN,
                new int[] { firstIndex, secondIndex, thirdIndex });
    }

    public MahjongActionType getAction() { return action; }

    /**
     * Returns a copy so callers cannot change the sorted array held inside.
     */
    public int[] getHandIndexes() { return handIndexes.clone(); }

    @Override public int hashCode() {
        return 31 * action.hashCode() + java.util.Arrays.hashCode(handIndexes);
    }

    @Override public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof MahjongReaction)) return false;
        MahjongReaction other = (MahjongReaction) object;
        return action == other.action
                && java.util.Arrays.equals(handIndexes, other.handIndexes);
    }

    /**
     * Gives the action name followed by the sorted indexes, for example PON[3, 4].
     */
    @Override public String toString() {
        return action.name() + java.util.Arrays.toString(handIndexes);
    }
}
