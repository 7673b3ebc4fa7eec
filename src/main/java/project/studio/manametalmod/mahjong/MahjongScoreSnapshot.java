/*
 * Immutable record of one scored win: the yaku list, yaku han, dora han, fu, yakuman multiplier,
 * ron and tsumo payments, and an optional liability seat with the yaku that caused it. The
 * package-level fromResult methods build it from a MahjongScoreResult. The public constructors
 * check every value and copy the yaku list, so the getters hand out stored state without further
 * checks.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MahjongScoreSnapshot {
    private final List<MahjongYaku> yaku;
    private final int yakuHan;
    private final int doraHan;
    private final int fu;
    private final int yakumanMultiplier;
    private final int ronPoints;
    private final int tsumoDealerPayment;
    private final int tsumoNonDealerPayment;
    private final int liabilitySeat;
    private final MahjongYaku liabilityYaku;

    /**
     * Records no liability by passing seat -1 with a null yaku, which is the only no-liability
     * pairing the full constructor accepts.
     */
    public MahjongScoreSnapshot(List<MahjongYaku> yaku, int yakuHan, int doraHan, int fu,
                                int yakumanMultiplier, int ronPoints, int tsumoDealerPayment,
                                int tsumoNonDealerPayment) {
        this(yaku, yakuHan, doraHan, fu, yakumanMultiplier, ronPoints, tsumoDealerPayment,
                tsumoNonDealerPayment, -1, null);
    }

    public MahjongScoreSnapshot(List<MahjongYaku> yaku, int yakuHan, int doraHan, int fu,
                                int yakumanMultiplier, int ronPoints, int tsumoDealerPayment,
                                int tsumoNonDealerPayment, int liabilitySeat,
                                MahjongYaku liabilityYaku) {
        // Rejects a null list, more than 32 yaku, or any negative count or payment; zero is
        // allowed everywhere, so an all-zero snapshot passes.
        if (yaku == null || yaku.size() > 32
                || yakuHan < 0 || doraHan < 0 || fu < 0
                || yakumanMultiplier < 0 || ronPoints < 0
                || tsumoDealerPayment < 0 || tsumoNonDealerPayment < 0) {
            throw new IllegalArgumentException("Invalid mahjong score snapshot");
        }
        // Seat and yaku must come as a pair: seat -1 needs a null yaku, and seats 0 to 3 need
        // DAISANGEN or DAISUUSHII. For example, seat 2 with a null yaku fails because (2 < 0) is
        // false while (yaku == null) is true.
        if (liabilitySeat < -1 || (liabilitySeat < 0) != (liabilityYaku == null)
                || liabilitySeat >= 4
                || (liabilityYaku != null
                && liabilityYaku != MahjongYaku.DAISANGEN
                && liabilityYaku != MahjongYaku.DAISUUSHII)) {
            throw new IllegalArgumentException("Invalid mahjong liability snapshot");
        }
        // Copying before wrapping means later edits to the caller's list never reach the snapshot,
        // and callers of getYaku cannot modify it.
        this.yaku = Collections.unmodifiableList(new ArrayList<MahjongYaku>(yaku));
        this.yakuHan = yakuHan;
        this.doraHan = doraHan;
        this.fu = fu;
        this.yakumanMultiplier = yakumanMultiplier;
        this.ronPoints = ronPoints;
        this.tsumoDealerPayment = tsumoDealerPayment;
        this.tsumoNonDealerPayment = tsumoNonDealerPayment;
        this.liabilitySeat = liabilitySeat;
        this.liabilityYaku = liabilityYaku;
    }

    static MahjongScoreSnapshot fromResult(MahjongScoreResult score) {
        return fromResult(score, -1, null);
    }

    /**
     * Returns null instead of throwing when the result is null or not valid, so callers must check
     * for null; a bad liability pair still throws from the constructor.
     */
    static MahjongScoreSnapshot fromResult(MahjongScoreResult score, int liabilitySeat,
                                           MahjongYaku liabilityYaku) {
        if (score == null || !score.isValid()) {
            return null;
        }
        return new MahjongScoreSnapshot(score.getYaku(), score.getYakuHan(), score.getDoraHan(),
                score.getFu(), score.getYakumanMultiplier(), score.getRonPoints(),
                score.getTsumoDealerPayment(), score.getTsumoNonDealerPayment(),
                liabilitySeat, liabilityYaku);
    }

    public List<MahjongYaku> getYaku() {
        return yaku;
    }

    public int getYakuHan() {
        return yakuHan;
    }

    public int getDoraHan() {
        return doraHan;
    }

    public int getFu() {
        return fu;
    }

    public int getYakumanMultiplier() {
        return yakumanMultiplier;
    }

    public int getRonPoints() {
        return ronPoints;
    }

    public int getTsumoDealerPayment() {
        return tsumoDealerPayment;
    }

    public int getTsumoNonDealerPayment() {
        return tsumoNonDealerPayment;
    }

    public int getLiabilitySeat() {
        return liabilitySeat;
    }

    public MahjongYaku getLiabilityYaku() {
        return liabilityYaku;
    }
}
