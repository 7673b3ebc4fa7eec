/*
 * Runs one four-seat round of Riichi Mahjong at a time and keeps points, riichi sticks and honba
 * between rounds. startRound deals from a new wall and gives the dealer a drawn tile. Play then
 * alternates between a discard phase, where the current seat discards or declares riichi, tsumo,
 * kan or nine terminals, and a reaction phase, where other seats may ron, pon, chi, open kan or
 * pass. Per-seat reaction arrays collect the answers, and resolveReactions settles them once every
 * required seat has responded. The result is a win with payments, a call, a completed added kan,
 * or the next seat's draw. Hand shape, scoring, reaction lists and tile supply come from
 * MahjongHandAnalyzer, MahjongScoreCalculator, MahjongReactionResolver and MahjongWall.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Server-authoritative Riichi Mahjong state machine.
 *
 * <p>Seats are always 0..3 and follow the order of the player IDs given to the constructor.
 */
public final class MahjongGameCore {
    /**
     * WAITING_TO_START holds only before the first round. startRound accepts both it and
     * ROUND_ENDED, while restoreMatchState accepts only WAITING_TO_START.
     */
    public enum Phase {
        WAITING_TO_START,
        WAITING_FOR_DISCARD,
        WAITING_FOR_REACTIONS,
        ROUND_ENDED
    }

    /**
     * Inside this class, WIN, EXHAUSTIVE_DRAW, ABORTIVE_DRAW and NAGASHI_MANGAN are set by the
     * round logic, and ABORTED is reachable only through the public endRound.
     */
    public enum EndReason {
        NONE,
        WIN,
        EXHAUSTIVE_DRAW,
        ABORTED,
        ABORTIVE_DRAW,
        NAGASHI_MANGAN
    }

    /**
     * Supplies the starting points in the constructor and is handed to each new MahjongWall.
     */
    private final MahjongRules rules;
    private final MahjongPlayerState[] players = new MahjongPlayerState[4];
    /**
     * Holds each seat's chosen reaction for the current discard. A null entry counts as no claim
     * in resolveReactions and getCallPriority.
     */
    private final MahjongReaction[] reactionClaims = new MahjongReaction[4];
    /**
     * True only for seats whose available reactions include a claim. Seats that can only pass are
     * never waited on.
     */
    private final boolean[] reactionRequired = new boolean[4];
    /**
     * Set when a required seat submits or is passed. A seat may answer only once per discard.
     */
    private final boolean[] reactionResponded = new boolean[4];
    /**
     * Filled only by finishExhaustiveDraw. It is read only while endReason is EXHAUSTIVE_DRAW, and
     * startRound and nagashi mangan reset it.
     */
    private final boolean[] drawTenpai = new boolean[4];
    /**
     * Each entry is the score a seat won with this round, or null. getWinningScore turns null into
     * an invalid result.
     */
    private final MahjongScoreResult[] winningScores = new MahjongScoreResult[4];
    /**
     * Each entry is the seat that must pay for a winner's daisangen or daisuushii, or -1 when
     * none. clearLiabilities fills it with -1 at each round start.
     */
    private final int[] liabilitySeats = new int[4];
    private final MahjongYaku[] liabilityYaku = new MahjongYaku[4];
    /**
     * Indexed by tile type id. It is set after a chi or pon so the caller cannot discard the
     * called tile or its swap tile, and it is cleared by the next discard.
     */
    private final boolean[] forbiddenDiscardTypes = new boolean[MahjongTileType.values().length];
    /**
     * Holds the ron winners in turn order from the discarder, the single tsumo winner, or the
     * nagashi mangan qualifiers in seat order.
     */
    private final List<Integer> winningSeats = new ArrayList<>();

    /**
     * Stays null until the first startRound, which is why several queries check it before use.
     */
    private MahjongWall wall;
    private Phase phase = Phase.WAITING_TO_START;
    private EndReason endReason = EndReason.NONE;
    private MahjongTileType roundWind = MahjongTileType.EAST;
    private int dealerSeat;
    private int currentSeat;
    private int turnNumber;
    private int riichiSticks;
    private int honba;
    /**
     * -1 means there is no pending discard. The seat is also set to the kan declarer while an
     * added kan waits for chankan.
     */
    private int pendingDiscardSeat = -1;
    private MahjongDiscard pendingDiscard;
    /**
     * Non-null only while an added kan tile is exposed to ron. Its presence makes reactions
     * ron-only and sends a no-call result to completeAddedKan.
     */
    private PendingAddedKan pendingAddedKan;

    /**
     * Seats follow the list order. HashSet.add returns false on a repeated ID, which rejects
     * duplicates along with null and empty IDs, and each seat starts with the rules' starting
     * points.
     */
    public MahjongGameCore(final List<String> playerIds, final MahjongRules rules) {
        if (playerIds == null || playerIds.size() != 4 || rules == null) {
            throw new IllegalArgumentException("A mahjong game requires four players and valid rules");
        }
        final Set<String> uniqueIds = new HashSet<>();
        for (int seat = 0; seat < this.players.length; seat++) {
            final String playerId = playerIds.get(seat);
            if (playerId == null || playerId.length() == 0 || !uniqueIds.add(playerId)) {
                throw new IllegalArgumentException("Mahjong player IDs must be non-empty and unique");
            }
            this.players[seat] = new MahjongPlayerState(seat, playerId, rules.getStartingPoints());
        }
        this.rules = rules;
    }

    /**
     * Requires no active round, a dealer seat of 0..3, a wind from EAST to NORTH, and a Random for
     * shuffling the new wall.
     */
    public void startRound(final int dealerSeat, final MahjongTileType roundWind, final Random random) {
        if (this.phase != Phase.WAITING_TO_START && this.phase != Phase.ROUND_ENDED) {
            throw new IllegalStateException("Cannot restart an active mahjong round");
        }
        if (dealerSeat < 0 || dealerSeat >= this.players.length || roundWind == null
                || roundWind.getId() < MahjongTileType.EAST.getId()
                || roundWind.getId() > MahjongTileType.NORTH.getId() || random == null) {
            throw new IllegalArgumentException("Invalid round settings");
        }

        // Resets all per-round state. riichiSticks and honba are deliberately left alone so they
        // carry into the next round.
        this.dealerSeat = dealerSeat;
        this.currentSeat = dealerSeat;
        this.roundWind = roundWind;
        this.turnNumber = 0;
        this.pendingDiscardSeat = -1;
        this.pendingDiscard = null;
        this.pendingAddedKan = null;
        this.clearReactions();
        this.winningSeats.clear();
        this.clearWinningScores();
        this.clearLiabilities();
        this.clearDiscardRestrictions();
        for (int seat = 0; seat < this.drawTenpai.length; seat++) {
            this.drawTenpai[seat] = false;
        }
        this.endReason = EndReason.NONE;
        // Builds a fresh wall for every round, so kan count and dora indicators start over as
        // well.
        this.wall = new MahjongWall(this.rules, random);

        for (int i = 0; i < this.players.length; i++) {
            this.players[i].resetForRound();
        }

        // Standard dealing pattern for four-player Riichi: 4,4,4,then 1 in dealer order.
        for (int group = 0; group < 3; group++) {
            // Dealing starts at the dealer and wraps modulo 4, so dealer 2 deals to seats 2, 3, 0
            // and 1. Three groups of four tiles give each seat 12 tiles.
            for (int offset = 0; offset < this.players.length; offset++) {
                final MahjongPlayerState player = this.players[(dealerSeat + offset) % this.players.length];
                for (int tile = 0; tile < 4; tile++) {
                    player.addDealtTile(this.requireLiveTile());
                }
            }
        }
        // One more tile per seat makes 13 each, and 52 tiles in total come off the live wall.
        for (int offset = 0; offset < this.players.length; offset++) {
            this.players[(dealerSeat + offset) % this.players.length].addDealtTile(this.requireLiveTile());
        }
        for (int i = 0; i < this.players.length; i++) {
            this.players[i].sortConcealedTiles();
        }

        // The dealer draws a 14th tile as the drawn tile. The round therefore opens at turn 0 in
        // the discard phase with the dealer to act.
        this.players[dealerSeat].draw(this.requireLiveTile());
        this.phase = Phase.WAITING_FOR_DISCARD;
    }

