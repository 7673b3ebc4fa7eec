/*
 * Runs a fixed sequence of self-checks over the mahjong rules engine, the score calculator,
 * per-viewer snapshots, table layout, ray tracing and both AIs, starting from main. Each test
 * builds its own MahjongGameCore, player state or score context, drives it through public calls,
 * and asserts results through check, which throws AssertionError on the first failure so that
 * later tests never run. Tests that need a particular deal scan seeds of java.util.Random until
 * one produces that situation, and they throw if none does. Small helpers build tiles and players
 * from numeric type ids and search reaction or kan option lists by action type. The class has no
 * fields, so no test can leave state behind for another.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.util.Vec3;

/**
 * Executable checks for the mahjong core rules, run through {@link #main}.
 */
public final class MahjongCoreSelfTest {

    /**
     * The constructor is private because the class holds only static test code and is never
     * instantiated.
     */
    private MahjongCoreSelfTest() {
    }

    /**
     * Calls every test in a fixed order and prints the success line only after all of them return.
     * Because check throws AssertionError itself rather than using the assert keyword, failures
     * surface without enabling JVM assertions.
     */
    public static void main(String[] args) {
        testTileEncodingAndDora();
        testWall();
        testHandAnalyzer();
        testReactionOptions();
        testRoundFlow();
        testCallResolution();
        testKuikaeRestriction();
        testFuritenStates();
        testRiichiFlow();
        testRiichiClosedKan();
        testNineTerminalsAbortiveDraw();
        testClosedKanFlow();
        testAddedKanFlow();
        testScoreCalculator();
        testLiabilityPayments();
        testViewerSpecificSnapshot();
        testTableLayoutAndRayTrace();
        testRecordedActionReplay();
        testExhaustiveDrawSettlement();
        testNagashiManganSettlement();
        testMatchStateRestore();
        testSimpleAiRoundDoesNotStall();
        testAdvancedAiShanten();
        testAdvancedAiOpponentEvaluation();
        testAdvancedAiRoundDoesNotStall();
        System.out.println("Mahjong core tests passed");
    }

    /**
     * Round-trips a red five through its encoded form. The identity comparison requires decode to
     * return the very same MahjongTile instance, so tiles must be canonical objects rather than
     * fresh copies with equal fields.
     */
    private static void testTileEncodingAndDora() {
        MahjongTile redFive = MahjongTile.of(MahjongTileType.MAN_5, true);
        check(MahjongTile.decode(redFive.encode()) == redFive,
                "Tile encoding must preserve red fives");
        // The three dora checks each test a wrap-around: MAN_9 back to MAN_1 inside a suit, NORTH
        // back to EAST among winds, and RED back to WHITE among dragons.
        check(MahjongTileType.MAN_9.getDoraType() == MahjongTileType.MAN_1,
                "Suited dora must wrap from nine to one");
        check(MahjongTileType.NORTH.getDoraType() == MahjongTileType.EAST,
                "Wind dora must wrap to east");
        check(MahjongTileType.RED.getDoraType() == MahjongTileType.WHITE,
                "Dragon dora must wrap to white");
    }

    private static void testWall() {
        // A fixed seed makes the shuffled wall repeatable, so a failure here reproduces exactly on
        // every run.
        MahjongWall wall = new MahjongWall(MahjongRules.createStandard(), new Random(12345L));
        List<MahjongTile> tiles = wall.getTilesSnapshot();
        // One counter per tile type id. The wall must hold 34 types times four copies, which is
        // 136 tiles.
        int[] counts = new int[34];
        int redCount = 0;
        for (int i = 0; i < tiles.size(); i++) {
            MahjongTile tile = tiles.get(i);
            counts[tile.getType().getId()]++;
            if (tile.isRed()) {
                redCount++;
            }
        }
        // The size check comes before the per-type checks, so a wrong total fails with its own
        // message rather than as a miscount of one type.
        check(tiles.size() == 136, "A four-player wall must contain 136 tiles");
        for (int i = 0; i < counts.length; i++) {
            check(counts[i] == 4, "Every tile type must have four copies");
        }
        check(redCount == 3, "Standard rules must contain three red fives");
        // The 136 tiles minus the 14 reserved for the dead wall leave 122 drawable tiles at the
        // start.
        check(wall.getRemainingLiveTiles() == 122,
                "The dead wall must reserve fourteen tiles");
        check(wall.getDoraIndicators().size() == 1,
                "One dora indicator must start revealed");
        // The rinshan draw must return a tile and also reveal a second dora indicator. The next
        // check expects the live count to fall from 122 to 121, so a kan draw must shorten the
        // live wall by one as well.
        check(wall.drawRinshan() != null && wall.getDoraIndicators().size() == 2,
                "A kan must expose the next dora indicator");
        check(wall.getRemainingLiveTiles() == 121,
                "A rinshan draw must shorten the live wall");
    }

    private static void testHandAnalyzer() {
        // All hands here are built from raw type ids through tiles, so none contains a red five.
        // Each complete hand has 14 tiles.
        List<MahjongTile> standard = tiles(0, 0, 0, 1, 2, 3, 10, 11, 12,
                19, 20, 21, 27, 27);
        List<MahjongTile> sevenPairs = tiles(0, 0, 1, 1, 9, 9, 10, 10,
                18, 18, 19, 19, 27, 27);
        List<MahjongTile> orphans = tiles(0, 8, 9, 17, 18, 26, 27, 27,
                28, 29, 30, 31, 32, 33);
        // The tenpai hand is the standard hand with one copy of its final pair tile removed,
        // leaving 13 tiles whose waits the last check requires to include EAST.
        List<MahjongTile> tenpai = tiles(0, 0, 0, 1, 2, 3, 10, 11, 12,
                19, 20, 21, 27);
        check(MahjongHandAnalyzer.isCompleteHand(standard, 0),
                "Standard hand must be complete");
        check(MahjongHandAnalyzer.isCompleteHand(sevenPairs, 0),
                "Seven pairs must be complete");
        check(MahjongHandAnalyzer.isCompleteHand(orphans, 0),
                "Thirteen orphans must be complete");
        check(MahjongHandAnalyzer.isTenpai(tenpai, 0),
                "Thirteen-tile hand must be tenpai");
        check(MahjongHandAnalyzer.getWinningTypes(tenpai, 0)
                .contains(MahjongTileType.EAST), "Tenpai hand must wait on east");
    }

