/*
 * Drives MahjongGameCore without a world. Each round is dealt from a seeded Random, and single
 * seats' hands are then overwritten with setHand. The tests call discards, reactions and wins as a
 * table would, then check phase, turn, melds and points. Every seat starts at 25000 points and
 * seat 0 deals, as the point checks assume. The static helpers and the TANYAO_WAIT hand are also
 * used by the table tests in the same package, which rig a live table's core the same way.
 */
package project.studio.manametalmod.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.Test;

/** The rules core driven as the table drives it: start a round, then discard, react and win. */
public class MahjongGameCoreTest {
    /**
     * Seats follow list order; a snapshot made for "PlayerA" reports viewer seat 0.
     */
    static final List<String> PLAYERS = Arrays.asList("PlayerA", "PlayerB", "PlayerC", "PlayerD");

    static MahjongGameCore newRound(long seed) {
        MahjongGameCore game = new MahjongGameCore(PLAYERS, MahjongRules.createStandard());
        // The fixed seed gives the same deal on every run.
        game.startRound(0, MahjongTileType.EAST, new Random(seed));
        return game;
    }

    /** Replaces a seat's dealt hand with the given tile ids, and gives it a drawn tile if one is named. */
    static void setHand(MahjongGameCore game, int seat, MahjongTileType drawn, int... ids) {
        MahjongPlayerState player = game.getPlayer(seat);
        // The seat is cleared first, so it holds only the listed ids.
        player.resetForRound();
        for (int id : ids) player.addDealtTile(MahjongTile.normal(MahjongTileType.fromId(id)));
        // Sorting puts the hand in dealt order, so hand indexes in the tests count into the sorted
        // list. The drawn tile is kept apart and is addressed by the index equal to the concealed
        // count, 13 for a full hand.
        player.sortConcealedTiles();
        if (drawn != null) player.draw(MahjongTile.normal(drawn));
    }

    /** 2-3-4m 3-4-5p 6-7-8s 2-2s 5-6m: tanyao and pinfu, waiting on 4m or 7m. */
    static final int[] TANYAO_WAIT = {1, 2, 3, 11, 12, 13, 23, 24, 25, 19, 19, 4, 5};

    /** Seat 0 holds the drawn 7m to discard; seat 2 can pon it and seat 3 can ron it. */
    static MahjongGameCore sevenManDiscard() {
        MahjongGameCore game = newRound(11L);
        setHand(game, 0, MahjongTileType.MAN_7, 0, 0, 8, 8, 9, 9, 17, 17, 18, 18, 26, 26, 27);
        setHand(game, 1, null, 9, 10, 11, 12, 13, 14, 15, 16, 17, 27, 28, 29, 30);
        setHand(game, 2, null, 6, 6, 9, 9, 18, 19, 20, 21, 22, 23, 27, 28, 29);
        setHand(game, 3, null, TANYAO_WAIT);
        // Index 13 is one past the thirteen concealed tiles, which selects the drawn 7m.
        game.discard(0, 13);
        return game;
    }