    /**
     * A null draw means the wall ran out. That is a legal end during play but is treated here as
     * an error, because dealing must never exhaust a fresh wall.
     */
    private MahjongTile requireLiveTile() {
        final MahjongTile tile = this.wall.drawLive();
        if (tile == null) {
            throw new IllegalStateException("Mahjong wall ended during dealing");
        }
        return tile;
    }

    /**
     * Makes a plain discard. The hand index addresses the concealed tiles first, then the drawn
     * tile at index concealed size.
     */
    public MahjongDiscard discard(final int seat, final int handIndex) {
        return this.discardInternal(seat, handIndex, false);
    }

    /**
     * Checking the index against getRiichiDiscardIndexes also enforces phase, turn, closed hand,
     * at least 1000 points and at least four live tiles. Riichi is declared and the stick counted
     * before the discard, and the double-riichi flag is taken while the hand still has no
     * discards.
     */
    public MahjongDiscard discardAndRiichi(final int seat, final int handIndex) {
        if (!this.getRiichiDiscardIndexes(seat).contains(handIndex)) {
            throw new IllegalArgumentException("This discard cannot declare riichi");
        }
        this.players[seat].declareRiichi(this.turnNumber, this.isFirstUninterruptedDiscard(seat));
        this.riichiSticks++;
        return this.discardInternal(seat, handIndex, true);
    }

    private MahjongDiscard discardInternal(final int seat, final int handIndex,
                                           final boolean riichiDiscard) {
        this.requirePhase(Phase.WAITING_FOR_DISCARD);
        if (seat != this.currentSeat) {
            throw new IllegalStateException("It is not this player's turn");
        }
        final MahjongPlayerState player = this.players[seat];
        if (!this.canDiscardTile(seat, handIndex)) {
            throw new IllegalArgumentException("This tile cannot be discarded after the last call");
        }
        // A riichi player may only throw the drawn tile, found at index concealed size. The riichi
        // flag exempts the declaring discard itself, since declareRiichi has already marked the
        // player as riichi.
        if (player.isRiichi() && !riichiDiscard && handIndex != player.getConcealedTiles().size()) {
            throw new IllegalArgumentException("A riichi player must discard the drawn tile");
        }
        final MahjongDiscard discard = player.discard(handIndex, riichiDiscard);
        // The kuikae restriction from a call covers only the single discard that follows it, so it
        // is wiped here.
        this.clearDiscardRestrictions();
        player.onDiscard(this.turnNumber);
        // The discard becomes pending. prepareReactions may resolve it at once when nobody can
        // claim, so on return the phase can already be the next seat's discard or ROUND_ENDED.
        this.pendingDiscardSeat = seat;
        this.pendingDiscard = discard;
        this.phase = Phase.WAITING_FOR_REACTIONS;
        this.prepareReactions();
        return discard;
    }