    /**
     * Starts one seeded round with seat 0 as dealer and EAST as round wind, then checks the
     * opening deal and the first change of turn.
     */
    private static void testRoundFlow() {
        List<String> players = Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD");
        MahjongGameCore game = new MahjongGameCore(
                players, MahjongRules.createStandard());
        game.startRound(0, MahjongTileType.EAST, new Random(98765L));
        check(game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_DISCARD,
                "Dealer must discard first");
        // The dealer's fourteenth tile is held apart as the drawn tile instead of inside the
        // concealed list, so the dealer and the other seats all show 13 concealed tiles.
        check(game.getPlayer(0).getConcealedTiles().size() == 13
                        && game.getPlayer(0).getDrawnTile() != null,
                "Dealer must start with fourteen tiles");
        for (int seat = 1; seat < 4; seat++) {
            check(game.getPlayer(seat).getConcealedTiles().size() == 13
                            && game.getPlayer(seat).getDrawnTile() == null,
                    "Non-dealers must start with thirteen tiles");
        }

        // Index 13 equals the size of the 13-tile concealed list, and that one-past-the-end index
        // selects the separate drawn tile. The same convention, discarding at concealed size,
        // recurs through these tests whenever the drawn tile is to be thrown.
        MahjongDiscard discarded = game.discard(0, 13);
        check(discarded.isDrawnDiscard(),
                "The separate fourteenth tile must support exact tsumogiri detection");
        // Whether any seat can call the discard depends on the deal, so the reaction window is
        // closed only if it actually opened.
        if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_REACTIONS) {
            game.passRemainingReactions();
        }
        // After passing, seat 1 must hold the turn and a freshly drawn tile.
        check(game.getCurrentSeat() == 1 && game.getPlayer(1).getDrawnTile() != null,
                "The next player must draw after reactions pass");
    }

    private static void testReactionOptions() {
        // Seat 1 sits directly after discarder seat 0, so it is the seat entitled to chi. Its
        // tiles hold three copies of one type, and the checks require the discarded MAN_3 to match
        // that type for pon and open kan and to complete a run for chi.
        MahjongPlayerState nextPlayer = playerWithTiles(1,
                0, 1, 2, 2, 2, 9, 10, 11, 18, 19, 20, 27);
        MahjongWall wall = new MahjongWall(MahjongRules.createStandard(), new Random(100L));
        List<MahjongReaction> options = MahjongReactionResolver.getAvailableReactions(
                nextPlayer, MahjongTile.normal(MahjongTileType.MAN_3),
                0, wall);
        check(containsAction(options, MahjongActionType.CHI),
                "The next player must be able to chi a sequence");
        check(containsAction(options, MahjongActionType.PON),
                "Two matching tiles must allow pon");
        check(containsAction(options, MahjongActionType.OPEN_KAN),
                "Three matching tiles must allow open kan");

        // The same tiles at seat 2, across from the discarder, must lose chi. Pon and open kan are
        // not checked for this seat.
        MahjongPlayerState oppositePlayer = playerWithTiles(2,
                0, 1, 2, 2, 2, 9, 10, 11, 18, 19, 20, 27);
        List<MahjongReaction> oppositeOptions = MahjongReactionResolver.getAvailableReactions(
                oppositePlayer, MahjongTile.normal(MahjongTileType.MAN_3),
                0, wall);
        check(!containsAction(oppositeOptions, MahjongActionType.CHI),
                "Only the next player may chi");
    }

    /**
     * Searches up to 10000 seeds for a dealer tile that another seat can call, resolves that call,
     * and checks both the game state and the rendered layout. Each of the dealer's 14 tiles is
     * probed against seats 1 to 3 before anything is discarded, so the options reflect the real
     * hands.
     */
    private static void testCallResolution() {
        List<String> players = Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD");
        for (int seed = 0; seed < 10000; seed++) {
            MahjongGameCore game = new MahjongGameCore(
                    players, MahjongRules.createStandard());
            game.startRound(0, MahjongTileType.EAST, new Random(seed));
            MahjongPlayerState dealer = game.getPlayer(0);
            // The bound is inclusive: the last index equals the concealed size and stands for the
            // drawn tile.
            for (int handIndex = 0;
                    handIndex <= dealer.getConcealedTiles().size(); handIndex++) {
                MahjongTile tile = handIndex == dealer.getConcealedTiles().size()
                        ? dealer.getDrawnTile()
                        : dealer.getConcealedTiles().get(handIndex);
                for (int seat = 1; seat < 4; seat++) {
                    List<MahjongReaction> options =
                            MahjongReactionResolver.getAvailableReactions(
                                    game.getPlayer(seat), tile,
                                    0, game.getWall());
                    // findCall prefers chi and otherwise takes the first open kan or pon listed,
                    // so the chosen option is fixed by the resolver's ordering.
                    MahjongReaction call = findCall(options);
                    if (call == null) {
                        continue;
                    }
                    // The tile is discarded only now, using the same index that was probed, so the
                    // submitted call matches the real river tile.
                    MahjongDiscard discarded = game.discard(0, handIndex);
                    check(game.getPhase() ==
                            MahjongGameCore.Phase.WAITING_FOR_REACTIONS,
                            "A legal call must keep the reaction window open");
                    // Other seats may still hold open options after this call, so remaining
                    // reactions are passed before the discard phase is expected.
                    game.submitReaction(seat, call);
                    if (game.getPhase() ==
                            MahjongGameCore.Phase.WAITING_FOR_REACTIONS) {
                        game.passRemainingReactions();
                    }
                    check(game.getPhase() ==
                            MahjongGameCore.Phase.WAITING_FOR_DISCARD,
                            "A resolved call must return to discard phase");
                    // After one resolved call the caller must hold exactly one meld and the turn.
                    check(game.getCurrentSeat() == seat
                                    && game.getPlayer(seat).getMelds().size() == 1,
                            "The calling player must receive the meld and turn");
                    check(discarded.isCalled(),
                            "The river tile must be marked as called");

                    // The first discard after a call must reuse the river slot
                    // vacated by the called tile instead of preserving its gap.
                    game.getPlayer(0).draw(MahjongTile.normal(MahjongTileType.MAN_1));
                    // Discarding at the concealed size throws the tile just drawn, working on the
                    // player state directly rather than through the game core. Seat 0's river then
                    // holds the called tile at index 0 and this new tile at index 1.
                    game.getPlayer(0).discard(game.getPlayer(0).getConcealedTiles().size(), false);

                    // The snapshot is built from PlayerA's view of the live game; only the
                    // resulting layout placements are inspected.
                    MahjongGameSnapshot snapshot = MahjongGameSnapshot.create(
                            game, 4004L, 1, 0, 0, "PlayerA", players);
                    MahjongTableLayout layout = MahjongTableLayout.create(snapshot);
                    boolean foundMeld = false;
                    MahjongTilePlacement compactedDiscard = null;
                    for (int placementIndex = 0; placementIndex < layout.getTiles().size();
                            placementIndex++) {
                        MahjongTilePlacement placement = layout.getTiles().get(placementIndex);
                        // Every seat-0 discard placement must carry river index 1, so the called
                        // tile at index 0 produces no placement at all.
                        if (placement.getKind() == MahjongTilePlacement.Kind.DISCARD
                                && placement.getSeat() == 0) {
                            check(placement.getIndex() == 1,
                                    "A called tile must not remain rendered in the discard river");
                            compactedDiscard = placement;
                        }
                        // Any meld placement also counts toward foundMeld, which the later check
                        // requires.
                        if (placement.getKind() == MahjongTilePlacement.Kind.MELD) {
                            foundMeld = true;
                            check(placement.isFlat(),
                                    "Every exposed meld tile must lie face-up on the table");
                        }
                    }
                    // Expected x of the first visible river slot, -3.0 × 0.175 = -0.525. The
                    // compacted discard must sit there within 1e-6 rather than in the slot after
                    // it that its river index would suggest.
                    double firstRiverX = -3.0 * 0.175;
                    check(compactedDiscard != null
                                    && Math.abs(compactedDiscard.getX() - firstRiverX) < 1.0e-6,
                            "A discard after a called tile must compact into the first visible river slot");
                    check(foundMeld, "A resolved call must produce visible meld tiles");
                    // Returns on the first seed that yields a call; the fixed search order makes
                    // the chosen case the same on every run.
                    return;
                }
            }
        }
        // Reached only if none of the 10000 seeds produced a callable dealer tile.
        throw new AssertionError("Could not find a deterministic call test case");
    }

    private static void testFuritenStates() {
        // The same 13-tile hand as in the analyzer test, so its waits include EAST.
        int[] tenpaiTiles = {0, 0, 0, 1, 2, 3, 10, 11, 12,
                19, 20, 21, 27};
        MahjongPlayerState riverFuriten = playerWithTiles(0, tenpaiTiles);
        // Drawing EAST and discarding index 13, the drawn tile, puts one of the hand's own waits
        // into its river while the 13 concealed tiles stay unchanged, so the waits computed next
        // match the original ones.
        riverFuriten.draw(MahjongTile.normal(MahjongTileType.EAST));
        riverFuriten.discard(13, false);
        List<MahjongTileType> waits = MahjongHandAnalyzer.getWinningTypes(
                riverFuriten.getConcealedTiles(), 0);
        check(waits.contains(MahjongTileType.EAST)
                        && riverFuriten.isFuriten(waits),
                "Discarding any current wait must cause river furiten");

        MahjongPlayerState temporary = playerWithTiles(1, tenpaiTiles);
        // Passing a ron must set temporary furiten, and the next draw of this same player must
        // clear it; the drawn MAN_9 serves only as that draw.
        temporary.markPassedRon();
        check(temporary.isTemporaryFuriten(),
                "Passing ron must cause temporary furiten");
        temporary.draw(MahjongTile.normal(MahjongTileType.MAN_9));
        check(!temporary.isTemporaryFuriten(),
                "The player's next draw must clear temporary furiten");

        MahjongPlayerState riichi = playerWithTiles(2, tenpaiTiles);
        // With riichi declared first, the same passed ron must set the riichi form of furiten,
        // which the message states lasts for the round. Only the flag is checked here, not its
        // state after a later draw.
        riichi.declareRiichi(0);
        riichi.markPassedRon();
        check(riichi.isRiichiFuriten(),
                "Passing ron after riichi must remain furiten for the round");
    }

    /**
     * Builds two fixed chi situations through callKuikaeChi and reads legality for seat 1 through
     * isDiscardable.
     */
    private static void testKuikaeRestriction() {
        // A 2-3 chi on 1-man forbids the 4-man at the other end of the run; a 1-2 chi on 3-man has
        // no tile beyond its other end, so it forbids only the 3-man.
        MahjongGameCore low = callKuikaeChi(MahjongTileType.MAN_1, MahjongTileType.MAN_2,
                new int[] {1, 2, 3, 9, 9, 9, 10, 10, 10, 11, 11, 27, 27});
        check(!isDiscardable(low, MahjongTileType.MAN_4),
                "A 2-3 chi on 1-man must prohibit immediate 4-man suji-kuikae");
        MahjongGameCore high = callKuikaeChi(MahjongTileType.MAN_3, MahjongTileType.MAN_1,
                new int[] {0, 1, 2, 3, 9, 9, 9, 10, 10, 10, 11, 27, 27});
        // Both sides of the second case are checked, so a ban that wrongly extends to MAN_4 fails
        // as well as a missing ban on MAN_3.
        check(!isDiscardable(high, MahjongTileType.MAN_3)
                        && isDiscardable(high, MahjongTileType.MAN_4),
                "A 1-2 chi on 3-man must prohibit only the 3-man");
    }

    /**
     * Returns a game in which seat 1 has just called chi on the dealer's discard of called, using
     * the chi option whose first hand tile has type first. All four seats are reset and given
     * fixed hands, so the chi offered does not depend on the seeded deal.
     */
    private static MahjongGameCore callKuikaeChi(MahjongTileType called, MahjongTileType first,
                                                 int[] callerTiles) {
        List<String> players = Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD");
        MahjongGameCore game = new MahjongGameCore(
                players, MahjongRules.createStandard());
        game.startRound(0, MahjongTileType.EAST, new Random(8102L));
        for (int seat = 0; seat < 4; seat++) {
            game.getPlayer(seat).resetForRound();
        }

        // Give the dealer a drawn called tile to discard and seat 1 a legal chi on it.
        int[] dealerTiles = {5, 6, 7, 9, 10, 11, 18, 19, 20, 27,
                28, 31, 32};
        // The dealer gets 13 fixed tiles and then the called tile as its drawn tile, so discarding
        // at the concealed size releases exactly that tile.
        for (int i = 0; i < dealerTiles.length; i++) {
            game.getPlayer(0).addDealtTile(MahjongTile.normal(
                    MahjongTileType.fromId(dealerTiles[i])));
        }
        game.getPlayer(0).sortConcealedTiles();
        game.getPlayer(0).draw(MahjongTile.normal(called));
        // Seat 1's tiles come from the caller, so each case supplies a hand that can form the chi
        // under test.
        for (int i = 0; i < callerTiles.length; i++) {
            game.getPlayer(1).addDealtTile(MahjongTile.normal(
                    MahjongTileType.fromId(callerTiles[i])));
        }
        game.getPlayer(1).sortConcealedTiles();
        // Seats 2 and 3 get 13 tiles cycling through ids 9 to 17 (i % 9 gives 9..17, then 9..12),
        // so every seat holds 13 tiles.
        for (int seat = 2; seat < 4; seat++) {
            for (int i = 0; i < 13; i++) {
                game.getPlayer(seat).addDealtTile(MahjongTile.normal(
                        MahjongTileType.fromId(9 + (i % 9))));
            }
            game.getPlayer(seat).sortConcealedTiles();
        }

        // Discards at the concealed size, which is the drawn called tile.
        game.discard(0, game.getPlayer(0).getConcealedTiles().size());
        MahjongReaction chi = null;
        // Reactions come from the game rather than the resolver, so they reflect the reaction
        // window opened by that discard.
        List<MahjongReaction> reactions = game.getAvailableReactions(1);
        for (int i = 0; i < reactions.size(); i++) {
            MahjongReaction option = reactions.get(i);
            if (option.getAction() == MahjongActionType.CHI) {
                int[] indexes = option.getHandIndexes();
                // Several chi shapes may be offered. Only the one starting at first is under
                // test.
                if (game.getPlayer(1).getConcealedTiles().get(indexes[0]).getType() == first) {
                    chi = option;
                    break;
                }
            }
        }
        // Fails with its own message if no chi starting at first was offered, before any call is
        // submitted.
        check(chi != null, "The kuikae test hand must allow the chi under test");
        game.submitReaction(1, chi);
        // Other seats may still be waiting, so their reactions are passed to finish the call and
        // return the turn to seat 1.
        if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_REACTIONS) {
            game.passRemainingReactions();
        }
        return game;
    }

    /**
     * Returns whether seat 1 may discard a tile of type. Only the first tile of that type in
     * getCompleteHandTiles is tested, so when copies repeat the answer concerns that copy alone; a
     * missing type throws instead of returning false.
     */
    private static boolean isDiscardable(MahjongGameCore game, MahjongTileType type) {
        // Legal indexes refer to getCompleteHandTiles order, so the tile is located in that same
        // list.
        List<Integer> legal = game.getLegalDiscardIndexes(1);
        List<MahjongTile> hand = game.getPlayer(1).getCompleteHandTiles();
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).getType() == type) {
                return legal.contains(i);
            }
        }
        throw new AssertionError("The kuikae test hand must retain a " + type);
    }

    /**
     * Scans up to 20000 seeds for a deal in which the dealer's opening 14 tiles already allow a
     * riichi discard; an empty index list means the seed is skipped.
     */
    private static void testRiichiFlow() {
        List<String> players = Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD");
        for (int seed = 0; seed < 20000; seed++) {
            MahjongGameCore game = new MahjongGameCore(
                    players, MahjongRules.createStandard());
            game.startRound(0, MahjongTileType.EAST, new Random(seed));
            List<Integer> indexes = game.getRiichiDiscardIndexes(0);
            if (indexes.isEmpty()) {
                continue;
            }
            // Uses the first offered index. Players start at 25000, so paying the 1000-point
            // riichi stick leaves 24000, and the table pool must then hold exactly one stick.
            MahjongDiscard discard = game.discardAndRiichi(0, indexes.get(0));
            check(discard.isRiichi(), "Riichi discard must be marked in the river");
            check(game.getPlayer(0).isRiichi() && game.getPlayer(0).getPoints() == 24000,
                    "Riichi must deduct one thousand points");
            check(game.getRiichiSticks() == 1, "Riichi payment must enter the table pool");
            return;
        }
        throw new AssertionError("Could not find a deterministic riichi test case");
    }

    private static void testRiichiClosedKan() {
        // Replaces the dealer's seeded hand with a fixed 13-tile hand holding three copies of id
        // 0, sets riichi on the player state, then draws MAN_1. The check requires a closed kan to
        // be offered on that draw while riichi stands.
        MahjongGameCore game = new MahjongGameCore(Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD"), MahjongRules.createStandard());
        game.startRound(0, MahjongTileType.EAST, new Random(5511L));
        MahjongPlayerState player = game.getPlayer(0);
        // Resetting first empties the seeded hand, so the fixed tiles below make up the entire
        // concealed list.
        player.resetForRound();
        int[] concealed = {0, 0, 0, 1, 2, 3, 9, 10, 11,
                18, 19, 20, 27};
        for (int i = 0; i < concealed.length; i++) {
            player.addDealtTile(MahjongTile.normal(MahjongTileType.fromId(concealed[i])));
        }
        player.sortConcealedTiles();
        player.declareRiichi(0);
        player.draw(MahjongTile.normal(MahjongTileType.MAN_1));
        MahjongKanOption closed = findKanAction(
                game.getKanOptions(0), MahjongActionType.CLOSED_KAN);
        check(closed != null,
                "Riichi must allow a drawn-tile closed kan when the waits remain unchanged");
        // After declareKan the first meld must be CLOSED_KAN and riichi must still be active.
        game.declareKan(0, closed);
        check(game.getPlayer(0).isRiichi()
                        && game.getPlayer(0).getMelds().get(0).getType()
                        == MahjongMeld.Type.CLOSED_KAN,
                "A legal riichi closed kan must retain riichi and create a concealed kan");
    }

    /**
     * Replaces the dealer's seeded hand with a fixed first-turn hand plus a drawn WHITE, which the
     * check requires to qualify for the nine-terminals abortive draw; the other seats keep their
     * dealt hands.
     */
    private static void testNineTerminalsAbortiveDraw() {
        MahjongGameCore game = new MahjongGameCore(Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD"), MahjongRules.createStandard());
        game.startRound(0, MahjongTileType.EAST, new Random(7722L));
        MahjongPlayerState player = game.getPlayer(0);
        player.resetForRound();
        int[] concealed = {0, 8, 9, 17, 18, 26, 27, 28, 29, 1, 2, 3, 4};
        for (int i = 0; i < concealed.length; i++) {
            player.addDealtTile(MahjongTile.normal(MahjongTileType.fromId(concealed[i])));
        }
        player.sortConcealedTiles();
        player.draw(MahjongTile.normal(MahjongTileType.WHITE));
        check(game.canDeclareNineTerminals(0),
                "Nine unique terminals and honors on the first turn must allow abortive draw");
        game.declareNineTerminals(0);
        // The round must end at once with ABORTIVE_DRAW as its reason.
        check(game.getPhase() == MahjongGameCore.Phase.ROUND_ENDED
                        && game.getEndReason() == MahjongGameCore.EndReason.ABORTIVE_DRAW,
                "Nine terminals must immediately end the hand as an abortive draw");
        // Every seat must still hold the 25000 starting points, showing that no tenpai settlement
        // moved any points.
        for (int seat = 0; seat < 4; seat++) {
            check(game.getPlayer(seat).getPoints() == 25000,
                    "Abortive draw must not apply exhaustive-draw tenpai payments");
        }
    }

    /**
     * Scans seeds for an opening dealer hand that offers a closed kan, declares the first such
     * option, and checks meld, wall and phase.
     */
    private static void testClosedKanFlow() {
        List<String> players = Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD");
        for (int seed = 0; seed < 20000; seed++) {
            MahjongGameCore game = new MahjongGameCore(
                    players, MahjongRules.createStandard());
            game.startRound(0, MahjongTileType.EAST, new Random(seed));
            List<MahjongKanOption> options = game.getKanOptions(0);
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getAction() != MahjongActionType.CLOSED_KAN) {
                    continue;
                }
                game.declareKan(0, options.get(i));
                check(game.getPlayer(0).getMelds().size() == 1
                                && game.getPlayer(0).getMelds().get(0).getType()
                                == MahjongMeld.Type.CLOSED_KAN,
                        "Closed kan must create a concealed meld");
                // One kan must set the wall's kan count to 1 and add a second dora indicator to
                // the first, matching the wall test.
                check(game.getWall().getKanCount() == 1
                                && game.getWall().getDoraIndicators().size() == 2,
                        "Closed kan must draw from rinshan and reveal dora");
                // The rinshan tile becomes the drawn tile, and play returns to the discard phase
                // for the same player.
                check(game.getPlayer(0).getDrawnTile() != null &&
                                game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_DISCARD,
                        "Closed kan must return to discard phase with a rinshan tile");
                return;
            }
        }
        throw new AssertionError("Could not find a deterministic closed kan test case");
    }

    /**
     * Looks for a dealer discard that some seat could both pon and open-kan, which means it holds
     * three matching tiles. Choosing pon keeps the fourth copy in hand, so an added kan becomes
     * possible on a later turn.
     */
    private static void testAddedKanFlow() {
        List<String> players = Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD");
        for (int seed = 0; seed < 20000; seed++) {
            MahjongGameCore game = new MahjongGameCore(
                    players, MahjongRules.createStandard());
            game.startRound(0, MahjongTileType.EAST, new Random(seed));
            MahjongPlayerState dealer = game.getPlayer(0);
            for (int handIndex = 0;
                    handIndex <= dealer.getConcealedTiles().size(); handIndex++) {
                MahjongTile discardedTile = handIndex ==
                        dealer.getConcealedTiles().size()
                        ? dealer.getDrawnTile()
                        : dealer.getConcealedTiles().get(handIndex);
                for (int seat = 1; seat < 4; seat++) {
                    List<MahjongReaction> options =
                            MahjongReactionResolver.getAvailableReactions(
                                    game.getPlayer(seat), discardedTile,
                                    0, game.getWall());
                    MahjongReaction pon = findAction(options, MahjongActionType.PON);
                    if (pon == null || !containsAction(
                            options, MahjongActionType.OPEN_KAN)) {
                        continue;
                    }
                    // The discard uses the probed index, so the pon submitted next refers to this
                    // exact tile.
                    game.discard(0, handIndex);
                    game.submitReaction(seat, pon);
                    if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_REACTIONS) {
                        game.passRemainingReactions();
                    }
                    // The first meld must be a plain PON, showing that choosing pon did not turn
                    // into a kan.
                    check(game.getCurrentSeat() == seat
                                    && game.getPlayer(seat).getMelds().get(0).getType()
                                    == MahjongMeld.Type.PON,
                            "Choosing pon must not immediately become kan");
                    // ponType is the type of the first tile in the new pon meld.
                    MahjongTileType ponType = game.getPlayer(seat).getMelds()
                            .get(0).getTiles().get(0).getType();
                    // Discarding a tile of any other type keeps the retained fourth copy in hand;
                    // findDifferentTileIndex takes the first concealed tile that differs.
                    int discardIndex = findDifferentTileIndex(
                            game.getPlayer(seat), ponType);
                    game.discard(seat, discardIndex);
                    if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_REACTIONS) {
                        game.passRemainingReactions();
                    }
                    // Up to four turns pass, each other seat discarding its drawn tile, until the
                    // turn returns to the pon seat, which needs at most three intervening turns. A
                    // round that ends early also stops the loop.
                    for (int turn = 0; turn < 4 &&
                            game.getPhase() != MahjongGameCore.Phase.ROUND_ENDED; turn++) {
                        if (game.getCurrentSeat() == seat) {
                            // At this point the pon seat has just drawn, and an ADDED_KAN option
                            // built from the retained copy is required.
                            List<MahjongKanOption> kanOptions = game.getKanOptions(seat);
                            MahjongKanOption added = findKanAction(
                                    kanOptions, MahjongActionType.ADDED_KAN);
                            check(added != null,
                                    "The retained fourth tile must allow added kan on the next draw");
                            game.declareKan(seat, added);
                            // An added kan can open a window for robbing the kan, so remaining
                            // reactions are passed before the upgraded meld is checked.
                            if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_REACTIONS) {
                                game.passRemainingReactions();
                            }
                            check(game.getPlayer(seat).getMelds().get(0).getType()
                                            == MahjongMeld.Type.ADDED_KAN,
                                    "Added kan must upgrade the existing pon after robbing-kan reactions");
                            // The rinshan draw must leave a drawn tile and raise the wall's kan
                            // count to 1.
                            check(game.getPlayer(seat).getDrawnTile() != null &&
                                            game.getWall().getKanCount() == 1,
                                    "Added kan must draw a rinshan tile");
                            return;
                        }
                        MahjongPlayerState current = game.getPlayer(game.getCurrentSeat());
                        game.discard(game.getCurrentSeat(), current.getConcealedTiles().size());
                        if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_REACTIONS) {
                            game.passRemainingReactions();
                        }
                    }
                }
            }
        }
        // Reached only if no seed produced a seat able to both pon and open-kan the same dealer
        // discard.
        throw new AssertionError("Could not find a deterministic added kan test case");
    }

    /**
     * Each MahjongWinContext takes the hand tiles, the open melds, the winning tile, two wind
     * types, a run of flags and two tile lists. The 13-argument form carries six flags and the
     * 16-argument form nine; all results come from MahjongScoreCalculator.
     */
    private static void testScoreCalculator() {
        // Twelve consecutive ids from 0 to 11 plus a pair, 14 tiles in total, scored with both
        // winds EAST and the first flag set, which the messages call a dealer's closed tsumo.
        List<MahjongTile> pinfuStraight = tiles(0, 1, 2, 3, 4, 5, 6, 7, 8,
                9, 10, 11, 22, 22);
        MahjongWinContext pinfuContext = new MahjongWinContext(
                pinfuStraight, new ArrayList<MahjongMeld>(),
                MahjongTile.normal(MahjongTileType.MAN_6), MahjongTileType.EAST,
                MahjongTileType.EAST, true, false, false, false, false,
                false, new ArrayList<MahjongTile>(), new ArrayList<MahjongTile>());
        MahjongScoreResult pinfuScore = MahjongScoreCalculator.calculate(pinfuContext);
        check(pinfuScore.isValid(), "A closed tsumo hand must have a legal yaku");
        check(pinfuScore.getYaku().contains(MahjongYaku.PINFU)
                        && pinfuScore.getYaku().contains(MahjongYaku.ITTSUU),
                "The scorer must find pinfu and pure straight");
        // Under standard tables a dealer tsumo paid 2600 by each opponent at 20 fu is four han,
        // which fits pinfu (1), pure straight (2) and closed tsumo (1).
        check(pinfuScore.getFu() == 20 && pinfuScore.getTsumoNonDealerPayment() == 2600,
                "Dealer pinfu tsumo payments must be rounded correctly");

        List<MahjongTile> chiTiles = tiles(0, 1, 2);
        // A chi meld opens the hand, which rules out pinfu and closed tsumo. The first tile list
        // holds one MAN_3, which according to the check's message supplies dora, and the result
        // must still be invalid.
        MahjongMeld openChi = new MahjongMeld(MahjongMeld.Type.CHI, chiTiles, 1, 2);
        List<MahjongTile> noYakuTiles = tiles(3, 4, 5, 10, 11, 12, 23,
                24, 25, 29, 29);
        MahjongWinContext noYakuContext = new MahjongWinContext(
                noYakuTiles, Arrays.asList(openChi),
                MahjongTile.normal(MahjongTileType.SOU_8), MahjongTileType.EAST,
                MahjongTileType.EAST, false, false, false, false, false, false,
                Arrays.asList(MahjongTile.normal(MahjongTileType.MAN_3)),
                new ArrayList<MahjongTile>());
        check(!MahjongScoreCalculator.calculate(noYakuContext).isValid(),
                "Dora alone must not make an otherwise yaku-less hand legal");

        // Thirteen distinct types with id 0 doubled, won on MAN_1. A non-dealer (SOUTH seat wind,
        // EAST round wind) double yakuman pays 2 × 32000 = 64000 on ron.
        List<MahjongTile> orphans = tiles(0, 0, 8, 9, 17, 18, 26, 27,
                28, 29, 30, 31, 32, 33);
        MahjongWinContext orphanContext = new MahjongWinContext(
                orphans, new ArrayList<MahjongMeld>(),
                MahjongTile.normal(MahjongTileType.MAN_1), MahjongTileType.SOUTH,
                MahjongTileType.EAST, false, false, false, false, false,
                false, new ArrayList<MahjongTile>(), new ArrayList<MahjongTile>());
        MahjongScoreResult orphanScore = MahjongScoreCalculator.calculate(orphanContext);
        check(orphanScore.getYaku().contains(MahjongYaku.KOKUSHI_MUSOU_13_WAIT)
                        && orphanScore.getYakumanMultiplier() == 2
                        && orphanScore.getRonPoints() == 64000,
                "Thirteen-sided orphans must score a non-dealer double yakuman");

        // The same 14 tiles score pure nine gates (multiplier 2) when won on MAN_5 and plain nine
        // gates (multiplier 1) when won on MAN_1, so the winning tile alone decides the nine-sided
        // wait.
        List<MahjongTile> pureNineGates = tiles(0, 0, 0, 1, 2, 3, 4, 4, 5,
                6, 7, 8, 8, 8);
        MahjongWinContext pureNineGatesContext = new MahjongWinContext(
                pureNineGates, new ArrayList<MahjongMeld>(),
                MahjongTile.normal(MahjongTileType.MAN_5), MahjongTileType.SOUTH,
                MahjongTileType.EAST, false, false, false, false, false,
                false, new ArrayList<MahjongTile>(), new ArrayList<MahjongTile>());
        MahjongScoreResult pureNineGatesScore =
                MahjongScoreCalculator.calculate(pureNineGatesContext);
        check(pureNineGatesScore.getYaku().contains(MahjongYaku.JUNSEI_CHUUREN_POUTOU)
                        && pureNineGatesScore.getYakumanMultiplier() == 2,
                "Pure nine gates must score double yakuman");
        MahjongWinContext normalNineGatesContext = new MahjongWinContext(
                pureNineGates, new ArrayList<MahjongMeld>(),
                MahjongTile.normal(MahjongTileType.MAN_1), MahjongTileType.SOUTH,
                MahjongTileType.EAST, false, false, false, false, false,
                false, new ArrayList<MahjongTile>(), new ArrayList<MahjongTile>());
        MahjongScoreResult normalNineGatesScore =
                MahjongScoreCalculator.calculate(normalNineGatesContext);
        check(normalNineGatesScore.getYaku().contains(MahjongYaku.CHUUREN_POUTOU)
                        && normalNineGatesScore.getYakumanMultiplier() == 1,
                "Non-pure nine gates must score single yakuman");

        // Four triplets and a pair won on EAST, the pair tile, which must score the single-wait
        // form of four concealed triplets as double yakuman.
        List<MahjongTile> fourConcealedPairWait = tiles(0, 0, 0, 1, 1, 1,
                9, 9, 9, 18, 18, 18, 27, 27);
        MahjongWinContext fourConcealedContext = new MahjongWinContext(
                fourConcealedPairWait, new ArrayList<MahjongMeld>(),
                MahjongTile.normal(MahjongTileType.EAST), MahjongTileType.SOUTH,
                MahjongTileType.EAST, false, false, false, false, false,
                false, new ArrayList<MahjongTile>(), new ArrayList<MahjongTile>());
        MahjongScoreResult fourConcealedScore =
                MahjongScoreCalculator.calculate(fourConcealedContext);
        check(fourConcealedScore.getYaku().contains(MahjongYaku.SUUANKOU_TANKI)
                        && fourConcealedScore.getYakumanMultiplier() == 2,
                "Four concealed triplets on a pair wait must score double yakuman");

        // The double riichi case sets the second and third flags. The check requires DOUBLE_RIICHI
        // and forbids plain RIICHI, so the scorer must not list both.
        MahjongWinContext doubleRiichiContext = new MahjongWinContext(
                pinfuStraight, new ArrayList<MahjongMeld>(),
                MahjongTile.normal(MahjongTileType.MAN_6), MahjongTileType.SOUTH,
                MahjongTileType.EAST, false, true, true, false, false, false,
                false, false, false, new ArrayList<MahjongTile>(),
                new ArrayList<MahjongTile>());
        MahjongScoreResult doubleRiichiScore =
                MahjongScoreCalculator.calculate(doubleRiichiContext);
        check(doubleRiichiScore.getYaku().contains(MahjongYaku.DOUBLE_RIICHI)
                        && !doubleRiichiScore.getYaku().contains(MahjongYaku.RIICHI),
                "Double riichi must replace ordinary riichi");

        // Tenhou and chiihou use the same closed hand won on MAN_6 with the first flag set; they
        // differ only in seat wind, EAST versus SOUTH, and in which of the two last flags is true.
        MahjongWinContext tenhouContext = new MahjongWinContext(
                pinfuStraight, new ArrayList<MahjongMeld>(),
                MahjongTile.normal(MahjongTileType.MAN_6), MahjongTileType.EAST,
                MahjongTileType.EAST, true, false, false, false, false,
                false, false, true, false, new ArrayList<MahjongTile>(),
                new ArrayList<MahjongTile>());
        MahjongScoreResult tenhouScore = MahjongScoreCalculator.calculate(tenhouContext);
        check(tenhouScore.getYaku().contains(MahjongYaku.TENHOU),
                "A dealer's uninterrupted opening tsumo must score tenhou");

        MahjongWinContext chiihouContext = new MahjongWinContext(
                pinfuStraight, new ArrayList<MahjongMeld>(),
                MahjongTile.normal(MahjongTileType.MAN_6), MahjongTileType.SOUTH,
                MahjongTileType.EAST, true, false, false, false, false,
                false, false, false, true, new ArrayList<MahjongTile>(),
                new ArrayList<MahjongTile>());
        MahjongScoreResult chiihouScore = MahjongScoreCalculator.calculate(chiihouContext);
        check(chiihouScore.getYaku().contains(MahjongYaku.CHIIHOU),
                "A non-dealer's uninterrupted opening tsumo must score chiihou");
    }

    /**
     * The owner and observer snapshots differ only in the viewer name, "PlayerA" versus null.
     */
    private static void testViewerSpecificSnapshot() {
        List<String> players = Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD");
        MahjongGameCore game = new MahjongGameCore(
                players, MahjongRules.createStandard());
        game.startRound(0, MahjongTileType.EAST, new Random(24680L));
        MahjongGameSnapshot owner = MahjongGameSnapshot.create(
                game, 1001L, 7, 0, 0, "PlayerA", players);
        MahjongGameSnapshot observer = MahjongGameSnapshot.create(
                game, 1001L, 7, 0, 0, null, players);

        check(owner.getViewerSeat() == 0 &&
                        owner.getSeats().get(0).getConcealedTiles().length == 13,
                "The owner snapshot must contain its concealed hand");
        // getDrawnTile returns an encoded tile, with -1 meaning none is visible; hasDrawnTile
        // tells layout code that a drawn tile exists even where its value is withheld.
        check(owner.getSeats().get(0).getDrawnTile() >= 0,
                "The current player must see its drawn tile");
        check(owner.getSeats().get(0).hasDrawnTile(),
                "Snapshots must expose drawn-tile layout without revealing the tile");
        for (int seat = 0; seat < 4; seat++) {
            // All four seats are checked, the owner's included, so the observer view must hide
            // every hand.
            check(observer.getSeats().get(seat).getConcealedTiles().length == 0 &&
                            observer.getSeats().get(seat).getDrawnTile() == -1,
                    "Observer snapshot must not leak concealed tiles");
        }
        // The advertised actions are compared with equals against a simple DISCARD option.
        check(owner.getAvailableActions()
                        .contains(MahjongActionOption.simple(MahjongActionType.DISCARD)),
                "Current player snapshot must advertise discard authority");

        // Ending the round as ABORTED makes a fresh snapshot reveal every hand even to a null
        // viewer, and the layout must lay those hand tiles flat.
        game.endRound(MahjongGameCore.EndReason.ABORTED);
        MahjongGameSnapshot revealed = MahjongGameSnapshot.create(
                game, 1001L, 8, 0, 0, null, players);
        for (int seat = 0; seat < 4; seat++) {
            check(revealed.getSeats().get(seat).getConcealedTiles().length ==
                            game.getPlayer(seat).getConcealedTiles().size(),
                    "Round end must reveal every player's concealed tiles");
        }
        MahjongTableLayout revealedLayout = MahjongTableLayout.create(revealed);
        for (int i = 0; i < revealedLayout.getTiles().size(); i++) {
            MahjongTilePlacement placement = revealedLayout.getTiles().get(i);
            if (placement.getKind() == MahjongTilePlacement.Kind.HAND) {
                check(placement.isFlat(), "Revealed round-end hands must lie face-up");
            }
        }
    }

    /**
     * Score results are built directly so that payments can be tested without playing a hand; both
     * use 64000, 32000 and 16000 with multiplier 2.
     */
    private static void testLiabilityPayments() {
        MahjongScoreResult doubleYakuman = new MahjongScoreResult(
                null, Arrays.asList(MahjongYaku.DAISANGEN, MahjongYaku.TSUUIISOU),
                0, 0, 0, 2, 64000, 32000, 16000);
        // The expected values split as: seat 3 pays 16000, half of one 32000 yakuman; seat 2 pays
        // the other 16000, the full 32000 of the second yakuman and 300 more, matching one honba.
        // 48300 + 16000 = 64300.
        int[] ron = MahjongGameCore.createRonPayments(
                1, 0, 2, doubleYakuman, 1, 3, MahjongYaku.DAISANGEN);
        check(ron[2] == 48300 && ron[3] == 16000,
                "Ron liability must split only the responsible yakuman and leave honba with the discarder");
        // Seat 2 pays 32000 for one yakuman, its 8000 share of the other and 300 for honba, 40300;
        // seat 0 pays the dealer share of 16000, seat 3 the non-dealer share of 8000. The total is
        // again 64300.
        int[] tsumo = MahjongGameCore.createTsumoPayments(
                1, 0, doubleYakuman, 1, 2, MahjongYaku.DAISANGEN);
        check(tsumo[0] == 16000 && tsumo[2] == 40300 && tsumo[3] == 8000,
                "Tsumo liability must charge one full yakuman to the liable player and retain normal payments for the other yakuman");
        MahjongScoreResult daisuu = new MahjongScoreResult(
                null, Arrays.asList(MahjongYaku.DAISUUSHII),
                0, 0, 0, 2, 64000, 32000, 16000);
        // With the sole yakuman liable and no honba, seat 3 must cover the full 64000 while seats
        // 0 and 2 pay nothing.
        int[] fullLiability = MahjongGameCore.createTsumoPayments(
                1, 0, daisuu, 0, 3, MahjongYaku.DAISUUSHII);
        check(fullLiability[0] == 0 && fullLiability[2] == 0
                        && fullLiability[3] == 64000,
                "Double-yakuman liability must transfer the complete tsumo payment");
    }

    private static void testTableLayoutAndRayTrace() {
        // TILE_SCALE must equal 0.7 within 1e-6.
        check(Math.abs(MahjongTableLayout.TILE_SCALE - 0.7D) < 1.0e-6,
                "Mahjong tiles must use the compact 70 percent scale");
        List<String> players = Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD");
        MahjongGameCore game = new MahjongGameCore(
                players, MahjongRules.createStandard());
        game.startRound(0, MahjongTileType.EAST, new Random(13579L));
        MahjongGameSnapshot snapshot = MahjongGameSnapshot.create(
                game, 3003L, 4, 0, 0, "PlayerA", players);
        MahjongTableLayout layout = MahjongTableLayout.create(snapshot);
        // handSides marks each seat that got at least one HAND placement; target is seat 0's first
        // hand tile and opponentTile the first hand tile listed for seat 1.
        boolean[] handSides = new boolean[4];
        MahjongTilePlacement target = null;
        MahjongTilePlacement opponentTile = null;
        for (int i = 0; i < layout.getTiles().size(); i++) {
            MahjongTilePlacement placement = layout.getTiles().get(i);
            if (placement.getKind() == MahjongTilePlacement.Kind.HAND) {
                handSides[placement.getSeat()] = true;
                if (placement.getSeat() == 0 && placement.getIndex() == 0) {
                    target = placement;
                } else if (placement.getSeat() == 1 && opponentTile == null) {
                    opponentTile = placement;
                }
            }
        }
        for (int seat = 0; seat < handSides.length; seat++) {
            check(handSides[seat], "Every seat must have a rendered hand");
        }
        // A positive z for seat 0's first tile is what the message calls the south edge.
        check(target != null && target.getZ() > 0.0D,
                "Seat zero hand must be placed on the south edge");
        // Seat 1's hidden tiles must decode as WHITE, the face used to draw concealed opponent
        // tiles.
        check(opponentTile != null &&
                        MahjongTile.decode(opponentTile.getTile()).getType()
                                == MahjongTileType.WHITE,
                "Hidden opponent tiles must render as white dragons");

        // The placements below are built by hand with identical geometry, so that highlighting is
        // tested on kind, seat, index and tile alone.
        MahjongTilePlacement redFiveRiver = new MahjongTilePlacement(
                MahjongTilePlacement.Kind.DISCARD, 1, 0,
                MahjongTile.of(MahjongTileType.MAN_5, true).encode(), 1, true,
                false, false, 0.0D, 1.0D, 0.0D, 0.175D, 0.2288461538461538D, 0.0525D);
        MahjongTilePlacement normalFiveHand = new MahjongTilePlacement(
                MahjongTilePlacement.Kind.HAND, 0, 0,
                MahjongTile.normal(MahjongTileType.MAN_5).encode(), 0,
                false, false, false, 0.0D, 1.0D, 0.0D, 0.175D,
                0.2288461538461538D, 0.0525D);
        MahjongTilePlacement normalFiveMeld = new MahjongTilePlacement(
                MahjongTilePlacement.Kind.MELD, 2, 0,
                MahjongTile.normal(MahjongTileType.MAN_5).encode(), 2, true,
                false, false, 0.0D, 1.0D, 0.0D, 0.175D,
                0.2288461538461538D, 0.0525D);
        MahjongTilePlacement differentRiver = new MahjongTilePlacement(
                MahjongTilePlacement.Kind.DISCARD, 2, 1,
                MahjongTile.normal(MahjongTileType.PIN_5).encode(), 2, true,
                false, false, 0.0D, 1.0D, 0.0D, 0.175D,
                0.2288461538461538D, 0.0525D);
        // Highlighting links by tile type, so a red MAN_5 and a normal MAN_5 match across hand,
        // river and meld, while PIN_5 does not.
        check(MahjongTableLayout.shouldHighlightMatchingTile(
                        snapshot, normalFiveHand, redFiveRiver),
                "Red and normal fives of one suit must share linked highlighting");
        check(MahjongTableLayout.shouldHighlightMatchingTile(
                        snapshot, redFiveRiver, normalFiveMeld),
                "Matching public meld tiles must share linked highlighting");
        check(!MahjongTableLayout.shouldHighlightMatchingTile(
                        snapshot, normalFiveHand, differentRiver),
                "Different tile types must not share linked highlighting");

        MahjongTilePlacement hiddenWhite = new MahjongTilePlacement(
                MahjongTilePlacement.Kind.HAND, 1, 0,
                MahjongTile.normal(MahjongTileType.WHITE).encode(), 1, false,
                false, false, 0.0D, 1.0D, 0.0D, 0.175D,
                0.2288461538461538D, 0.0525D);
        MahjongTilePlacement whiteRiver = new MahjongTilePlacement(
                MahjongTilePlacement.Kind.DISCARD, 2, 2,
                MahjongTile.normal(MahjongTileType.WHITE).encode(), 2, true,
                false, false, 0.0D, 1.0D, 0.0D, 0.175D,
                0.2288461538461538D, 0.0525D);
        // A seat-1 hand placement that encodes WHITE only because it is hidden must not link with
        // a real WHITE in the river; otherwise every hidden opponent tile would light up along
        // with it.
        check(!MahjongTableLayout.shouldHighlightMatchingTile(
                        snapshot, hiddenWhite, whiteRiver),
                "A hidden opponent hand must not masquerade as a white dragon for linked highlighting");

        // The table entity is placed at block (10, 64, 20) through its three position fields.
        // Layout offsets are relative to that block, with x and z measured from its centre, hence
        // the added 0.5.
        TileEntityMahjongTable table = new TileEntityMahjongTable();
        table.field_145851_c = 10;
        table.field_145848_d = 64;
        table.field_145849_e = 20;
        double targetX = table.field_145851_c + 0.5D + target.getX();
        double targetY = table.field_145848_d + target.getY();
        double targetZ = table.field_145849_e + 0.5D + target.getZ();
        // A horizontal ray along z from half a block on one side of the target tile's centre to
        // half a block on the other, so it must pass through that tile.
        Vec3 start = Vec3.func_72443_a(targetX, targetY, targetZ + 0.5D);
        Vec3 end = Vec3.func_72443_a(targetX, targetY, targetZ - 0.5D);
        MahjongTableRayTraceResult hit = MahjongTableRayTracer.rayTrace(
                table, snapshot, start, end);
        check(hit != null &&
                        hit.getPlacement().getKind() == MahjongTilePlacement.Kind.HAND &&
                        hit.getPlacement().getSeat() == 0 &&
                        hit.getPlacement().getIndex() == 0,
                "Hand ray trace must preserve the server hand index");

        // forgivingX lies 0.015 beyond the tile's half-width edge on the negative-x side, so the
        // ray misses the tile, yet the tracer must still return hand index 0.
        double forgivingX = targetX - target.getWidth() * 0.5D - 0.015D;
        MahjongTableRayTraceResult forgivingHit = MahjongTableRayTracer.rayTrace(
                table, snapshot, Vec3.func_72443_a(
                        forgivingX, targetY, targetZ + 0.5D),
                Vec3.func_72443_a(forgivingX, targetY, targetZ - 0.5D));
        check(forgivingHit != null &&
                        forgivingHit.getPlacement().getSeat() == 0 &&
                        forgivingHit.getPlacement().getIndex() == 0,
                "Near-miss ray trace must retain the nearest hand tile");

        // Two CHI options that differ only in their hand index pairs, plus PASS.
        List<MahjongActionOption> actions = Arrays.asList(
                new MahjongActionOption(
                        MahjongActionType.CHI, -1, new int[] {0, 1}),
                new MahjongActionOption(
                        MahjongActionType.CHI, -1, new int[] {1, 2}),
                MahjongActionOption.simple(MahjongActionType.PASS));
        // Copies every field of the existing snapshot and swaps in the three actions, so only the
        // buttons can change.
        MahjongGameSnapshot reactionSnapshot = new MahjongGameSnapshot(
                snapshot.getTableId(), snapshot.getRevision(),
                snapshot.isRecoveryFailed(), snapshot.getPhase(),
                snapshot.getEndReason(), snapshot.getViewerSeat(),
                snapshot.getDealerSeat(), snapshot.getCurrentSeat(),
                snapshot.getPendingDiscardSeat(), snapshot.getRemainingLiveTiles(),
                snapshot.getRoundNumber(), snapshot.getHonba(),
                snapshot.getRiichiSticks(), snapshot.getTurnNumber(),
                snapshot.getKanCount(), snapshot.getPendingTile(),
                snapshot.getRoundWind(), snapshot.getDoraIndicators(),
                snapshot.getSeats(), snapshot.getWinningSeats(),
                snapshot.getWinningScores(), actions);
        MahjongTableLayout reactionLayout = MahjongTableLayout.create(reactionSnapshot);
        // Three options must yield three buttons, and the first button must report two variants.
        check(reactionLayout.getButtons().size() == 3 &&
                        reactionLayout.getButtons().get(0).getVariantCount() == 2,
                "Every reaction option must retain its own floating button");
        MahjongActionButtonPlacement actionButton = reactionLayout.getButtons().get(0);
        double buttonX = table.field_145851_c + 0.5D + actionButton.getX();
        double buttonY = table.field_145848_d + actionButton.getY();
        double buttonZ = table.field_145849_e + 0.5D + actionButton.getZ();
        // A vertical ray from 0.5 above to 0.5 below the first button's position, which must
        // return an option equal to actions.get(0).
        MahjongTableRayTraceResult buttonHit = MahjongTableRayTracer.rayTrace(
                table, reactionSnapshot, Vec3.func_72443_a(
                        buttonX, buttonY + 0.5D, buttonZ),
                Vec3.func_72443_a(buttonX, buttonY - 0.5D, buttonZ));
        check(buttonHit != null && buttonHit.getButton() != null &&
                        buttonHit.getButton().getOption().equals(actions.get(0)),
                "Button ray trace must retain the exact server action option");
    }

    /**
     * Two cores started from the same seed receive the same recorded discard with index array
     * {13}, the dealer's drawn tile.
     */
    private static void testRecordedActionReplay() {
        List<String> players = Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD");
        MahjongGameCore original = new MahjongGameCore(
                players, MahjongRules.createStandard());
        MahjongGameCore restored = new MahjongGameCore(
                players, MahjongRules.createStandard());
        long seed = 13579L;
        original.startRound(0, MahjongTileType.EAST, new Random(seed));
        restored.startRound(0, MahjongTileType.EAST, new Random(seed));
        MahjongRecordedAction action = new MahjongRecordedAction(
                0, MahjongTableAction.DISCARD, -1, new int[] {13});
        action.apply(original);
        action.apply(restored);
        // Phase, current seat, live wall count, each hand and each river length must agree after
        // the replay.
        check(original.getPhase() == restored.getPhase()
                        && original.getCurrentSeat() == restored.getCurrentSeat(),
                "Replayed action must restore the same turn state");
        check(original.getWall().getRemainingLiveTiles()
                        == restored.getWall().getRemainingLiveTiles(),
                "Replayed action must preserve wall position");
        for (int seat = 0; seat < 4; seat++) {
            check(original.getPlayer(seat).getCompleteHandTiles().equals(
                    restored.getPlayer(seat).getCompleteHandTiles()),
                    "Replayed action must preserve every concealed hand");
            check(original.getPlayer(seat).getDiscards().size()
                            == restored.getPlayer(seat).getDiscards().size(),
                    "Replayed action must preserve rivers");
        }
    }

    private static void testExhaustiveDrawSettlement() {
        MahjongGameCore game = new MahjongGameCore(Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD"),
                MahjongRules.createStandard());
        game.startRound(0, MahjongTileType.EAST, new Random(424242L));
        // Every seat discards its drawn tile and every reaction is passed, up to 1000 actions. The
        // post-increment means a loop stopped by the bound ends with actions at 1001.
        int actions = 0;
        while (game.getPhase() != MahjongGameCore.Phase.ROUND_ENDED && actions++ < 1000) {
            if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_DISCARD) {
                MahjongPlayerState player = game.getPlayer(game.getCurrentSeat());
                game.discard(game.getCurrentSeat(), player.getConcealedTiles().size());
            } else {
                game.passRemainingReactions();
            }
        }
        check(game.getEndReason()
                        == MahjongGameCore.EndReason.EXHAUSTIVE_DRAW,
                "Passing every win and call must end in exhaustive draw");
        int tenpaiCount = 0;
        int pointTotal = 0;
        for (int seat = 0; seat < 4; seat++) {
            if (game.isTenpaiAtDraw(seat)) {
                tenpaiCount++;
            }
            pointTotal += game.getPlayer(seat).getPoints();
        }
        // The four seats start at 25000, so payments that only move points keep the total at
        // 100000.
        check(pointTotal == 100000,
                "Exhaustive draw payments must conserve all player points");
        // Bit seat is set for each tenpai seat; for example, seats 0 and 2 tenpai give 1 + 4 = 5.
        int expectedMask = 0;
        for (int seat = 0; seat < 4; seat++) {
            if (game.isTenpaiAtDraw(seat)) {
                expectedMask |= 1 << seat;
            }
        }
        check(game.getDrawTenpaiMask() == expectedMask,
                "Exhaustive draw must expose the tenpai seats to snapshots");
        // The snapshot uses a null viewer, so every revealed hand below proves the draw itself
        // unhid them.
        MahjongGameSnapshot drawSnapshot = MahjongGameSnapshot.create(game, 9191L, 1, 0,
                0, null, Arrays.asList("PlayerA", "PlayerB", "PlayerC", "PlayerD"));
        for (int seat = 0; seat < 4; seat++) {
            int visible = drawSnapshot.getSeats().get(seat).getConcealedTiles().length;
            check(visible == game.getPlayer(seat).getConcealedTiles().size(),
                    "Every hand must be revealed at exhaustive draw");
        }
        // With 1, 2 or 3 tenpai seats the 3000-point pool moves: one tenpai gains 3000 while three
        // pay 1000, two and two trade 1500, and three tenpai gain 1000 while one pays 3000. Zero
        // or four tenpai seats are covered only by the total check.
        if (tenpaiCount > 0 && tenpaiCount < 4) {
            for (int seat = 0; seat < 4; seat++) {
                int expected = game.isTenpaiAtDraw(seat)
                        ? 25000 + 3000 / tenpaiCount
                        : 25000 - 3000 / (4 - tenpaiCount);
                check(game.getPlayer(seat).getPoints() == expected,
                        "Exhaustive draw tenpai payments must use the standard 3000 point pool");
            }
        }
    }

    private static void testNagashiManganSettlement() {
        MahjongGameCore game = new MahjongGameCore(Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD"),
                MahjongRules.createStandard());
        game.startRound(0, MahjongTileType.EAST, new Random(31337L));
        // Two honba are set before the settlement so that their extra payment shows up in the
        // expected points.
        game.setHonba(2);
        MahjongPlayerState winner = game.getPlayer(0);
        // Only seat 0 is reset and given a river of MAN_1, MAN_9, EAST and WHITE by drawing and
        // then discarding index 0 four times; no other seat has taken a turn, so no other seat has
        // a river.
        winner.resetForRound();
        int[] discards = {
                MahjongTileType.MAN_1.getId(), MahjongTileType.MAN_9.getId(),
                MahjongTileType.EAST.getId(), MahjongTileType.WHITE.getId()
        };
        for (int i = 0; i < discards.length; i++) {
            winner.draw(MahjongTile.normal(MahjongTileType.fromId(discards[i])));
            winner.discard(0, false);
        }
        // The round is ended as an exhaustive draw, and the core must turn that into
        // NAGASHI_MANGAN with seat 0 as the only winner.
        game.endRound(MahjongGameCore.EndReason.EXHAUSTIVE_DRAW);
        check(game.getEndReason() == MahjongGameCore.EndReason.NAGASHI_MANGAN
                        && game.getWinningSeats().equals(Arrays.asList(0)),
                "Only unclaimed terminal and honor discards must become nagashi mangan");
        // A dealer mangan is 12000, 4000 from each opponent, and two honba add 2 × 100 more: 4200
        // each. Seat 0 gets 25000 + 3 × 4200 = 37600 and each opponent keeps 25000 − 4200 = 20800.
        check(game.getPlayer(0).getPoints() == 37600,
                "Dealer nagashi mangan at two honba must receive 4200 from each opponent");
        for (int seat = 1; seat < 4; seat++) {
            check(game.getPlayer(seat).getPoints() == 20800,
                    "Each opponent must pay dealer mangan plus two honba");
        }
        // An empty tenpai mask shows that the tenpai settlement was not also applied.
        check(game.getDrawTenpaiMask() == 0,
                "Nagashi mangan must not also apply exhaustive-draw tenpai payments");
    }

    private static void testMatchStateRestore() {
        MahjongGameCore game = new MahjongGameCore(Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD"),
                MahjongRules.createStandard());
        // restoreMatchState sets these points and, per the later check, one riichi stick;
        // startRound then deals with seat 2 as dealer in the SOUTH round and must keep both.
        int[] points = {31000, 27000, 23000, 18000};
        game.restoreMatchState(points, 1);
        game.setHonba(2);
        game.startRound(2, MahjongTileType.SOUTH, new Random(99L));
        for (int seat = 0; seat < 4; seat++) {
            check(game.getPlayer(seat).getPoints() == points[seat],
                    "Starting another hand must retain accumulated match points");
        }
        check(game.getRiichiSticks() == 1,
                "Starting another hand must retain unclaimed riichi sticks");
    }

    /**
     * Returns the index of the first concealed tile whose type differs from excluded, and throws
     * if the whole concealed list is of that type.
     */
    private static int findDifferentTileIndex(MahjongPlayerState player,
                                              MahjongTileType excluded) {
        for (int i = 0; i < player.getConcealedTiles().size(); i++) {
            if (player.getConcealedTiles().get(i).getType() != excluded) {
                return i;
            }
        }
        throw new AssertionError("Pon hand has no legal non-matching discard");
    }

    /**
     * Returns the first reaction with the given action, or null when none matches.
     */
    private static MahjongReaction findAction(List<MahjongReaction> options,
                                              MahjongActionType action) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getAction() == action) {
                return options.get(i);
            }
        }
        return null;
    }

    /**
     * Plays 32 rounds with the dealer rotating through round % 4, using separate seeds for the
     * AI's choices and for the deal so each round replays identically.
     */
    private static void testSimpleAiRoundDoesNotStall() {
        for (int round = 0; round < 32; round++) {
            MahjongGameCore game = new MahjongGameCore(Arrays.asList(
                    "AI0", "AI1", "AI2", "AI3"), MahjongRules.createStandard());
            Random random = new Random(8675309L + round);
            game.startRound(round % 4, MahjongTileType.EAST,
                    new Random(123456L + round));
            int actionCount = 0;
            while (game.getPhase() != MahjongGameCore.Phase.ROUND_ENDED
                    && actionCount++ < 1000) {
                // The seat asked is the current discarder or the first waiting reactor; it stays
                // -1 otherwise, and the AI must still answer.
                int seat = -1;
                if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_DISCARD) {
                    seat = game.getCurrentSeat();
                } else if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_REACTIONS
                        && !game.getWaitingReactionSeats().isEmpty()) {
                    seat = game.getWaitingReactionSeats().get(0);
                }
                // The AI returns a recorded action, applied to the game the same way as in the
                // replay test.
                MahjongRecordedAction action =
                        MahjongSimpleAi.chooseAction(game, seat, random);
                check(action != null,
                        "Simple AI must answer every required turn or reaction");
                action.apply(game);
            }
            check(game.getPhase() == MahjongGameCore.Phase.ROUND_ENDED,
                    "Simple AI round must end without stalling");
            // Because of the post-increment, a loop stopped by the bound ends at 1001, so hitting
            // the cap fails this check as well as the phase check.
            check(actionCount > 0 && actionCount < 1000,
                    "Simple AI action count must remain bounded");
        }
    }

    private static void testAdvancedAiShanten() {
        // Counts are indexed by type id: 1-2-3 runs in man, pin and sou, an EAST triplet and a
        // SOUTH pair make 14 tiles, where shanten -1 means a complete hand.
        int[] counts = new int[34];
        counts[MahjongTileType.MAN_1.getId()] = 1;
        counts[MahjongTileType.MAN_2.getId()] = 1;
        counts[MahjongTileType.MAN_3.getId()] = 1;
        counts[MahjongTileType.PIN_1.getId()] = 1;
        counts[MahjongTileType.PIN_2.getId()] = 1;
        counts[MahjongTileType.PIN_3.getId()] = 1;
        counts[MahjongTileType.SOU_1.getId()] = 1;
        counts[MahjongTileType.SOU_2.getId()] = 1;
        counts[MahjongTileType.SOU_3.getId()] = 1;
        counts[MahjongTileType.EAST.getId()] = 3;
        counts[MahjongTileType.SOUTH.getId()] = 2;
        check(MahjongAdvancedAi.calculateShantenForTest(counts, 0) == -1,
                "Advanced AI must recognize a complete standard hand");
        // Removing one SOUTH leaves 13 tiles waiting on SOUTH, which must be shanten 0.
        counts[MahjongTileType.SOUTH.getId()]--;
        check(MahjongAdvancedAi.calculateShantenForTest(counts, 0) == 0,
                "Advanced AI must recognize a standard tenpai hand");
    }

    private static void testAdvancedAiRoundDoesNotStall() {
        // The same stall test as the simple AI with 12 rounds and different seeds, driving
        // MahjongAdvancedAi instead.
        for (int round = 0; round < 12; round++) {
            MahjongGameCore game = new MahjongGameCore(Arrays.asList(
                    "AI0", "AI1", "AI2", "AI3"), MahjongRules.createStandard());
            Random random = new Random(97531L + round);
            game.startRound(round % 4, MahjongTileType.EAST,
                    new Random(86420L + round));
            int actionCount = 0;
            while (game.getPhase() != MahjongGameCore.Phase.ROUND_ENDED
                    && actionCount++ < 1000) {
                int seat = -1;
                if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_DISCARD) {
                    seat = game.getCurrentSeat();
                } else if (game.getPhase() == MahjongGameCore.Phase.WAITING_FOR_REACTIONS
                        && !game.getWaitingReactionSeats().isEmpty()) {
                    seat = game.getWaitingReactionSeats().get(0);
                }
                MahjongRecordedAction action =
                        MahjongAdvancedAi.chooseAction(game, seat, random);
                check(action != null,
                        "Advanced AI must answer every required turn or reaction");
                action.apply(game);
            }
            check(game.getPhase() == MahjongGameCore.Phase.ROUND_ENDED,
                    "Advanced AI round must end without stalling");
            check(actionCount > 0 && actionCount < 1000,
                    "Advanced AI action count must remain bounded");
        }
    }

    private static void testAdvancedAiOpponentEvaluation() {
        List<String> players = Arrays.asList(
                "PlayerA", "PlayerB", "PlayerC", "PlayerD");

        MahjongGameCore flushGame = new MahjongGameCore(
                players, MahjongRules.createStandard());
        flushGame.startRound(0, MahjongTileType.EAST, new Random(44110L));
        MahjongPlayerState flushOpponent = flushGame.getPlayer(1);
        // Seat 1 is reset and given an open pon and chi built from ids 0,0,0 and 1,2,3, which the
        // message treats as two melds of one suit. MAN_5 must then rate more than twice as
        // dangerous as PIN_5.
        flushOpponent.resetForRound();
        flushOpponent.addMeld(new MahjongMeld(MahjongMeld.Type.PON,
                tiles(0, 0, 0), 0, 2));
        flushOpponent.addMeld(new MahjongMeld(MahjongMeld.Type.CHI,
                tiles(1, 2, 3), 0, 2));
        int flushTileDanger = MahjongAdvancedAi.getDangerPenaltyForTest(
                flushGame, 0, MahjongTileType.MAN_5, 2);
        int offSuitDanger = MahjongAdvancedAi.getDangerPenaltyForTest(
                flushGame, 0, MahjongTileType.PIN_5, 2);
        check(flushTileDanger > offSuitDanger * 2,
                "Two same-suit open melds must make the apparent flush suit substantially more dangerous");

        MahjongGameCore riichiGame = new MahjongGameCore(
                players, MahjongRules.createStandard());
        riichiGame.startRound(0, MahjongTileType.EAST, new Random(44111L));
        MahjongPlayerState riichiOpponent = riichiGame.getPlayer(2);
        riichiOpponent.resetForRound();
        // Seat 2 declares riichi with an empty river, so PIN_5 must carry positive danger.
        riichiOpponent.declareRiichi(0);
        int liveDanger = MahjongAdvancedAi.getDangerPenaltyForTest(
                riichiGame, 0, MahjongTileType.PIN_5, 2);
        // After seat 2 draws and discards a PIN_5 itself, that tile is in its river and must score
        // exactly 0 danger.
        riichiOpponent.draw(MahjongTile.normal(MahjongTileType.PIN_5));
        riichiOpponent.discard(0, true);
        int genbutsuDanger = MahjongAdvancedAi.getDangerPenaltyForTest(
                riichiGame, 0, MahjongTileType.PIN_5, 2);
        check(liveDanger > 0 && genbutsuDanger == 0,
                "A riichi opponent's own discard must be treated as genbutsu");
    }

    /**
     * Returns the first kan option with the given action, or null when none matches.
     */
    private static MahjongKanOption findKanAction(List<MahjongKanOption> options,
                                                  MahjongActionType action) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getAction() == action) {
                return options.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the first CHI anywhere in the list; failing that, the first OPEN_KAN or PON in list
     * order; null when the list offers no call.
     */
    private static MahjongReaction findCall(List<MahjongReaction> options) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getAction() == MahjongActionType.CHI) {
                return options.get(i);
            }
        }
        for (int i = 0; i < options.size(); i++) {
            MahjongActionType action = options.get(i).getAction();
            if (action == MahjongActionType.OPEN_KAN
                    || action == MahjongActionType.PON
                    || action == MahjongActionType.CHI) {
                return options.get(i);
            }
        }
        return null;
    }

    /**
     * Reports whether any option carries the given action.
     */
    private static boolean containsAction(List<MahjongReaction> options,
                                          MahjongActionType action) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getAction() == action) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a player at seat, named "Test" plus the seat number, with 25000 points and the given
     * type ids dealt as normal tiles and then sorted.
     */
    private static MahjongPlayerState playerWithTiles(int seat, int... typeIds) {
        MahjongPlayerState player = new MahjongPlayerState(
                seat, "Test" + seat, 25000);
        for (int i = 0; i < typeIds.length; i++) {
            player.addDealtTile(MahjongTile.normal(MahjongTileType.fromId(typeIds[i])));
        }
        player.sortConcealedTiles();
        return player;
    }

    /**
     * Turns type ids into normal, non-red tiles in the given order; duplicates are kept.
     */
    private static List<MahjongTile> tiles(int... typeIds) {
        List<MahjongTile> result = new ArrayList<MahjongTile>(typeIds.length);
        for (int i = 0; i < typeIds.length; i++) {
            result.add(MahjongTile.normal(MahjongTileType.fromId(typeIds[i])));
        }
        return result;
    }

    /**
     * Throws AssertionError with the message when the condition is false, which stops main at the
     * first failing check.
     */
    private static void check(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
