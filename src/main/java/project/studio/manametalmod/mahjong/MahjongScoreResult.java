/*
 * Immutable score for one winning hand: pattern, yaku, han split into yaku and dora, fu, yakuman
 * multiplier and the payments for ron or tsumo. One shared instance with no pattern stands for an
 * invalid hand. Payments are stored as given by the caller; getTotalReceivedPoints only combines
 * them into the winner's total.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Immutable score for one winning hand, or the shared invalid result. */
public final class MahjongScoreResult {
    /**
     * The only result without a pattern, so isValid returns false for it.
     */
    private static final MahjongScoreResult INVALID = new MahjongScoreResult(
            null, Collections.<MahjongYaku>emptyList(),
            0, 0, 0, 0, 0, 0, 0);

    private final MahjongHandPattern pattern;
    private final List<MahjongYaku> yaku;
    private final int yakuHan;
    private final int doraHan;
    private final int fu;
    private final int yakumanMultiplier;
    private final int ronPoints;
    private final int tsumoDealerPayment;
    private final int tsumoNonDealerPayment;

    MahjongScoreResult(MahjongHandPattern pattern, List<MahjongYaku> yaku,
            int yakuHan, int doraHan, int fu, int yakumanMultiplier,
            int ronPoints, int tsumoDealerPayment,
            int tsumoNonDealerPayment) {
        this.pattern = pattern;
        // The yaku list is copied and wrapped, so later changes to the caller's list do not show
        // here.
        this.yaku = Collections.unmodifiableList(
                new ArrayList<MahjongYaku>(yaku));
        this.yakuHan = yakuHan;
        this.doraHan = doraHan;
        this.fu = fu;
        this.yakumanMultiplier = yakumanMultiplier;
        this.ronPoints = ronPoints;
        this.tsumoDealerPayment = tsumoDealerPayment;
        this.tsumoNonDealerPayment = tsumoNonDealerPayment;
    }

    public static MahjongScoreResult invalid() {
        return INVALID;
    }

    public boolean isValid() {
        // Dora alone does not make a hand valid; it also needs a pattern and either yaku han or a
        // yakuman multiplier.
        return pattern != null && (yakuHan > 0 || yakumanMultiplier > 0);
    }

    public MahjongHandPattern getPattern() { return pattern; }
    public List<MahjongYaku> getYaku() { return yaku; }
    public int getYakuHan() { return yakuHan; }
    public int getDoraHan() { return doraHan; }
    public int getTotalHan() { return yakuHan + doraHan; }
    public int getFu() { return fu; }
    public int getYakumanMultiplier() { return yakumanMultiplier; }
    public int getRonPoints() { return ronPoints; }
    public int getTsumoDealerPayment() { return tsumoDealerPayment; }
    public int getTsumoNonDealerPayment() { return tsumoNonDealerPayment; }

    /**
     * A positive ron amount is returned as it is. Otherwise a dealer collects three non-dealer
     * payments, and a non-dealer collects the dealer payment plus two non-dealer payments. With
     * payments of 2000 and 1000 a non-dealer receives 2000 + 2 × 1000 = 4000.
     */
    public int getTotalReceivedPoints(boolean winnerIsDealer) {
        if (ronPoints > 0) return ronPoints;
        return winnerIsDealer
                ? tsumoNonDealerPayment * 3
                : tsumoDealerPayment + tsumoNonDealerPayment * 2;
    }
}
