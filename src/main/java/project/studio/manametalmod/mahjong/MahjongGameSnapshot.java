/*
 * Builds an immutable, per-viewer picture of a four-seat mahjong table from a MahjongGameCore. The
 * create methods read every seat and hide concealed tiles from anyone but that seat's owner until
 * the round has ended. They gather the viewer's legal moves through createActions and hand
 * everything to the full constructor. That constructor does all validation; the two shorter
 * constructors only supply defaults and delegate to it. Arrays and lists are copied on the way in,
 * and arrays are cloned again on the way out, so a built snapshot's arrays and list contents
 * cannot be changed through its API.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import project.studio.manametalmod.mahjong.MahjongGameCore.EndReason;
import project.studio.manametalmod.mahjong.MahjongGameCore.Phase;

public final class MahjongGameSnapshot
{
    private final long tableId;
    private final int revision;
    private final boolean recoveryFailed;
    private final Phase phase;
    private final EndReason endReason;
    /**
     * Seat index 0..3 of the viewer, or -1 when the viewer holds no seat at this table.
     */
    private final int viewerSeat;
    private final int dealerSeat;
    private final int currentSeat;
    /**
     * Seat whose discard is awaiting reactions, or -1 when there is none.
     */
    private final int pendingDiscardSeat;
    private final int remainingLiveTiles;
    private final int roundNumber;
    private final int honba;
    private final int riichiSticks;
    private final int turnNumber;
    private final int kanCount;
    /**
     * Encoded tile of the pending discard, or -1 when no discard is pending.
     */
    private final int pendingTile;
    private final MahjongTileType roundWind;
    /**
     * Encoded dora indicator tiles, at most five.
     */
    private final int[] doraIndicators;
    private final List<MahjongSeatSnapshot> seats;
    private final int[] winningSeats;
    private final List<MahjongScoreSnapshot> winningScores;
    private final List<MahjongActionOption> availableActions;
    /**
     * World time at which the next round begins; 0 when not scheduled, and never negative.
     */
    private final long nextRoundAtWorldTime;
    private final boolean matchEnded;
    /**
     * One bit per seat, bit n for seat n, so only values 0..15 are accepted.
     */
    private final int drawTenpaiMask;

    public MahjongGameSnapshot(long tableId, int revision, boolean recoveryFailed, Phase phase, EndReason endReason,
        int viewerSeat, int dealerSeat, int currentSeat, int pendingDiscardSeat, int remainingLiveTiles,
        int roundNumber, int honba, int riichiSticks, int turnNumber, int kanCount, int pendingTile,
        MahjongTileType roundWind, int[] doraIndicators, List<MahjongSeatSnapshot> seats, int[] winningSeats,
        List<MahjongScoreSnapshot> winningScores, List<MahjongActionOption> availableActions)
    {
        // Defaults to no scheduled next round, a match still running and an empty draw tenpai
        // mask.
        this(
            tableId,
            revision,
            recoveryFailed,
            phase,
            endReason,
            viewerSeat,
            dealerSeat,
            currentSeat,
            pendingDiscardSeat,
            remainingLiveTiles,
            roundNumber,
            honba,
            riichiSticks,
            turnNumber,
            kanCount,
            pendingTile,
            roundWind,
            doraIndicators,
            seats,
            winningSeats,
            winningScores,
            availableActions,
            0L,
            false
        );
    }

    public MahjongGameSnapshot(long tableId, int revision, boolean recoveryFailed, Phase phase, EndReason endReason,
        int viewerSeat, int dealerSeat, int currentSeat, int pendingDiscardSeat, int remainingLiveTiles,
        int roundNumber, int honba, int riichiSticks, int turnNumber, int kanCount, int pendingTile,
        MahjongTileType roundWind, int[] doraIndicators, List<MahjongSeatSnapshot> seats, int[] winningSeats,
        List<MahjongScoreSnapshot> winningScores, List<MahjongActionOption> availableActions,
        long nextRoundAtWorldTime, boolean matchEnded)
    {
        // Defaults the draw tenpai mask to 0, meaning no seat is marked tenpai.
        this(
            tableId,
            revision,
            recoveryFailed,
            phase,
            endReason,
            viewerSeat,
            dealerSeat,
            currentSeat,
            pendingDiscardSeat,
            remainingLiveTiles,
            roundNumber,
            honba,
            riichiSticks,
            turnNumber,
            kanCount,
            pendingTile,
            roundWind,
            doraIndicators,
            seats,
            winningSeats,
            winningScores,
            availableActions,
            nextRoundAtWorldTime,
            matchEnded,
            0
        );
    }

    public MahjongGameSnapshot(long tableId, int revision, boolean recoveryFailed, Phase phase, EndReason endReason,
        int viewerSeat, int dealerSeat, int currentSeat, int pendingDiscardSeat, int remainingLiveTiles,
        int roundNumber, int honba, int riichiSticks, int turnNumber, int kanCount, int pendingTile,
        MahjongTileType roundWind, int[] doraIndicators, List<MahjongSeatSnapshot> seats, int[] winningSeats,
        List<MahjongScoreSnapshot> winningScores, List<MahjongActionOption> availableActions,
        long nextRoundAtWorldTime, boolean matchEnded, int drawTenpaiMask)
    {
        // Rejects the whole snapshot on any out-of-range field. Seats and scores must each have
        // exactly four entries, one per seat. The -1 sentinels are allowed only for viewerSeat,
        // pendingDiscardSeat and pendingTile. The upper bounds 255 and 65535 match byte- and
        // short-sized unsigned ranges, and kanCount is capped at 4.
        if (tableId == 0L || revision < 0 || phase == null || endReason == null || roundWind == null ||
            doraIndicators == null || seats == null || seats.size() != 4 || winningSeats == null ||
            winningScores == null || winningScores.size() != 4 || availableActions == null ||
            viewerSeat < -1 || viewerSeat >= 4 || dealerSeat < 0 || dealerSeat >= 4 ||
            currentSeat < 0 || currentSeat >= 4 || pendingDiscardSeat < -1 || pendingDiscardSeat >= 4 ||
            remainingLiveTiles < 0 || remainingLiveTiles > 255 || roundNumber < 0 || roundNumber > 255 ||
            honba < 0 || honba > 65535 || riichiSticks < 0 || riichiSticks > 65535 ||
            turnNumber < 0 || turnNumber > 65535 || kanCount < 0 || kanCount > 4 || pendingTile < -1 ||
            doraIndicators.length > 5 || nextRoundAtWorldTime < 0L || drawTenpaiMask < 0 || drawTenpaiMask > 15)
        {
            throw new IllegalArgumentException("Invalid mahjong game snapshot");
        }
        // The decoded tile is discarded; decode runs only to check the code, so whatever it
        // rejects fails here before any field is set.
        if (pendingTile >= 0)
        {
            MahjongTile.decode(pendingTile);
        }
        // Marks each winning seat as it is seen, so a seat outside 0..3 or a repeated seat such as
        // {1, 1} throws. An empty array, meaning no winner, passes.
        boolean[] winners = new boolean[4];
        for (int i = 0; i < winningSeats.length; i++)
        {
            int seat = winningSeats[i];
            if (seat < 0 || seat >= 4 || winners[seat])
            {
                throw new IllegalArgumentException("Invalid winning seat");
            }
            winners[seat] = true;
        }
        // Each indicator code goes through the same decode check as pendingTile.
        for (int i = 0; i < doraIndicators.length; i++)
        {
            MahjongTile.decode(doraIndicators[i]);
        }
        this.tableId = tableId;
        this.revision = revision;
        this.recoveryFailed = recoveryFailed;
        this.phase = phase;
        this.endReason = endReason;
        this.viewerSeat = viewerSeat;
        this.dealerSeat = dealerSeat;
        this.currentSeat = currentSeat;
        this.pendingDiscardSeat = pendingDiscardSeat;
        this.remainingLiveTiles = remainingLiveTiles;
        this.roundNumber = roundNumber;
        this.honba = honba;
        this.riichiSticks = riichiSticks;
        this.turnNumber = turnNumber;
        this.kanCount = kanCount;
        this.pendingTile = pendingTile;
        this.roundWind = roundWind;
        // Clones the arrays and copies the lists into unmodifiable lists, so later changes to the
        // caller's arrays or lists do not reach this snapshot. List elements are shared, not
        // copied.
        this.doraIndicators = doraIndicators.clone();
        this.seats = Collections.unmodifiableList(new ArrayList<MahjongSeatSnapshot>(seats));
        this.winningSeats = winningSeats.clone();
        this.winningScores = Collections.unmodifiableList(new ArrayList<MahjongScoreSnapshot>(winningScores));
        this.availableActions = Collections.unmodifiableList(new ArrayList<MahjongActionOption>(availableActions));
        this.nextRoundAtWorldTime = nextRoundAtWorldTime;
        this.matchEnded = matchEnded;
        this.drawTenpaiMask = drawTenpaiMask;
    }

    /**
     * Same as the full create, but with no scheduled next round and the match not ended.
     */
    public static MahjongGameSnapshot create(MahjongGameCore game, long tableId, int revision,
        int roundNumber, int honba, String viewerId, List<String> seatNames)
    {
        return create(game, tableId, revision, roundNumber, honba, 0L, false, viewerId, seatNames);
    }

    public static MahjongGameSnapshot create(MahjongGameCore game, long tableId, int revision,
        int roundNumber, int honba, long nextRoundAtWorldTime, boolean matchEnded, String viewerId, List<String> seatNames)
    {
        if (game == null || seatNames == null || seatNames.size() != 4)
        {
            throw new IllegalArgumentException("Game and seat names are required");
        }
        // Stays -1 if viewerId is null or matches no player. If several players share the id, the
        // last matching seat wins.
        int viewerSeat = -1;
        List<MahjongSeatSnapshot> seats = new ArrayList<MahjongSeatSnapshot>(4);
        for (int seat = 0; seat < 4; seat++)
        {
            MahjongPlayerState player = game.getPlayer(seat);
            boolean owner = viewerId != null && viewerId.equals(player.getPlayerId());
            if (owner)
            {
                viewerSeat = seat;
            }
            // Other seats' concealed tiles and drawn tile are sent only once the phase is
            // ROUND_ENDED. Until then, those seats get an empty array and a drawn code of -1.
            boolean reveal = owner || game.getPhase() == Phase.ROUND_ENDED;
            int[] concealed = reveal ? encodeTiles(player.getConcealedTiles()) : new int[0];
            int drawn = reveal && player.getDrawnTile() != null ? player.getDrawnTile().encode() : -1;
            List<MahjongMeldSnapshot> melds = new ArrayList<MahjongMeldSnapshot>();
            for (int i = 0; i < player.getMelds().size(); i++)
            {
                melds.add(MahjongMeldSnapshot.fromMeld(player.getMelds().get(i)));
            }
            List<MahjongDiscardSnapshot> discards = new ArrayList<MahjongDiscardSnapshot>();
            for (int i = 0; i < player.getDiscards().size(); i++)
            {
                discards.add(MahjongDiscardSnapshot.fromDiscard(player.getDiscards().get(i)));
            }
            // Counted from the real hand even when the tiles are hidden, so the viewer still knows
            // how many tiles each seat holds. For example, 13 concealed tiles plus a drawn tile
            // gives 14.
            int hiddenCount = player.getConcealedTiles().size() + (player.getDrawnTile() != null ? 1 : 0);
            seats.add(new MahjongSeatSnapshot(
                seatNames.get(seat),
                player.getPoints(),
                hiddenCount,
                player.getDrawnTile() != null,
                concealed,
                drawn,
                melds,
                discards,
                player.isRiichi()
            ));
        }
        // Returns an empty list when viewerSeat is -1, so spectators get no actions.
        List<MahjongActionOption> actions = createActions(game, viewerSeat);
        int[] winningSeats = new int[game.getWinningSeats().size()];
        for (int i = 0; i < winningSeats.length; i++)
        {
            winningSeats[i] = game.getWinningSeats().get(i);
        }
        // Always four entries, one per seat whether it won or not, because the constructor
        // requires exactly four.
        List<MahjongScoreSnapshot> scores = new ArrayList<MahjongScoreSnapshot>(4);
        for (int seat = 0; seat < 4; seat++)
        {
            scores.add(MahjongScoreSnapshot.fromResult(
                game.getWinningScore(seat),
                game.getLiabilitySeat(seat),
                game.getLiabilityYaku(seat)
            ));
        }
        // Encodes the pending discard's tile, or -1 when none, to fit the constructor's sentinel.
        int pendingTile = game.getPendingDiscard() != null ? game.getPendingDiscard().getTile().encode() : -1;
        // Snapshots built here always have recoveryFailed false. Without a wall, the live tile
        // count, kan count and dora indicators fall back to 0, 0 and an empty array.
        return new MahjongGameSnapshot(
            tableId,
            revision,
            false,
            game.getPhase(),
            game.getEndReason(),
            viewerSeat,
            game.getDealerSeat(),
            game.getCurrentSeat(),
            game.getPendingDiscardSeat(),
            game.getWall() != null ? game.getWall().getRemainingLiveTiles() : 0,
            roundNumber,
            honba,
            game.getRiichiSticks(),
            game.getTurnNumber(),
            game.getWall() != null ? game.getWall().getKanCount() : 0,
            pendingTile,
            game.getRoundWind(),
            game.getWall() != null ? encodeTiles(game.getWall().getDoraIndicators()) : new int[0],
            seats,
            winningSeats,
            scores,
            actions,
            nextRoundAtWorldTime,
            matchEnded,
            game.getDrawTenpaiMask()
        );
    }

    /**
     * Offers the viewer moves only in two cases. On their own discard turn, these are discards,
     * riichi, kans, tsumo and nine terminals. During reactions, they are the reactions the game
     * allows, and only while the viewer's seat is still awaited. In every other case the list is
     * empty.
     */
    private static List<MahjongActionOption> createActions(MahjongGameCore game, int viewerSeat)
    {
        List<MahjongActionOption> result = new ArrayList<MahjongActionOption>();
        if (viewerSeat < 0)
        {
            return result;
        }
        if (game.getPhase() == Phase.WAITING_FOR_DISCARD && game.getCurrentSeat() == viewerSeat)
        {
            List<Integer> legalDiscards = game.getLegalDiscardIndexes(viewerSeat);
            int handSize = game.getPlayer(viewerSeat).getCompleteHandTiles().size();
            // When every hand tile may be discarded, a single DISCARD option without indexes
            // stands for all of them. With 14 tiles and 14 legal indexes that gives one option.
            // With only index 13 legal, it gives one option carrying {13}.
            if (legalDiscards.size() == handSize)
            {
                result.add(MahjongActionOption.simple(MahjongActionType.DISCARD));
            }
            else
            {
                for (int i = 0; i < legalDiscards.size(); i++)
                {
                    result.add(new MahjongActionOption(MahjongActionType.DISCARD, -1,
                        new int[]{legalDiscards.get(i).intValue()}));
                }
            }
            // Adds one RIICHI option per discard index that allows declaring riichi, each carrying
            // that index.
            List<Integer> riichi = game.getRiichiDiscardIndexes(viewerSeat);
            for (int i = 0; i < riichi.size(); i++)
            {
                result.add(new MahjongActionOption(MahjongActionType.RIICHI, -1, new int[]{riichi.get(i).intValue()}));
            }
            // Kan options keep their own action type and meld index, so extending an existing meld
            // can point at it. The other options use -1.
            List<MahjongKanOption> kan = game.getKanOptions(viewerSeat);
            for (int i = 0; i < kan.size(); i++)
            {
                result.add(new MahjongActionOption(kan.get(i).getAction(), kan.get(i).getMeldIndex(),
                    kan.get(i).getHandIndexes()));
            }
            if (game.canTsumo(viewerSeat))
            {
                result.add(MahjongActionOption.simple(MahjongActionType.TSUMO));
            }
            if (game.canDeclareNineTerminals(viewerSeat))
            {
                result.add(MahjongActionOption.simple(MahjongActionType.NINE_TERMINALS));
            }
        }
        else if (game.getPhase() == Phase.WAITING_FOR_REACTIONS &&
            game.getWaitingReactionSeats().contains(Integer.valueOf(viewerSeat)))
        {
            // Each reaction becomes an option with meld index -1 and the hand indexes it would
            // use.
            List<MahjongReaction> reactions = game.getAvailableReactions(viewerSeat);
            for (int i = 0; i < reactions.size(); i++)
            {
                result.add(new MahjongActionOption(reactions.get(i).getAction(), -1,
                    reactions.get(i).getHandIndexes()));
            }
        }
        return result;
    }

    /**
     * Encodes tiles in list order into a new array of the same length.
     */
    private static int[] encodeTiles(List<MahjongTile> tiles)
    {
        int[] result = new int[tiles.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = tiles.get(i).encode();
        }
        return result;
    }

    public long getTableId() { return tableId; }
    public int getRevision() { return revision; }
    public boolean isRecoveryFailed() { return recoveryFailed; }
    public Phase getPhase() { return phase; }
    public EndReason getEndReason() { return endReason; }
    public int getViewerSeat() { return viewerSeat; }
    public int getDealerSeat() { return dealerSeat; }
    public int getCurrentSeat() { return currentSeat; }
    public int getPendingDiscardSeat() { return pendingDiscardSeat; }
    public int getRemainingLiveTiles() { return remainingLiveTiles; }
    public int getRoundNumber() { return roundNumber; }
    public int getHonba() { return honba; }
    public int getRiichiSticks() { return riichiSticks; }
    public int getTurnNumber() { return turnNumber; }
    public int getKanCount() { return kanCount; }
    public int getPendingTile() { return pendingTile; }
    public MahjongTileType getRoundWind() { return roundWind; }
    /**
     * Returns a fresh clone on every call, so callers cannot change the stored indicators.
     * getWinningSeats does the same.
     */
    public int[] getDoraIndicators() { return doraIndicators.clone(); }
    public List<MahjongSeatSnapshot> getSeats() { return seats; }
    public int[] getWinningSeats() { return winningSeats.clone(); }
    public List<MahjongScoreSnapshot> getWinningScores() { return winningScores; }
    public List<MahjongActionOption> getAvailableActions() { return availableActions; }
    public long getNextRoundAtWorldTime() { return nextRoundAtWorldTime; }
    public boolean isMatchEnded() { return matchEnded; }
    public int getDrawTenpaiMask() { return drawTenpaiMask; }
    /**
     * Tests the seat's bit. For example, mask 5 (binary 0101) marks seats 0 and 2 as tenpai. Any
     * seat outside 0..3 gives false.
     */
    public boolean isTenpaiAtDraw(int seat) { return seat >= 0 && seat < 4 && (drawTenpaiMask & (1 << seat)) != 0; }
}