    /**
     * Returns the hand slots whose discard leaves the player tenpai, so riichi may be declared.
     *
     * <p>The drawn-tile slot is represented by the current concealed tile count, the same index
     * space as discard().
     */
    public List<Integer> getRiichiDiscardIndexes(final int seat) {
        // Fewer than four live tiles, the wrong phase or seat, or no wall yields an empty list, so
        // riichi is offered only when the state allows it.
        if (this.phase != Phase.WAITING_FOR_DISCARD || seat != this.currentSeat || seat < 0
                || seat >= this.players.length || this.wall == null
                || this.wall.getRemainingLiveTiles() < 4) {
            return Collections.emptyList();
        }
        final MahjongPlayerState player = this.players[seat];
        // Only a closed, not-yet-riichi hand with a drawn tile and at least 1000 points may
        // declare riichi.
        if (player.isRiichi() || !player.isClosedHand()
                || player.getPoints() < 1000
                || player.getDrawnTile() == null) {
            return Collections.emptyList();
        }
        final List<Integer> result = new ArrayList<>();
        // The count covers the concealed tiles plus the drawn slot. For example, 13 concealed
        // tiles give indexes 0..13, where 13 is the drawn tile.
        final int handSize = player.getConcealedTiles().size() + 1;
        for (int handIndex = 0; handIndex < handSize; handIndex++) {
            final List<MahjongTile> afterDiscard = player.getTilesAfterDiscard(handIndex);
            // The meld count tells the analyzer how many sets the remaining concealed tiles still
            // need to form.
            if (MahjongHandAnalyzer.isTenpai(afterDiscard, player.getMelds().size())) {
                result.add(handIndex);
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Allowed only on the seat's own first discard turn with a drawn tile. Any meld on the table,
     * or any seat with more than one discard, shows the first go-around was interrupted or is
     * over.
     */
    public boolean canDeclareNineTerminals(final int seat) {
        if (seat < 0 || seat >= this.players.length
                || this.phase != Phase.WAITING_FOR_DISCARD
                || seat != this.currentSeat
                || this.players[seat].getDrawnTile() == null
                || !this.players[seat].getDiscards().isEmpty()) {
            return false;
        }
        for (int otherSeat = 0; otherSeat < this.players.length; otherSeat++) {
            if (!this.players[otherSeat].getMelds().isEmpty()
                    || this.players[otherSeat].getDiscards().size() > 1) {
                return false;
            }
        }
        // Counts distinct terminal and honor types over the 14 tiles. For example, 1m 9m 1p 9p 1s
        // 9s East South White plus other tiles gives 9, and duplicates of one type count once.
        final boolean[] found = new boolean[MahjongTileType.values().length];
        int unique = 0;
        final List<MahjongTile> hand = this.players[seat].getCompleteHandTiles();
        for (int i = 0; i < hand.size(); i++) {
            final MahjongTileType type = hand.get(i).getType();
            if (type.isTerminalOrHonor() && !found[type.getId()]) {
                found[type.getId()] = true;
                unique++;
            }
        }
        return unique >= 9;
    }

    /**
     * Ends the round as an abortive draw with no point exchange. Any riichi sticks stay on the
     * table.
     */
    public void declareNineTerminals(final int seat) {
        if (!this.canDeclareNineTerminals(seat)) {
            throw new IllegalStateException("Player cannot declare nine terminals");
        }
        this.finishAbortiveDraw();
    }

    /** Declines the pending reactions and lets ordinary play continue. */
    public void continueWithoutCall() {
        this.passRemainingReactions();
    }

    /** Passes for every seat that has not responded yet, then resolves the submitted claims. */
    public void passRemainingReactions() {
        // Every unanswered required seat is treated as passing. A seat that could have ronned is
        // first marked as having passed a ron, before its claim is overwritten.
        this.requirePhase(Phase.WAITING_FOR_REACTIONS);
        for (int seat = 0; seat < this.players.length; seat++) {
            if (this.reactionRequired[seat] && !this.reactionResponded[seat]) {
                this.markPassedRonIfAvailable(seat, MahjongReaction.pass());
                this.reactionClaims[seat] = MahjongReaction.pass();
                this.reactionResponded[seat] = true;
            }
        }
        this.resolveReactions();
    }

    /**
     * The four-winds and four-riichi checks run only when the discard went unclaimed, before the
     * next draw. Turn order then passes to the seat after the discarder.
     */
    private void advanceAfterNoCall() {
        if (this.shouldAbortForFourWinds() || this.shouldAbortForFourRiichi()) {
            this.finishAbortiveDraw();
            return;
        }
        this.currentSeat = (this.pendingDiscardSeat + 1) % this.players.length;
        // Clears the discard before drawing, so an exhaustive draw sees no pending discard and the
        // next seat's turn starts clean.
        this.clearPendingDiscard();
        final MahjongTile tile = this.wall.drawLive();
        if (tile == null) {
            this.finishExhaustiveDraw();
            return;
        }
        this.players[this.currentSeat].draw(tile);
        // turnNumber counts draws and calls from the dealer's opening turn at 0, and
        // createWinContext uses it to detect first-turn wins.
        this.turnNumber++;
        this.phase = Phase.WAITING_FOR_DISCARD;
    }

    /**
     * A seat becomes required only if it has a real claim. Pass-only seats never block resolution.
     */
    private void prepareReactions() {
        this.clearReactions();
        boolean hasReaction = false;
        for (int seat = 0; seat < this.players.length; seat++) {
            if (seat == this.pendingDiscardSeat) {
                continue;
            }
            final List<MahjongReaction> available = this.getAvailableReactions(seat);
            if (MahjongReactionResolver.hasClaimAction(available)) {
                this.reactionRequired[seat] = true;
                hasReaction = true;
            }
        }
        // With no possible claim, play moves on inside this call: an added kan completes with its
        // rinshan draw, or the next seat draws.
        if (!hasReaction) {
            if (this.pendingAddedKan != null) {
                this.completeAddedKan();
            } else {
                this.advanceAfterNoCall();
            }
        }
    }

    /**
     * Returns an empty list outside the reaction phase, for the discarder, or for an invalid seat.
     */
    public List<MahjongReaction> getAvailableReactions(final int seat) {
        if (this.phase != Phase.WAITING_FOR_REACTIONS || seat < 0 || seat >= this.players.length
                || seat == this.pendingDiscardSeat || this.pendingDiscard == null) {
            return Collections.emptyList();
        }
        // An added kan can only be robbed by ron (chankan), so the list is ron when scoring allows
        // it, plus pass.
        if (this.pendingAddedKan != null) {
            final List<MahjongReaction> result = new ArrayList<>();
            if (this.canRonOnPendingTile(seat)) {
                result.add(MahjongReaction.ron());
            }
            result.add(MahjongReaction.pass());
            return Collections.unmodifiableList(result);
        }
        final List<MahjongReaction> result = new ArrayList<>(MahjongReactionResolver.getAvailableReactions(
                this.players[seat], this.pendingDiscard.getTile(), this.pendingDiscardSeat, this.wall));
        // The resolver's ron option is dropped unless getRonScore is valid, which covers yaku and
        // furiten as well as shape.
        if (!this.canRonOnPendingTile(seat)) {
            result.remove(MahjongReaction.ron());
        }
        // A chi or pon after which kuikae forbids every tile left in the hand is not offered.
        for (int i = result.size() - 1; i >= 0; i--) {
            // Iterating backwards lets remove(i) drop an entry without shifting the entries still
            // to be checked.
            if (this.leavesNoLegalDiscard(seat, result.get(i))) {
                result.remove(i);
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Simulates the call on a copy of the concealed tiles and reports whether every tile left
     * would be a forbidden discard. An empty remainder also returns true.
     */
    private boolean leavesNoLegalDiscard(final int seat, final MahjongReaction reaction) {
        if (reaction.getAction() != MahjongActionType.CHI && reaction.getAction() != MahjongActionType.PON) {
            return false;
        }
        final List<MahjongTile> rest = new ArrayList<>(this.players[seat].getConcealedTiles());
        final List<MahjongTile> meldTiles = new ArrayList<>();
        final int[] indexes = reaction.getHandIndexes();
        // With ascending indexes, removing from the last one down keeps the earlier positions
        // valid. Inserting at 0 restores the tiles to their hand order.
        for (int i = indexes.length - 1; i >= 0; i--) {
            meldTiles.add(0, rest.remove(indexes[i]));
        }
        // A scratch array keeps the live forbiddenDiscardTypes untouched while reactions are only
        // being listed.
        final boolean[] forbidden = new boolean[this.forbiddenDiscardTypes.length];
        this.configureDiscardRestrictions(forbidden, reaction.getAction(), this.pendingDiscard.getTile(), meldTiles);
        for (final MahjongTile tile : rest) {
            if (!forbidden[tile.getType().getId()]) {
                return false;
            }
        }
        return true;
    }

    /**
     * The reaction must equal one currently offered to a required seat that has not answered yet.
     * Once the last required seat answers, resolution runs immediately.
     */
    public void submitReaction(final int seat, final MahjongReaction reaction) {
        this.requirePhase(Phase.WAITING_FOR_REACTIONS);
        if (seat < 0 || seat >= this.players.length || !this.reactionRequired[seat]
                || this.reactionResponded[seat] || reaction == null
                || !this.getAvailableReactions(seat).contains(reaction)) {
            throw new IllegalArgumentException("Invalid mahjong reaction");
        }
        this.markPassedRonIfAvailable(seat, reaction);
        this.reactionClaims[seat] = reaction;
        this.reactionResponded[seat] = true;
        if (this.allRequiredReactionsReceived()) {
            this.resolveReactions();
        }
    }

    private boolean allRequiredReactionsReceived() {
        for (int seat = 0; seat < this.players.length; seat++) {
            if (this.reactionRequired[seat] && !this.reactionResponded[seat]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Choosing anything but ron while ron was on offer is recorded on the player state through
     * markPassedRon.
     */
    private void markPassedRonIfAvailable(final int seat, final MahjongReaction selected) {
        if (selected.getAction() == MahjongActionType.RON) {
            return;
        }
        final List<MahjongReaction> options = this.getAvailableReactions(seat);
        if (options.contains(MahjongReaction.ron())) {
            this.players[seat].markPassedRon();
        }
    }

    private boolean canRonOnPendingTile(final int seat) {
        return this.getRonScore(seat).isValid();
    }

    /**
     * Ron claims are collected in turn order starting after the discarder. With three or more the
     * round ends as an abortive draw with no payments.
     */
    private void resolveReactions() {
        this.winningSeats.clear();
        for (int offset = 1; offset < this.players.length; offset++) {
            final int seat = (this.pendingDiscardSeat + offset) % this.players.length;
            final MahjongReaction claim = this.reactionClaims[seat];
            if (claim != null && claim.getAction() == MahjongActionType.RON) {
                this.winningSeats.add(seat);
            }
        }
        if (!this.winningSeats.isEmpty()) {
            if (this.winningSeats.size() >= 3) {
                this.finishAbortiveDraw();
                return;
            }
            // Each ron winner is scored and paid separately. getRonScore stays valid here because
            // the phase and pending discard are unchanged, and each winner's payment includes the
            // honba bonus.
            for (int i = 0; i < this.winningSeats.size(); i++) {
                final int winningSeat = this.winningSeats.get(i);
                final MahjongScoreResult score = this.getRonScore(winningSeat);
                this.winningScores[winningSeat] = score;
                this.recordLiability(winningSeat, score);
                final int[] payments = createRonPayments(winningSeat, this.pendingDiscardSeat, score);
                int received = 0;
                for (int payer = 0; payer < payments.length; payer++) {
                    if (payments[payer] > 0) {
                        this.players[payer].addPoints(-payments[payer]);
                        received += payments[payer];
                    }
                }
                this.players[winningSeat].addPoints(received);
            }
            // Riichi sticks go only to the first ron winner in turn order from the discarder.
            this.awardRiichiSticks(this.winningSeats.get(0));
            // When an added kan is robbed, the tile is taken out of the declarer's hand and the
            // pon is never upgraded to a kan.
            if (this.pendingAddedKan != null) {
                this.players[this.pendingAddedKan.seat].removeHandTiles(
                        new int[] {this.pendingAddedKan.handIndex});
                this.pendingAddedKan = null;
            }
            this.endReason = EndReason.WIN;
            this.phase = Phase.ROUND_ENDED;
            this.clearReactions();
            return;
        }

        // Strict > keeps the earliest seat in turn order on a tie. For example, with discarder 0,
        // seat 1 claiming chi (1) and seat 3 claiming pon (2), seat 3 wins the call.
        int selectedSeat = -1;
        int selectedPriority = 0;
        for (int offset = 1; offset < this.players.length; offset++) {
            final int seat = (this.pendingDiscardSeat + offset) % this.players.length;
            final MahjongReaction claim = this.reactionClaims[seat];
            final int priority = getCallPriority(claim);
            if (priority > selectedPriority) {
                selectedPriority = priority;
                selectedSeat = seat;
            }
        }
        if (selectedSeat >= 0) {
            this.applyCall(selectedSeat, this.reactionClaims[selectedSeat]);
        } else if (this.pendingAddedKan != null) {
            this.completeAddedKan();
        } else {
            this.advanceAfterNoCall();
        }
    }

    /**
     * Ranks pon and open kan at 2 above chi at 1. Ron is handled before this and pass or null
     * scores 0, meaning no call.
     */
    private static int getCallPriority(final MahjongReaction reaction) {
        if (reaction == null) {
            return 0;
        }
        if (reaction.getAction() == MahjongActionType.PON
                || reaction.getAction() == MahjongActionType.OPEN_KAN) {
            return 2;
        }
        if (reaction.getAction() == MahjongActionType.CHI) {
            return 1;
        }
        return 0;
    }

    private void applyCall(final int seat, final MahjongReaction reaction) {
        final MahjongActionType action = reaction.getAction();
        final MahjongMeld.Type meldType;
        if (action == MahjongActionType.CHI) {
            meldType = MahjongMeld.Type.CHI;
        } else if (action == MahjongActionType.PON) {
            meldType = MahjongMeld.Type.PON;
        } else if (action == MahjongActionType.OPEN_KAN) {
            meldType = MahjongMeld.Type.OPEN_KAN;
        } else {
            throw new IllegalArgumentException("Reaction is not a callable meld");
        }

        // The restrictions are computed from the hand tiles before the called tile is appended.
        // The called tile goes last, so its index within the meld is size - 1.
        final MahjongPlayerState player = this.players[seat];
        final List<MahjongTile> meldTiles = player.removeConcealedTiles(reaction.getHandIndexes());
        this.configureDiscardRestrictions(this.forbiddenDiscardTypes, action, this.pendingDiscard.getTile(), meldTiles);
        meldTiles.add(this.pendingDiscard.getTile());
        player.addMeld(new MahjongMeld(meldType, meldTiles, this.pendingDiscardSeat, meldTiles.size() - 1));
        // Marking the discard as called takes it out of nagashi mangan and four-winds checks, and
        // any call cancels every seat's ippatsu.
        this.pendingDiscard.markCalled();
        this.cancelAllIppatsu();

        // The turn jumps to the caller, skipping any seats in between, and counts as a turn step.
        this.currentSeat = seat;
        this.clearPendingDiscard();
        this.turnNumber++;

        // An open kan takes a replacement tile from the dead wall. An empty dead wall ends the
        // round as an exhaustive draw, and a fourth kan split across seats aborts it.
        if (action == MahjongActionType.OPEN_KAN) {
            final MahjongTile rinshan = this.wall.drawRinshan();
            if (rinshan == null) {
                this.finishExhaustiveDraw();
                return;
            }
            player.drawRinshan(rinshan);
            if (this.shouldAbortForFourKans()) {
                this.finishAbortiveDraw();
                return;
            }
        }
        this.phase = Phase.WAITING_FOR_DISCARD;
    }

    /**
     * Resets the array and then forbids the called type after a chi or pon. Other actions leave
     * every discard allowed.
     */
    private void configureDiscardRestrictions(final boolean[] forbidden, final MahjongActionType action,
                                              final MahjongTile calledTile,
                                              final List<MahjongTile> handTiles) {
        Arrays.fill(forbidden, false);
        if (action != MahjongActionType.CHI && action != MahjongActionType.PON) {
            return;
        }
        final MahjongTileType calledType = calledTile.getType();
        forbidden[calledType.getId()] = true;
        // For a chi with two adjacent hand tiles, the tile at the other end of the run is also
        // forbidden. For example, 4-5 calling 3 gives low-1, so 3+3 = 6, and 4-5 calling 6 gives
        // high+1, so 6-3 = 3; a 4-6 gap gives 0, meaning no swap tile.
        if (action == MahjongActionType.CHI && handTiles.size() == 2) {
            final int first = handTiles.get(0).getType().getRank();
            final int second = handTiles.get(1).getType().getRank();
            final int low = Math.min(first, second);
            final int high = Math.max(first, second);
            final int alternativeRank;
            if (high - low == 1 && calledType.getRank() == low - 1) {
                alternativeRank = calledType.getRank() + 3;
            } else if (high - low == 1 && calledType.getRank() == high + 1) {
                alternativeRank = calledType.getRank() - 3;
            } else {
                alternativeRank = 0;
            }
            // Ranks outside 1..9 mean no alternative tile exists, e.g. 2-3 calling 1 gives 4, but
            // 8-9 calling 7 would give 10 and 1-2 calling 3 gives 0.
            if (alternativeRank >= 1 && alternativeRank <= 9) {
                // Converts the rank to a type id within the same block of nine ids as the called
                // tile. For example, called id 12 gives block start 9, and rank 6 gives id 9+5 =
                // 14.
                final int suitStart = calledType.getId() / 9 * 9;
                forbidden[suitStart + alternativeRank - 1] = true;
            }
        }
    }

    private void clearDiscardRestrictions() {
        Arrays.fill(this.forbiddenDiscardTypes, false);
    }

    /**
     * Combines the turn, index and kuikae checks with the riichi drawn-tile rule, so
     * getLegalDiscardIndexes offers the same choices discardInternal accepts.
     */
    public boolean canDiscard(final int seat, final int handIndex) {
        // A riichi player is offered only the drawn tile, the one discardInternal accepts.
        return this.canDiscardTile(seat, handIndex) && (!this.players[seat].isRiichi()
                || handIndex == this.players[seat].getConcealedTiles().size());
    }

    /**
     * The index runs over the complete hand, concealed plus drawn, and a tile is refused when its
     * type is currently forbidden.
     */
    private boolean canDiscardTile(final int seat, final int handIndex) {
        if (seat < 0 || seat >= this.players.length
                || this.phase != Phase.WAITING_FOR_DISCARD || seat != this.currentSeat) {
            return false;
        }
        final List<MahjongTile> hand = this.players[seat].getCompleteHandTiles();
        return handIndex >= 0 && handIndex < hand.size()
                && !this.forbiddenDiscardTypes[hand.get(handIndex).getType().getId()];
    }

    /**
     * Returns an empty list whenever it is not this seat's discard turn.
     */
    public List<Integer> getLegalDiscardIndexes(final int seat) {
        if (seat < 0 || seat >= this.players.length
                || this.phase != Phase.WAITING_FOR_DISCARD
                || seat != this.currentSeat) {
            return Collections.emptyList();
        }
        final List<MahjongTile> hand = this.players[seat].getCompleteHandTiles();
        final List<Integer> result = new ArrayList<>(hand.size());
        for (int handIndex = 0; handIndex < hand.size(); handIndex++) {
            if (this.canDiscard(seat, handIndex)) {
                result.add(handIndex);
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Also drops any pending added kan and all reaction state, so nothing from the resolved
     * discard leaks into the next turn.
     */
    private void clearPendingDiscard() {
        this.pendingDiscardSeat = -1;
        this.pendingDiscard = null;
        this.pendingAddedKan = null;
        this.clearReactions();
    }

    private void clearReactions() {
        for (int seat = 0; seat < this.players.length; seat++) {
            this.reactionClaims[seat] = null;
            this.reactionRequired[seat] = false;
            this.reactionResponded[seat] = false;
        }
    }

    /**
     * Run on every call and kan, because any interruption removes ippatsu for all seats.
     */
    private void cancelAllIppatsu() {
        for (int seat = 0; seat < this.players.length; seat++) {
            this.players[seat].cancelIppatsu();
        }
    }

    /**
     * A kan needs the seat's own turn with a drawn tile, fewer than four kans already made, and at
     * least one live tile left.
     */
    public List<MahjongKanOption> getKanOptions(final int seat) {
        if (this.phase != Phase.WAITING_FOR_DISCARD || seat != this.currentSeat || seat < 0
                || seat >= this.players.length || this.wall == null
                || this.wall.getKanCount() >= 4 || this.wall.getRemainingLiveTiles() <= 0) {
            return Collections.emptyList();
        }

        final MahjongPlayerState player = this.players[seat];
        if (player.getDrawnTile() == null) {
            return Collections.emptyList();
        }
        final List<MahjongKanOption> result = new ArrayList<>();
        final List<MahjongTile> hand = player.getCompleteHandTiles();

        for (int typeId = 0; typeId < MahjongTileType.values().length; typeId++) {
            // Records up to four positions of each type in the complete hand. Exactly four of a
            // type makes a closed kan option.
            final int[] indexes = new int[4];
            int count = 0;
            for (int handIndex = 0; handIndex < hand.size(); handIndex++) {
                if (hand.get(handIndex).getType().getId() == typeId && count < indexes.length) {
                    indexes[count++] = handIndex;
                }
            }
            if (count == 4) {
                final MahjongKanOption option = MahjongKanOption.closed(
                        indexes[0], indexes[1], indexes[2], indexes[3]);
                // A riichi player may only take a closed kan that isLegalRiichiClosedKan approves.
                if (!player.isRiichi() || this.isLegalRiichiClosedKan(player, option)) {
                    result.add(option);
                }
            }
        }

        // Added kans are skipped under riichi. Otherwise every hand tile matching an existing
        // pon's type gives an option.
        if (!player.isRiichi()) {
            for (int meldIndex = 0; meldIndex < player.getMelds().size(); meldIndex++) {
                final MahjongMeld meld = player.getMelds().get(meldIndex);
                if (meld.getType() != MahjongMeld.Type.PON) {
                    continue;
                }
                final MahjongTileType type = meld.getTiles().get(0).getType();
                for (int handIndex = 0; handIndex < hand.size(); handIndex++) {
                    if (hand.get(handIndex).getType() == type) {
                        result.add(MahjongKanOption.added(meldIndex, handIndex));
                    }
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * The drawn tile must be one of the four, shown by the highest index equalling the concealed
     * count. The nonempty wait list before the draw must also equal the wait list after removing
     * the four tiles and counting one more meld, compared in order.
     */
    private boolean isLegalRiichiClosedKan(final MahjongPlayerState player,
                                           final MahjongKanOption option) {
        final MahjongTile drawn = player.getDrawnTile();
        final int[] indexes = option.getHandIndexes();
        if (drawn == null || indexes[indexes.length - 1] != player.getConcealedTiles().size()) {
            return false;
        }
        final List<MahjongTileType> before = MahjongHandAnalyzer.getWinningTypes(
                player.getConcealedTiles(), player.getMelds().size());
        final List<MahjongTile> after = player.getCompleteHandTiles();
        for (int i = indexes.length - 1; i >= 0; i--) {
            after.remove(indexes[i]);
        }
        final List<MahjongTileType> afterWaits = MahjongHandAnalyzer.getWinningTypes(
                after, player.getMelds().size() + 1);
        return !before.isEmpty() && before.equals(afterWaits);
    }

    /**
     * Only an option equal to one currently listed is accepted, which re-checks phase, turn and
     * riichi limits.
     */
    public void declareKan(final int seat, final MahjongKanOption option) {
        if (option == null || !this.getKanOptions(seat).contains(option)) {
            throw new IllegalArgumentException("Invalid kan option");
        }
        if (option.getAction() == MahjongActionType.CLOSED_KAN) {
            this.declareClosedKan(seat, option);
        } else {
            this.declareAddedKan(seat, option);
        }
    }

    /**
     * A closed kan has no source seat, so -1 fills both the from-seat and called-tile index. No
     * ron window is opened before the replacement draw.
     */
    private void declareClosedKan(final int seat, final MahjongKanOption option) {
        final MahjongPlayerState player = this.players[seat];
        final List<MahjongTile> tiles = player.removeHandTiles(option.getHandIndexes());
        player.addMeld(new MahjongMeld(MahjongMeld.Type.CLOSED_KAN, tiles, -1, -1));
        this.cancelAllIppatsu();
        final MahjongTile rinshan = this.wall.drawRinshan();
        if (rinshan == null) {
            // Going through endRound routes an empty dead wall to the exhaustive-draw settlement,
            // including tenpai payments and nagashi mangan.
            this.endRound(EndReason.EXHAUSTIVE_DRAW);
            return;
        }
        player.drawRinshan(rinshan);
        if (this.shouldAbortForFourKans()) {
            this.finishAbortiveDraw();
            return;
        }
        this.phase = Phase.WAITING_FOR_DISCARD;
    }

    /**
     * The added tile stays in the hand for now and is exposed as a pending discard, so other seats
     * get a chankan ron window first.
     */
    private void declareAddedKan(final int seat, final MahjongKanOption option) {
        final MahjongTile tile = this.players[seat].getCompleteHandTiles()
                .get(option.getHandIndexes()[0]);
        this.cancelAllIppatsu();
        this.pendingAddedKan = new PendingAddedKan(seat, option.getMeldIndex(), option.getHandIndexes()[0]);
        this.pendingDiscardSeat = seat;
        this.pendingDiscard = new MahjongDiscard(tile, false, false);
        this.phase = Phase.WAITING_FOR_REACTIONS;
        // If nobody can ron, prepareReactions completes the kan straight away. Otherwise the
        // upgrade waits until the reactions resolve.
        this.prepareReactions();
    }

    /**
     * The stored hand index is still correct because the hand has not changed since the
     * declaration. The upgraded meld keeps the pon's from-seat and called-tile index.
     */
    private void completeAddedKan() {
        final PendingAddedKan addedKan = this.pendingAddedKan;
        final MahjongPlayerState player = this.players[addedKan.seat];
        final MahjongTile addedTile = player.removeHandTiles(new int[] {addedKan.handIndex}).get(0);
        final MahjongMeld oldMeld = player.getMelds().get(addedKan.meldIndex);
        final List<MahjongTile> tiles = new ArrayList<>(oldMeld.getTiles());
        tiles.add(addedTile);
        player.replaceMeld(addedKan.meldIndex, new MahjongMeld(
                MahjongMeld.Type.ADDED_KAN, tiles,
                oldMeld.getFromSeat(), oldMeld.getCalledTileIndex()));
        this.currentSeat = addedKan.seat;
        this.clearPendingDiscard();
        final MahjongTile rinshan = this.wall.drawRinshan();
        if (rinshan == null) {
            this.endRound(EndReason.EXHAUSTIVE_DRAW);
            return;
        }
        player.drawRinshan(rinshan);
        if (this.shouldAbortForFourKans()) {
            this.finishAbortiveDraw();
            return;
        }
        this.phase = Phase.WAITING_FOR_DISCARD;
    }

    /**
     * Checks only hand shape, without yaku, furiten or dora, unlike canTsumo.
     */
    public boolean canStructurallyTsumo(final int seat) {
        return this.phase == Phase.WAITING_FOR_DISCARD && seat == this.currentSeat
                && MahjongHandAnalyzer.isCompleteHand(this.players[seat].getCompleteHandTiles(),
                this.players[seat].getMelds().size());
    }

    /**
     * Scores the complete hand with the drawn tile as the winning tile. An invalid result means no
     * legal tsumo.
     */
    public MahjongScoreResult getTsumoScore(final int seat) {
        if (this.phase != Phase.WAITING_FOR_DISCARD || seat != this.currentSeat || seat < 0
                || seat >= this.players.length) {
            return MahjongScoreResult.invalid();
        }
        final MahjongPlayerState player = this.players[seat];
        if (player.getDrawnTile() == null) {
            return MahjongScoreResult.invalid();
        }
        return MahjongScoreCalculator.calculate(this.createWinContext(
                player, player.getCompleteHandTiles(), player.getDrawnTile(), true, false));
    }

    /**
     * Waits come from the concealed tiles without the discard. A discard outside the waits, or a
     * furiten hand, is invalid before any scoring.
     */
    public MahjongScoreResult getRonScore(final int seat) {
        if (this.phase != Phase.WAITING_FOR_REACTIONS || seat < 0
                || seat >= this.players.length || seat == this.pendingDiscardSeat
                || this.pendingDiscard == null) {
            return MahjongScoreResult.invalid();
        }
        final MahjongPlayerState player = this.players[seat];
        final List<MahjongTileType> waits = MahjongHandAnalyzer.getWinningTypes(
                player.getConcealedTiles(), player.getMelds().size());
        if (!waits.contains(this.pendingDiscard.getTile().getType()) || player.isFuriten(waits)) {
            return MahjongScoreResult.invalid();
        }
        // The winning hand is the concealed tiles plus the discarded tile. A pending added kan
        // marks the win as chankan.
        final List<MahjongTile> winningTiles = new ArrayList<>(player.getConcealedTiles());
        winningTiles.add(this.pendingDiscard.getTile());
        return MahjongScoreCalculator.calculate(this.createWinContext(
                player, winningTiles, this.pendingDiscard.getTile(), false,
                this.pendingAddedKan != null));
    }

    private MahjongWinContext createWinContext(final MahjongPlayerState player,
                                               final List<MahjongTile> winningTiles,
                                               final MahjongTile winningTile, final boolean tsumo,
                                               final boolean chankan) {
        // With no wall both dora lists are empty, so scoring still works before any round has
        // started.
        final List<MahjongTile> dora = this.wall == null
                ? Collections.<MahjongTile>emptyList()
                : this.wall.getDoraIndicators();
        final List<MahjongTile> ura = this.wall == null
                ? Collections.<MahjongTile>emptyList()
                : this.wall.getUraDoraIndicators();
        // Rinshan applies only to a tsumo on a replacement draw. The last-tile flag needs an empty
        // live wall and excludes rinshan and chankan wins.
        final boolean rinshan = tsumo && player.isRinshanDraw();
        final boolean lastTile = this.wall != null && this.wall.getRemainingLiveTiles() == 0
                && !rinshan && !chankan;
        // A first-turn tsumo needs no discards of one's own, turnNumber below 4 and no melds
        // anywhere. Tenhou needs the dealer at turn 0; for example, seat 1 drawing at turn 1 as a
        // non-dealer gets chiihou.
        final boolean firstTsumo = tsumo && player.getDiscards().isEmpty() && this.turnNumber < 4
                && !this.hasAnyMeld();
        final boolean tenhou = firstTsumo && player.getSeat() == this.dealerSeat
                && this.turnNumber == 0;
        final boolean chiihou = firstTsumo && player.getSeat() != this.dealerSeat;
        return new MahjongWinContext(
                winningTiles, player.getMelds(), winningTile,
                this.getSeatWind(player.getSeat()), this.roundWind, tsumo,
                player.isRiichi(), player.isDoubleRiichi(), player.isIppatsu(), chankan,
                rinshan, lastTile, tenhou, chiihou, dora, ura);
    }

    /**
     * Feeds the double-riichi flag: true only before the seat's first discard and while nobody has
     * called.
     */
    private boolean isFirstUninterruptedDiscard(final int seat) {
        return this.players[seat].getDiscards().isEmpty() && !this.hasAnyMeld();
    }

    private boolean hasAnyMeld() {
        for (int seat = 0; seat < this.players.length; seat++) {
            if (!this.players[seat].getMelds().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean canTsumo(final int seat) {
        return this.getTsumoScore(seat).isValid();
    }

    /**
     * Liability is recorded before payments so createTsumoPayments can move the yakuman share to
     * the liable seat. The winner receives exactly what the other three pay.
     */
    public MahjongScoreResult declareTsumo(final int seat) {
        final MahjongScoreResult score = this.getTsumoScore(seat);
        if (!score.isValid()) {
            throw new IllegalStateException("Player does not have a legal tsumo hand");
        }
        this.recordLiability(seat, score);
        final int[] payments = createTsumoPayments(seat, score);
        int received = 0;
        for (int otherSeat = 0; otherSeat < this.players.length; otherSeat++) {
            if (otherSeat != seat) {
                final int payment = payments[otherSeat];
                this.players[otherSeat].addPoints(-payment);
                received += payment;
            }
        }
        this.players[seat].addPoints(received);
        this.winningSeats.clear();
        this.winningSeats.add(seat);
        this.clearWinningScores();
        this.winningScores[seat] = score;
        this.awardRiichiSticks(seat);
        this.endReason = EndReason.WIN;
        this.phase = Phase.ROUND_ENDED;
        return score;
    }


    /**
     * Each stick is worth 1000 points. The count returns to zero so the sticks are paid only once.
     */
    private void awardRiichiSticks(final int seat) {
        if (this.riichiSticks > 0) {
            this.players[seat].addPoints(this.riichiSticks * 1000);
            this.riichiSticks = 0;
        }
    }

    /** Gives all riichi sticks still on the table to the given seat. */
    void awardRemainingRiichiSticks(final int seat) {
        if (seat < 0 || seat >= this.players.length) {
            throw new IllegalArgumentException("Invalid mahjong seat: " + seat);
        }
        this.awardRiichiSticks(seat);
    }

    private void clearWinningScores() {
        for (int seat = 0; seat < this.winningScores.length; seat++) {
            this.winningScores[seat] = null;
        }
    }

    private void clearLiabilities() {
        Arrays.fill(this.liabilitySeats, -1);
        Arrays.fill(this.liabilityYaku, null);
    }

    /**
     * Daisuushii is checked first, so a hand with both yaku tracks only daisuushii. Closed and chi
     * melds never count toward the liable meld.
     */
    private void recordLiability(final int winningSeat, final MahjongScoreResult score) {
        MahjongYaku target = null;
        int required = 0;
        if (score.getYaku().contains(MahjongYaku.DAISUUSHII)) {
            target = MahjongYaku.DAISUUSHII;
            required = 4;
        } else if (score.getYaku().contains(MahjongYaku.DAISANGEN)) {
            target = MahjongYaku.DAISANGEN;
            required = 3;
        }
        if (target == null) {
            return;
        }
        int count = 0;
        final List<MahjongMeld> melds = this.players[winningSeat].getMelds();
        for (int i = 0; i < melds.size(); i++) {
            final MahjongMeld meld = melds.get(i);
            if (!meld.isOpen() || meld.getType() == MahjongMeld.Type.CHI) {
                continue;
            }
            final MahjongTileType type = meld.getTiles().get(0).getType();
            // Daisangen counts ids from WHITE upward and daisuushii counts EAST through NORTH.
            final boolean relevant = target == MahjongYaku.DAISANGEN
                    ? type.getId() >= MahjongTileType.WHITE.getId()
                    : type.getId() >= MahjongTileType.EAST.getId()
                    && type.getId() <= MahjongTileType.NORTH.getId();
            // The meld that reaches the count, the third dragon or fourth wind, names the liable
            // seat unless it came from the winner. For example, pons of white from seat 1, green
            // from 2 and red from 3 make seat 3 liable.
            if (relevant && ++count == required && meld.getFromSeat() != winningSeat) {
                this.liabilitySeats[winningSeat] = meld.getFromSeat();
                this.liabilityYaku[winningSeat] = target;
                return;
            }
        }
    }

    private int[] createRonPayments(final int winningSeat, final int discarderSeat,
                                    final MahjongScoreResult score) {
        return createRonPayments(winningSeat, this.dealerSeat, discarderSeat, score, this.honba,
                this.liabilitySeats[winningSeat], this.liabilityYaku[winningSeat]);
    }

    /**
     * The discarder pays the ron points plus 300 per honba. A separate liable seat takes over half
     * of the base yakuman value; for example, a non-dealer winner with multiplier 1 and honba 1
     * makes the discarder pay 32300 - 16000 = 16300 and the liable seat 16000.
     */
    static int[] createRonPayments(final int winningSeat, final int dealerSeat,
                                   final int discarderSeat,
                                   final MahjongScoreResult score, final int honba,
                                   final int liableSeat,
                                   final MahjongYaku liableYaku) {
        final int[] payments = new int[4];
        payments[discarderSeat] = score.getRonPoints() + honba * 300;
        if (liableSeat >= 0 && liableSeat != discarderSeat && liableYaku != null) {
            final int liablePoints = (winningSeat == dealerSeat ? 48000 : 32000)
                    * liableYaku.getYakumanMultiplier();
            final int shared = liablePoints / 2;
            payments[discarderSeat] -= shared;
            payments[liableSeat] += shared;
        }
        return payments;
    }

    private int[] createTsumoPayments(final int winningSeat, final MahjongScoreResult score) {
        return createTsumoPayments(winningSeat, this.dealerSeat, score, this.honba,
                this.liabilitySeats[winningSeat], this.liabilityYaku[winningSeat]);
    }

    /**
     * Without liability, a non-dealer winner collects the dealer payment from the dealer and the
     * non-dealer payment from the others, while a dealer winner collects the non-dealer payment
     * from all three. Each payer adds 100 per honba.
     */
    static int[] createTsumoPayments(final int winningSeat, final int dealerSeat,
                                     final MahjongScoreResult score, final int honba,
                                     final int liableSeat,
                                     final MahjongYaku liableYaku) {
        final int[] payments = new int[4];
        final boolean dealerWinner = winningSeat == dealerSeat;
        for (int payer = 0; payer < payments.length; payer++) {
            if (payer == winningSeat) {
                continue;
            }
            final int base = !dealerWinner && payer == dealerSeat
                    ? score.getTsumoDealerPayment() : score.getTsumoNonDealerPayment();
            payments[payer] = base + honba * 100;
        }
        // With liability, each payer's yakuman share and honba part are removed, and the liable
        // seat pays their total plus 300 per honba. For example, with a non-dealer winner,
        // multiplier 1 and honba 0, the shares 16000 + 8000 + 8000 are moved onto the liable seat
        // as 32000.
        if (liableSeat >= 0 && liableYaku != null) {
            final int multiplier = liableYaku.getYakumanMultiplier();
            int liabilityTotal = 0;
            for (int payer = 0; payer < payments.length; payer++) {
                if (payer == winningSeat) {
                    continue;
                }
                final int normalShare = !dealerWinner && payer != dealerSeat
                        ? 8000 * multiplier : 16000 * multiplier;
                payments[payer] -= normalShare + honba * 100;
                liabilityTotal += normalShare;
            }
            payments[liableSeat] += liabilityTotal + honba * 300;
        }
        return payments;
    }

    /**
     * Applies the same wait and furiten test as getRonScore but skips scoring, so a hand without
     * yaku can still return true.
     */
    public boolean canStructurallyRon(final int seat) {
        if (this.phase != Phase.WAITING_FOR_REACTIONS || seat < 0
                || seat >= this.players.length || seat == this.pendingDiscardSeat
                || this.pendingDiscard == null) {
            return false;
        }
        final MahjongPlayerState player = this.players[seat];
        final List<MahjongTileType> waits = MahjongHandAnalyzer.getWinningTypes(
                player.getConcealedTiles(), player.getMelds().size());
        return waits.contains(this.pendingDiscard.getTile().getType())
                && !player.isFuriten(waits);
    }

    /**
     * An exhaustive draw goes through the full settlement. Any other reason only records itself
     * and ends the round with no point changes.
     */
    public void endRound(final EndReason reason) {
        if (reason == null || reason == EndReason.NONE) {
            throw new IllegalArgumentException("A round must end with a reason");
        }
        if (reason == EndReason.EXHAUSTIVE_DRAW) {
            this.finishExhaustiveDraw();
        } else {
            this.endReason = reason;
            this.phase = Phase.ROUND_ENDED;
        }
    }

    private void finishExhaustiveDraw() {
        // The guard makes a second call a no-op, so an already finished round is never settled
        // twice.
        if (this.phase == Phase.ROUND_ENDED) {
            return;
        }
        // Nagashi mangan takes the place of tenpai payments when any seat qualifies.
        if (this.finishNagashiMangan()) {
            return;
        }
        int tenpaiCount = 0;
        for (int seat = 0; seat < this.players.length; seat++) {
            final MahjongPlayerState player = this.players[seat];
            this.drawTenpai[seat] = MahjongHandAnalyzer.isTenpai(
                    player.getConcealedTiles(), player.getMelds().size());
            if (this.drawTenpai[seat]) {
                tenpaiCount++;
            }
        }
        // A 3000-point pool changes hands only when some, but not all, seats are tenpai. One
        // tenpai seat gets +3000 while the others lose 1000 each, two gets ±1500, and three gets
        // +1000 each with the single noten seat paying 3000.
        if (tenpaiCount > 0 && tenpaiCount < this.players.length) {
            final int tenpaiPayment = 3000 / tenpaiCount;
            final int notenPayment = 3000 / (this.players.length - tenpaiCount);
            for (int seat = 0; seat < this.players.length; seat++) {
                this.players[seat].addPoints(this.drawTenpai[seat]
                        ? tenpaiPayment : -notenPayment);
            }
        }
        this.endReason = EndReason.EXHAUSTIVE_DRAW;
        this.phase = Phase.ROUND_ENDED;
    }

    /**
     * A seat qualifies with at least one discard, all terminals or honors and none called. No
     * winning scores are stored, only the seats.
     */
    private boolean finishNagashiMangan() {
        this.winningSeats.clear();
        this.clearWinningScores();
        for (int seat = 0; seat < this.players.length; seat++) {
            final List<MahjongDiscard> discards = this.players[seat].getDiscards();
            if (discards.isEmpty()) {
                continue;
            }
            boolean qualifies = true;
            for (int i = 0; i < discards.size(); i++) {
                final MahjongDiscard discard = discards.get(i);
                if (discard.isCalled() || !discard.getTile().getType().isTerminalOrHonor()) {
                    qualifies = false;
                    break;
                }
            }
            if (qualifies) {
                this.winningSeats.add(seat);
            }
        }
        if (this.winningSeats.isEmpty()) {
            return false;
        }

        // Payments build up in changes, so several qualifiers settle together. The dealer pays or
        // receives 4000, any other pair 2000, plus 100 per honba.
        final int[] changes = new int[this.players.length];
        for (int winnerIndex = 0; winnerIndex < this.winningSeats.size(); winnerIndex++) {
            final int winner = this.winningSeats.get(winnerIndex);
            final boolean dealerWinner = winner == this.dealerSeat;
            for (int payer = 0; payer < this.players.length; payer++) {
                if (payer == winner) {
                    continue;
                }
                final int payment = (dealerWinner || payer == this.dealerSeat
                        ? 4000 : 2000) + this.honba * 100;
                changes[winner] += payment;
                changes[payer] -= payment;
            }
        }
        for (int seat = 0; seat < this.players.length; seat++) {
            this.players[seat].addPoints(changes[seat]);
            this.drawTenpai[seat] = false;
        }
        // Riichi sticks go to the first qualifier counting from the dealer, and drawTenpai is
        // cleared for every seat.
        this.awardRiichiSticks(this.findFirstWinnerFromDealer());
        this.endReason = EndReason.NAGASHI_MANGAN;
        this.phase = Phase.ROUND_ENDED;
        return true;
    }

    /**
     * Searches from the dealer in turn order. An empty winner list reaches the exception, which
     * the caller prevents by returning early.
     */
    private int findFirstWinnerFromDealer() {
        for (int offset = 0; offset < this.players.length; offset++) {
            final int seat = (this.dealerSeat + offset) % this.players.length;
            if (this.winningSeats.contains(seat)) {
                return seat;
            }
        }
        throw new IllegalStateException("Nagashi mangan requires a winner");
    }

    /**
     * No points move and riichi sticks stay on the table for a later winner. The pending discard
     * and reactions are cleared.
     */
    private void finishAbortiveDraw() {
        this.winningSeats.clear();
        this.clearWinningScores();
        this.clearPendingDiscard();
        this.endReason = EndReason.ABORTIVE_DRAW;
        this.phase = Phase.ROUND_ENDED;
    }

    /**
     * True only when every seat has exactly one uncalled discard and all four are the same wind
     * type.
     */
    private boolean shouldAbortForFourWinds() {
        MahjongTileType first = null;
        for (int seat = 0; seat < this.players.length; seat++) {
            final List<MahjongDiscard> discards = this.players[seat].getDiscards();
            if (discards.size() != 1 || discards.get(0).isCalled()) {
                return false;
            }
            final MahjongTileType type = discards.get(0).getTile().getType();
            if (type.getId() < MahjongTileType.EAST.getId()
                    || type.getId() > MahjongTileType.NORTH.getId()) {
                return false;
            }
            if (first == null) {
                first = type;
            } else if (first != type) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when all four seats are in riichi, and it is checked after an unclaimed discard.
     */
    private boolean shouldAbortForFourRiichi() {
        for (int seat = 0; seat < this.players.length; seat++) {
            if (!this.players[seat].isRiichi()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Four kans abort only when they are spread across more than one seat. A single seat holding
     * all four lets play continue.
     */
    private boolean shouldAbortForFourKans() {
        if (this.wall == null || this.wall.getKanCount() < 4) {
            return false;
        }
        int owners = 0;
        for (int seat = 0; seat < this.players.length; seat++) {
            boolean hasKan = false;
            final List<MahjongMeld> melds = this.players[seat].getMelds();
            for (int i = 0; i < melds.size(); i++) {
                final MahjongMeld.Type type = melds.get(i).getType();
                if (type == MahjongMeld.Type.OPEN_KAN
                        || type == MahjongMeld.Type.CLOSED_KAN
                        || type == MahjongMeld.Type.ADDED_KAN) {
                    hasKan = true;
                    break;
                }
            }
            if (hasKan) {
                owners++;
            }
        }
        return owners > 1;
    }

    /**
     * Reports false for any round that did not end in an exhaustive draw, even if drawTenpai holds
     * old values.
     */
    public boolean isTenpaiAtDraw(final int seat) {
        if (seat < 0 || seat >= this.drawTenpai.length) {
            throw new IllegalArgumentException("Invalid mahjong seat: " + seat);
        }
        return this.endReason == EndReason.EXHAUSTIVE_DRAW && this.drawTenpai[seat];
    }

    /** Bit n is set when seat n was tenpai at an exhaustive draw. */
    public int getDrawTenpaiMask() {
        int mask = 0;
        if (this.endReason == EndReason.EXHAUSTIVE_DRAW) {
            for (int seat = 0; seat < this.drawTenpai.length; seat++) {
                if (this.drawTenpai[seat]) {
                    mask |= 1 << seat;
                }
            }
        }
        return mask;
    }

    /**
     * Used by the payment formulas as 300 per honba on ron, 100 per payer on tsumo and 100 per
     * payer on nagashi.
     */
    public void setHonba(final int honba) {
        if (honba < 0) {
            throw new IllegalArgumentException("Honba cannot be negative");
        }
        this.honba = honba;
    }

    /**
     * Allowed only before the first round. Adding the difference leaves each seat at exactly
     * points[seat], and the stick count is replaced, not added to.
     */
    void restoreMatchState(final int[] points, final int riichiSticks) {
        if (points == null || points.length != this.players.length || riichiSticks < 0
                || this.phase != Phase.WAITING_TO_START) {
            throw new IllegalArgumentException("Invalid mahjong match state");
        }
        for (int seat = 0; seat < this.players.length; seat++) {
            this.players[seat].addPoints(points[seat] - this.players[seat].getPoints());
        }
        this.riichiSticks = riichiSticks;
    }

    private void requirePhase(final Phase expected) {
        if (this.phase != expected) {
            throw new IllegalStateException("Expected phase " + expected
                    + " but was " + this.phase);
        }
    }

    public MahjongRules getRules() {
        return this.rules;
    }

    /**
     * The list is a fresh unmodifiable snapshot, but the player state objects in it are the live
     * ones.
     */
    public List<MahjongPlayerState> getPlayers() {
        final List<MahjongPlayerState> result = new ArrayList<>(this.players.length);
        Collections.addAll(result, this.players);
        return Collections.unmodifiableList(result);
    }

    public MahjongPlayerState getPlayer(final int seat) {
        if (seat < 0 || seat >= this.players.length) {
            throw new IllegalArgumentException("Invalid mahjong seat: " + seat);
        }
        return this.players[seat];
    }

    public MahjongWall getWall() {
        return this.wall;
    }

    public Phase getPhase() {
        return this.phase;
    }

    public EndReason getEndReason() {
        return this.endReason;
    }

    public int getDealerSeat() {
        return this.dealerSeat;
    }

    public int getCurrentSeat() {
        return this.currentSeat;
    }

    public int getTurnNumber() {
        return this.turnNumber;
    }

    public int getRiichiSticks() {
        return this.riichiSticks;
    }

    public int getPendingDiscardSeat() {
        return this.pendingDiscardSeat;
    }

    public MahjongDiscard getPendingDiscard() {
        return this.pendingDiscard;
    }

    public MahjongTileType getRoundWind() {
        return this.roundWind;
    }

    /**
     * Returns a copy, so callers never see later updates to the winners.
     */
    public List<Integer> getWinningSeats() {
        return Collections.unmodifiableList(new ArrayList<>(this.winningSeats));
    }

    /**
     * A seat that did not win this round gets an invalid score instead of null.
     */
    public MahjongScoreResult getWinningScore(final int seat) {
        if (seat < 0 || seat >= this.winningScores.length) {
            throw new IllegalArgumentException("Invalid mahjong seat: " + seat);
        }
        return this.winningScores[seat] == null ? MahjongScoreResult.invalid()
                : this.winningScores[seat];
    }

    /** Daisangen/Daisuushii responsibility seat, or -1 when ordinary payment logic applies. */
    public int getLiabilitySeat(final int winningSeat) {
        if (winningSeat < 0 || winningSeat >= this.liabilitySeats.length) {
            throw new IllegalArgumentException("Invalid mahjong seat: " + winningSeat);
        }
        return this.liabilitySeats[winningSeat];
    }

    public MahjongYaku getLiabilityYaku(final int winningSeat) {
        if (winningSeat < 0 || winningSeat >= this.liabilityYaku.length) {
            throw new IllegalArgumentException("Invalid mahjong seat: " + winningSeat);
        }
        return this.liabilityYaku[winningSeat];
    }

    /**
     * Lists the required seats that have not answered yet. The list is empty outside the reaction
     * phase.
     */
    public List<Integer> getWaitingReactionSeats() {
        final List<Integer> result = new ArrayList<>();
        if (this.phase == Phase.WAITING_FOR_REACTIONS) {
            for (int seat = 0; seat < this.players.length; seat++) {
                if (this.reactionRequired[seat] && !this.reactionResponded[seat]) {
                    result.add(seat);
                }
            }
        }
        return Collections.unmodifiableList(result);
    }

    public boolean isWaitingForReaction(final int seat) {
        return seat >= 0 && seat < this.players.length
                && this.phase == Phase.WAITING_FOR_REACTIONS
                && this.reactionRequired[seat] && !this.reactionResponded[seat];
    }

    /**
     * Counts seats from the dealer as East. For example, with dealer 1, seat 2 is (2-1+4)%4 = 1,
     * South, and seat 0 is 3, North.
     */
    public MahjongTileType getSeatWind(final int seat) {
        if (seat < 0 || seat >= this.players.length) {
            throw new IllegalArgumentException("Invalid mahjong seat: " + seat);
        }
        return MahjongTileType.fromId(MahjongTileType.EAST.getId()
                + (seat - this.dealerSeat + this.players.length) % this.players.length);
    }

    /**
     * Remembers the declarer, the pon being upgraded and the hand slot of the added tile.
     * completeAddedKan and the chankan path in resolveReactions both need these.
     */
    private static final class PendingAddedKan {
        private final int seat;
        private final int meldIndex;
        private final int handIndex;

        private PendingAddedKan(final int seat, final int meldIndex, final int handIndex) {
            this.seat = seat;
            this.meldIndex = meldIndex;
            this.handIndex = handIndex;
        }
    }
}
