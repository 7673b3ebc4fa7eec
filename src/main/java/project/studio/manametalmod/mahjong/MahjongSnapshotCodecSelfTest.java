/*
 * Runs as a plain main method to check that a snapshot survives MahjongSnapshotCodec unchanged and
 * that MahjongClientState caches it. A four-player game is dealt from a seeded Random and captured
 * as a snapshot. The snapshot is then rebuilt twice to force a tenpai mask and a winning score
 * with liability. It is written to and read back from one buffer, and selected fields are
 * compared. Finally the client cache is filled, queried for the same snapshot and layout objects,
 * and cleared. Any failed check throws AssertionError.
 */
package project.studio.manametalmod.mahjong;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Headless smoke test for the custom-payload snapshot and client cache boundaries. */
public final class MahjongSnapshotCodecSelfTest {
    private MahjongSnapshotCodecSelfTest() {
    }

    public static void main(String[] arguments) {
        List<String> players = Arrays.asList("PlayerA", "PlayerB", "PlayerC", "PlayerD");
        MahjongGameCore core = new MahjongGameCore(players, MahjongRules.createStandard());
        // The fixed seed makes the deal, and therefore the concealed tiles and available actions,
        // the same on every run.
        core.startRound(0, MahjongTileType.EAST, new Random(97531L));
        // The checks below expect table id 2002, revision 12, round 1, honba 2, next-round time
        // 54321 and an ended match from this snapshot.
        MahjongGameSnapshot source = MahjongGameSnapshot.create(core, 2002L, 12, 1, 2,
                54321L, true, "PlayerA", players);
        // Copies every field but replaces the draw tenpai mask with 0x05, which is binary 101 and
        // marks seats 0 and 2.
        source = new MahjongGameSnapshot(source.getTableId(), source.getRevision(),
                source.isRecoveryFailed(), source.getPhase(), source.getEndReason(),
                source.getViewerSeat(), source.getDealerSeat(), source.getCurrentSeat(),
                source.getPendingDiscardSeat(), source.getRemainingLiveTiles(),
                source.getRoundNumber(), source.getHonba(), source.getRiichiSticks(),
                source.getTurnNumber(), source.getKanCount(), source.getPendingTile(),
                source.getRoundWind(), source.getDoraIndicators(), source.getSeats(),
                source.getWinningSeats(), source.getWinningScores(), source.getAvailableActions(),
                source.getNextRoundAtWorldTime(), source.isMatchEnded(), 0x05);
        // The scores are copied into a new list so that slot 0 can be replaced without touching
        // the list held by the previous snapshot.
        java.util.List<MahjongScoreSnapshot> winningScores =
                new java.util.ArrayList<MahjongScoreSnapshot>(source.getWinningScores());
        // In readScore's argument order, this sets yakuman multiplier 1, ron 48000, non-dealer
        // tsumo 16000, liability seat 1 and DAISANGEN as the liability yaku.
        winningScores.set(0, new MahjongScoreSnapshot(Arrays.asList(MahjongYaku.DAISANGEN),
                0, 0, 0, 1, 48000, 0, 16000, 1, MahjongYaku.DAISANGEN));
        // The winning seats become {0} so that they agree with the score placed in slot 0.
        source = new MahjongGameSnapshot(source.getTableId(), source.getRevision(),
                source.isRecoveryFailed(), source.getPhase(), source.getEndReason(),
                source.getViewerSeat(), source.getDealerSeat(), source.getCurrentSeat(),
                source.getPendingDiscardSeat(), source.getRemainingLiveTiles(),
                source.getRoundNumber(), source.getHonba(), source.getRiichiSticks(),
                source.getTurnNumber(), source.getKanCount(), source.getPendingTile(),
                source.getRoundWind(), source.getDoraIndicators(), source.getSeats(),
                new int[] {0}, winningScores, source.getAvailableActions(),
                source.getNextRoundAtWorldTime(), source.isMatchEnded(), source.getDrawTenpaiMask());

        ByteBuf buffer = Unpooled.buffer();
        MahjongSnapshotCodec.write(buffer, source);
        MahjongGameSnapshot decoded = MahjongSnapshotCodec.read(buffer);
        // Zero readable bytes shows that read consumed exactly what write produced.
        require(buffer.readableBytes() == 0 && decoded.getTableId() == 2002L && decoded.getRevision() == 12
                && decoded.getViewerSeat() == 0, "Snapshot header did not round-trip");
        require(decoded.getRoundNumber() == 1 && decoded.getHonba() == 2
                && decoded.getPendingTile() == source.getPendingTile(),
                "Rendering state did not round-trip");
        // isTenpaiAtDraw(0) and isTenpaiAtDraw(2) hold because bits 0 and 2 are set in 0x05.
        require(decoded.getNextRoundAtWorldTime() == 54321L && decoded.isMatchEnded()
                && decoded.getDrawTenpaiMask() == 0x05
                && decoded.isTenpaiAtDraw(0) && decoded.isTenpaiAtDraw(2),
                "Match transition state did not round-trip");
        // The viewer, seat 0, gets its 13 concealed tiles, while seat 1 is sent none.
        require(decoded.getSeats().get(0).getConcealedTiles().length == 13
                && decoded.getSeats().get(1).getConcealedTiles().length == 0,
                "Snapshot privacy did not round-trip");
        require(decoded.getAvailableActions().contains(
                project.studio.manametalmod.mahjong.MahjongActionOption.simple(
                MahjongActionType.DISCARD)), "Available actions did not round-trip");
        MahjongScoreSnapshot decodedScore = decoded.getWinningScores().get(0);
        require(decodedScore != null && decodedScore.getLiabilitySeat() == 1
                && decodedScore.getLiabilityYaku() == MahjongYaku.DAISANGEN,
                "Liability settlement did not round-trip");

        MessageMahjongSnapshot message = new MessageMahjongSnapshot(7, 10, 64, 20, source);
        MahjongClientState.accept(message);
        // Uses == so that the cache must hand back the very same snapshot object, not an equal
        // copy.
        require(MahjongClientState.get(7, 10, 64, 20) == source,
                "Client snapshot cache did not retain the table state");
        MahjongTableLayout firstLayout = MahjongClientState.getLayout(7, 10, 64, 20, source);
        MahjongTableLayout secondLayout = MahjongClientState.getLayout(7, 10, 64, 20, source);
        // Both calls with the same key and snapshot must return one identical layout instance.
        require(firstLayout == secondLayout, "Client ray tracing and rendering must share one cached table layout");
        MahjongClientState.remove(7, 10, 64, 20);
        require(MahjongClientState.get(7, 10, 64, 20) == null,
                "Removing a tile entity must clear its client snapshot");
        System.out.println("Mahjong snapshot codec tests passed");
    }

    /**
     * Throws AssertionError directly, so the checks run whether or not Java assertions are
     * enabled.
     */
    private static void require(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