    @Test
    public void roundIsDealtAndPlayedThroughDiscardsAndDraws() {
        MahjongGameCore game = newRound(98765L);
        // After the deal the dealer already holds its first draw, so play starts by waiting for
        // seat 0's discard.
        assertEquals(MahjongGameCore.Phase.WAITING_FOR_DISCARD, game.getPhase());
        assertNotNull(game.getPlayer(0).getDrawnTile());
        for (int seat = 0; seat < 4; seat++) assertEquals(13, game.getPlayer(seat).getConcealedTiles().size());
        // 136 tiles less 14 in the dead wall less 53 dealt.
        assertEquals(136 - 14 - 53, game.getWall().getRemainingLiveTiles());
        // Eight turns make two full go-arounds; turn % 4 checks that play passes through seats 0,
        // 1, 2, 3 in order.
        for (int turn = 0; turn < 8; turn++) {
            int seat = game.getCurrentSeat();
            assertEquals(turn % 4, seat);
            // Discarding at index size() throws the drawn tile, so every seat plays tsumogiri and
            // isDrawnDiscard must hold.
            assertTrue(game.discard(seat, game.getPlayer(seat).getConcealedTiles().size()).isDrawnDiscard());
            // A discard another seat could call leaves the game waiting for reactions; passing all
            // of them lets the next seat draw.
            if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_REACTIONS) game.passRemainingReactions();
            assertNull(game.getPlayer(seat).getDrawnTile());
            assertNotNull(game.getPlayer(game.getCurrentSeat()).getDrawnTile());
        }
        // Each of the eight discards is followed by the next seat's draw, so 69 becomes 61.
        assertEquals(136 - 14 - 53 - 8, game.getWall().getRemainingLiveTiles());
        // Seat 3 discarded on turns 3 and 7.
        assertEquals(2, game.getPlayer(3).getDiscards().size());
    }

    @Test
    public void aCallThatLeavesOnlyForbiddenTilesIsNotOffered() {
        MahjongGameCore game = newRound(11L);
        setHand(game, 0, MahjongTileType.MAN_6, 9, 10, 11, 12, 13, 14, 15, 16, 17, 27, 28, 29, 30);
        // 6-7-8-9m: a 7-8 chi on 6m would forbid 6m and 9m, the two tiles it leaves.
        setHand(game, 1, null, 5, 6, 7, 8);
        setHand(game, 2, null, 9, 10, 11, 12, 13, 14, 15, 16, 17, 27, 28, 29, 30);
        setHand(game, 3, null, 9, 10, 11, 12, 13, 14, 15, 16, 17, 27, 28, 29, 30);
        // Seat 1 holds only 6-7-8-9m, so the 7-8 chi is its only possible call on the 6m.
        game.discard(0, 13);
        // With that chi withheld, no seat has a reaction, so the reaction phase is skipped and
        // seat 1 is already waiting to discard.
        assertEquals(MahjongGameCore.Phase.WAITING_FOR_DISCARD, game.getPhase());
        assertEquals(1, game.getCurrentSeat());
    }

    @Test
    public void discardIsAnsweredWithPonAndRonTakesPriority() {
        MahjongGameCore pon = sevenManDiscard();
        assertEquals(MahjongGameCore.Phase.WAITING_FOR_REACTIONS, pon.getPhase());
        // Ron is offered because TANYAO_WAIT waits on 7m.
        assertTrue(pon.getAvailableReactions(3).contains(MahjongReaction.ron()));
        pon.submitReaction(3, MahjongReaction.pass());
        // pon(0, 1) names the hand indexes of seat 2's two 7m, the first two tiles of its sorted
        // hand.
        pon.submitReaction(2, MahjongReaction.pon(0, 1));
        assertEquals(MahjongGameCore.Phase.WAITING_FOR_DISCARD, pon.getPhase());
        // The pon skips seat 1; the turn goes to the caller.
        assertEquals(2, pon.getCurrentSeat());
        assertEquals(1, pon.getPlayer(2).getMelds().size());
        // The called tile stays in seat 0's discards, flagged as called.
        assertTrue(pon.getPlayer(0).getDiscards().get(0).isCalled());

        MahjongGameCore ron = sevenManDiscard();
        ron.submitReaction(2, MahjongReaction.pon(0, 1));
        // The pon is submitted first here and still loses. Answers are settled by priority once
        // all are in, not by arrival order, and the pon is dropped without being applied.
        ron.submitReaction(3, MahjongReaction.ron());
        assertEquals(MahjongGameCore.EndReason.WIN, ron.getEndReason());
        assertEquals(Arrays.asList(3), ron.getWinningSeats());
        assertTrue(ron.getPlayer(2).getMelds().isEmpty());
        MahjongScoreResult score = ron.getWinningScore(3);
        assertTrue(score.getYaku().contains(MahjongYaku.TANYAO));
        // Ron is paid by the discarder alone: seat 3 gains exactly what seat 0 loses, and seat 2
        // is untouched.
        assertEquals(25000 + score.getRonPoints(), ron.getPlayer(3).getPoints());
        assertEquals(25000 - score.getRonPoints(), ron.getPlayer(0).getPoints());
        assertEquals(25000, ron.getPlayer(2).getPoints());
    }

    @Test
    public void tsumoIsScoredWithEachSeatPaying() {
        MahjongGameCore game = newRound(3L);
        // One go-around first, so the win is no dealer's first draw (tenhou).
        while (game.getTurnNumber() < 4 || game.getCurrentSeat() != 0) {
            // Every seat discards its drawn tile and passes reactions until the turn number
            // reaches 4 and seat 0 is to play again.
            if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_DISCARD) {
                game.discard(game.getCurrentSeat(), game.getPlayer(game.getCurrentSeat()).getConcealedTiles().size());
            } else {
                game.passRemainingReactions();
            }
        }
        // The drawn 4m turns 5-6m into 4-5-6m, which finishes the hand, so tsumo is allowed.
        setHand(game, 0, MahjongTileType.MAN_4, TANYAO_WAIT);
        assertTrue(game.canTsumo(0));
        MahjongScoreResult score = game.declareTsumo(0);
        // Menzen tsumo, tanyao and pinfu: 3 han, 20 fu.
        assertEquals(3, score.getYakuHan());
        assertEquals(20, score.getFu());
        // Three han and 20 fu for the dealer is 1300 from each other seat. Dora would raise it, so
        // the exact figure is checked only when there are none.
        if (score.getDoraHan() == 0) assertEquals(1300, score.getTsumoNonDealerPayment());
        assertEquals(MahjongGameCore.EndReason.WIN, game.getEndReason());
        for (int seat = 1; seat < 4; seat++) {
            assertEquals(25000 - score.getTsumoNonDealerPayment(), game.getPlayer(seat).getPoints());
        }
        // A dealer tsumo is split equally, so the winner gains three payments: 3 × 1300 = 3900
        // with no dora.
        assertEquals(25000 + 3 * score.getTsumoNonDealerPayment(), game.getPlayer(0).getPoints());
    }

    @Test
    public void exhaustiveDrawSettlesTenpaiPayments() {
        MahjongGameCore game = newRound(424242L);
        // Every seat discards its drawn tile and passes every reaction until the wall runs out;
        // the 1000-action cap stops the loop if the round never ends.
        for (int actions = 0; game.getPhase() != MahjongGameCore.Phase.ROUND_ENDED && actions < 1000; actions++) {
            if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_DISCARD) {
                game.discard(game.getCurrentSeat(), game.getPlayer(game.getCurrentSeat()).getConcealedTiles().size());
            } else {
                game.passRemainingReactions();
            }
        }
        assertEquals(MahjongGameCore.EndReason.EXHAUSTIVE_DRAW, game.getEndReason());
        assertEquals(0, game.getWall().getRemainingLiveTiles());
        // The mask holds one bit per tenpai seat, so bitCount is the number of tenpai seats.
        int tenpai = Integer.bitCount(game.getDrawTenpaiMask());
        int total = 0;
        for (int seat = 0; seat < 4; seat++) {
            int points = game.getPlayer(seat).getPoints();
            total += points;
            if (tenpai > 0 && tenpai < 4) {
                // 3000 points pass from noten to tenpai seats. With one tenpai seat, it gains 3000
                // and each other seat pays 1000. With two, each side moves 1500. With three, each
                // tenpai seat gains 1000 and the noten seat pays 3000.
                assertEquals(game.isTenpaiAtDraw(seat) ? 25000 + 3000 / tenpai : 25000 - 3000 / (4 - tenpai), points);
            } else {
                // With no tenpai seats, or all four, no points change hands.
                assertEquals(25000, points);
            }
        }
        // Payments only move points between seats, so the sum stays 4 × 25000.
        assertEquals(100000, total);
    }

    @Test
    public void snapshotRoundTripsAndKeepsOtherHandsHidden() {
        MahjongGameCore game = newRound(24680L);
        // 77 and 5 come back as the table id and revision; the snapshot is built for the name in
        // seat 0.
        MahjongGameSnapshot source = MahjongGameSnapshot.create(game, 77L, 5, 1, 0, "PlayerA", PLAYERS);
        ByteBuf buffer = Unpooled.buffer();
        MahjongSnapshotCodec.write(buffer, source);
        MahjongGameSnapshot decoded = MahjongSnapshotCodec.read(buffer);
        // An empty buffer after reading shows the codec reads exactly the bytes it wrote.
        assertEquals(0, buffer.readableBytes());
        assertEquals(77L, decoded.getTableId());
        assertEquals(5, decoded.getRevision());
        assertEquals(0, decoded.getViewerSeat());
        MahjongSeatSnapshot own = decoded.getSeats().get(0);
        assertEquals(13, own.getConcealedTiles().length);
        // The viewer's own drawn tile travels in its encoded form.
        assertEquals(game.getPlayer(0).getDrawnTile().encode(), own.getDrawnTile());
        for (int seat = 1; seat < 4; seat++) {
            MahjongSeatSnapshot other = decoded.getSeats().get(seat);
            // Other seats send no tiles, only how many they hold.
            assertEquals(0, other.getConcealedTiles().length);
            assertEquals(13, other.getHiddenTileCount());
        }
        assertTrue(decoded.getAvailableActions().contains(MahjongActionOption.simple(MahjongActionType.DISCARD)));
        // The same game viewed by seat 1's name offers no discard, since it is seat 0's turn.
        assertFalse(MahjongGameSnapshot.create(game, 77L, 5, 1, 0, "PlayerB", PLAYERS).getAvailableActions()
            .contains(MahjongActionOption.simple(MahjongActionType.DISCARD)));
    }
}
