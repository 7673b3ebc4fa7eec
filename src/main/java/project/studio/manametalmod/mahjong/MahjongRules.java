/*
 * Fixed table constants and per-table settings for riichi mahjong: starting points and how many
 * red fives each numbered suit has. The constructor checks the values, and createStandard gives
 * the common preset.
 */
package project.studio.manametalmod.mahjong;

/** Configuration for a riichi mahjong table. */
public final class MahjongRules {
    public static final int PLAYER_COUNT = 4;
    public static final int STARTING_HAND_SIZE = 13;
    /**
     * Number of tiles set aside from the live wall.
     */
    public static final int DEAD_WALL_SIZE = 14;

    private final int startingPoints;
    private final int redManFives;
    private final int redPinFives;
    private final int redSouFives;

    /**
     * Starting points must not be negative, and each suit may have between 0 and 4 red fives.
     */
    public MahjongRules(int startingPoints, int redManFives,
            int redPinFives, int redSouFives) {
        if (startingPoints < 0
                || !isValidRedCount(redManFives)
                || !isValidRedCount(redPinFives)
                || !isValidRedCount(redSouFives)) {
            throw new IllegalArgumentException("Invalid mahjong rules");
        }
        this.startingPoints = startingPoints;
        this.redManFives = redManFives;
        this.redPinFives = redPinFives;
        this.redSouFives = redSouFives;
    }

    public static MahjongRules createStandard() {
        // 25000 starting points and one red five in each of the three numbered suits.
        return new MahjongRules(25_000, 1, 1, 1);
    }

    private static boolean isValidRedCount(int value) {
        return value >= 0 && value <= 4;
    }

    public int getStartingPoints() { return startingPoints; }

    /**
     * Any other suit value, null included, has no red fives.
     */
    public int getRedFiveCount(MahjongSuit suit) {
        if (suit == MahjongSuit.CHARACTERS) return redManFives;
        if (suit == MahjongSuit.CIRCLES) return redPinFives;
        if (suit == MahjongSuit.BAMBOOS) return redSouFives;
        return 0;
    }
}
