/*
 * Runs a four-seat mahjong table on the server. Requests come in through acceptAction, or through
 * onActivated for a right-click, and either change the seats or feed the current MahjongGameCore.
 * Every accepted change goes through changed(), which bumps the revision, handles the end of a
 * round and sends each seated or nearby player their own snapshot. The tick deals the next round
 * after a delay and gives the computer seats a turn every AI_DELAY ticks. A round is rebuilt from
 * the match state, a stored seed and the list of applied actions; that is what NBT saves and what
 * load replays, and a failed replay sends the table back to its seats with recoveryFailed set.
 */
package project.studio.manametalmod.mahjong;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.mahjong.MahjongGameCore.EndReason;
import project.studio.manametalmod.mahjong.MahjongGameCore.Phase;

/**
 * Owns a table's game on the server: its seats, the match from round to round, the computer seats
 * of the AI variants, and one snapshot per viewer after each change. A round is saved as its seed
 * and the actions taken, and replayed on load.
 */
public class TileEntityMahjongTable extends TileEntity {
    /**
     * Shared rule set; startMatch takes each seat's starting points from it.
     */
    private static final MahjongRules RULES = MahjongRules.createStandard();
    /**
     * Index 0 is the east round and index 1 the south round; reaching index 2 ends the match in
     * onRoundEnded.
     */
    private static final MahjongTileType[] WINDS = {MahjongTileType.EAST, MahjongTileType.SOUTH};
    /** Ticks between a round's end and the next deal, and between two computer moves. */
    private static final int NEXT_ROUND_DELAY = 100;
    private static final int AI_DELAY = 10;
    /** Players within this distance see the table even when not seated. */
    private static final double VIEW_DISTANCE_SQ = 64.0D * 64.0D;
    /**
     * Prefix of computer seat ids: startMatch writes AI_ID plus the seat index, so seat 2 gets
     * "ai:2", and join treats any such seat as free.
     */
    private static final String AI_ID = "ai:";

    /** Player ids (UUID strings, or AI_ID plus seat for computer seats) and names; null is an empty seat. */
    private final String[] seatIds = new String[4];
    /**
     * Kept parallel to seatIds; a name is set or cleared together with its id.
     */
    private final String[] seatNames = new String[4];
    /**
     * Moves the core accepted since the current deal, in order; load replays them against a core
     * rebuilt from roundSeed.
     */
    private final List<MahjongRecordedAction> actions = new ArrayList<MahjongRecordedAction>();
    private long tableId;
    /**
     * Goes up by one on every change; acceptAction refuses game moves unless the client sends back
     * the revision of its latest snapshot.
     */
    private int revision;
    private MahjongGameCore core;
    private boolean matchRunning;
    private boolean matchEnded;
    private boolean recoveryFailed;
    private int roundNumber;
    private int honba;
    private int dealerSeat;
    /**
     * Index into WINDS.
     */
    private int windIndex;
    /**
     * Points and riichi sticks as they stood at the current deal; buildCore restores them so a
     * replay starts from the same totals.
     */
    private int[] startPoints = new int[4];
    private int startSticks;
    /**
     * Seed of the round's Random; the same seed gives the same deal, which is what makes the
     * replay possible.
     */
    private long roundSeed;
    /**
     * World time of the next deal; 0 means not yet scheduled, and changed() relies on that to run
     * onRoundEnded once per round.
     */
    private long nextRoundAt;
    private int aiCooldown;

    public void acceptAction(EntityPlayerMP player, int revision, MahjongTableAction action, int meldIndex,
        int[] handIndexes) {
        // Runs only on the server side and only with a world, a player and an action.
        if (field_145850_b == null || field_145850_b.field_72995_K || player == null || action == null) return;
        String id = player.func_110124_au().toString();
        int seat = seatOf(id);
        boolean changed;
        switch (action) {
        case JOIN:
            changed = join(id, player.func_70005_c_());
            break;
        case LEAVE:
            changed = leave(seat);
            break;
        case START:
            changed = startMatch(seat);
            break;
        case REQUEST_SYNC:
            changed = false;
            break;
        default:
            // An action chosen from an outdated snapshot is refused; the player gets the current one.
            changed = seat >= 0 && core != null && revision == this.revision
                && apply(seat, action, meldIndex, handIndexes);
        }
        if (changed) {
            changed();
        } else {
            // When nothing changed, only the sender is sent their current view, so a refused or
            // stale request still brings the client up to date.
            MahjongNetwork.sendSnapshot(player, field_145851_c, field_145848_d, field_145849_e, snapshotFor(id));
        }
    }

    /** A right-click on the block: join a free seat, leave when sneaking, or start the match. */
    public void onActivated(EntityPlayerMP player) {
        int seat = seatOf(player.func_110124_au().toString());
        // A player who is not seated joins. A seated player who is sneaking leaves. A seated
        // player during a match only asks for a resync; otherwise the click starts the match.
        MahjongTableAction action = seat < 0 ? MahjongTableAction.JOIN
            : player.func_70093_af() ? MahjongTableAction.LEAVE
            : matchRunning ? MahjongTableAction.REQUEST_SYNC : MahjongTableAction.START;
        // The current revision is passed so the action is never refused as stale; no meld (-1) and
        // no hand indexes are chosen.
        acceptAction(player, revision, action, -1, new int[0]);
    }

    @Override
    public void func_145845_h() {
        // Ticks only on the server and only while a match has a game.
        if (field_145850_b.field_72995_K || !matchRunning || core == null) return;
        if (core.getPhase() == Phase.ROUND_ENDED) {
            // nextRoundAt stays 0 until changed() schedules the deal, so a round that has just
            // ended waits here.
            if (nextRoundAt > 0 && field_145850_b.func_82737_E() >= nextRoundAt) {
                startNextRound();
                changed();
            }
        } else if (++aiCooldown >= AI_DELAY) {
            aiCooldown = 0;
            runComputerSeat();
        }
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // On the client, removing the tile also drops the bridge's stored snapshot for this
        // dimension and position.
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            MahjongClientBridge.remove(field_145850_b.field_73011_w.field_76574_g, field_145851_c, field_145848_d,
                field_145849_e);
        }
    }

    /**
     * Returns the seat of an id, or -1 when the player is not seated.
     */
    private int seatOf(String id) {
        for (int seat = 0; seat < 4; seat++) {
            if (id.equals(seatIds[seat])) return seat;
        }
        return -1;
    }

    private boolean join(String id, String name) {
        // Seats can only be taken between matches, and a player never holds two seats.
        if (matchRunning || seatOf(id) >= 0) return false;
        for (int seat = 0; seat < 4; seat++) {
            // Takes the lowest seat that is empty or held by a computer. For example, with seats
            // [p1, ai:1, null, null] the new player gets seat 1.
            if (seatIds[seat] == null || seatIds[seat].startsWith(AI_ID)) {
                seatIds[seat] = id;
                seatNames[seat] = name;
                // Joining clears any finished or aborted game and its log, so the table shows only
                // its seats again.
                resetToLobby();
                return true;
            }
        }
        return false;
    }

    private boolean leave(int seat) {
        // A player who is not seated has nothing to leave.
        if (seat < 0) return false;
        seatIds[seat] = null;
        seatNames[seat] = null;
        if (matchRunning) {
            // A player leaving ends the match; the aborted round stays on view until the table
            // changes again.
            if (core.getPhase() != Phase.ROUND_ENDED) core.endRound(EndReason.ABORTED);
            matchRunning = false;
            matchEnded = true;
        } else {
            resetToLobby();
        }
        return true;
    }

    /**
     * Drops the game, its log and the failed-recovery flag but keeps the seats and the match
     * counters.
     */
    private void resetToLobby() {
        core = null;
        matchEnded = false;
        recoveryFailed = false;
        actions.clear();
    }

    /** Any seated player may start; the AI variants fill the empty seats, the plain table needs four players. */
    private boolean startMatch(int seat) {
        if (seat < 0 || matchRunning) return false;
        // Block metadata above 0 marks an AI variant; runComputerSeat also uses a value of 2 to
        // pick the advanced AI.
        boolean computers = func_145832_p() > 0;
        for (int i = 0; i < 4; i++) {
            if (seatIds[i] == null || seatIds[i].startsWith(AI_ID)) {
                // A plain table refuses to start with a free seat, and it returns before any state
                // has changed.
                if (!computers) return false;
                seatIds[i] = AI_ID + i;
                seatNames[i] = "AI " + (i + 1);
            }
        }
        // A match starts in the east round with seat 0 as dealer, round 1, no honba and no sticks.
        Arrays.fill(startPoints, RULES.getStartingPoints());
        startSticks = 0;
        roundNumber = 1;
        honba = 0;
        dealerSeat = 0;
        windIndex = 0;
        matchRunning = true;
        matchEnded = false;
        startRound();
        return true;
    }

    private void startRound() {
        // The seed comes from the world's random and is saved, so the deal can be rebuilt after a
        // load.
        roundSeed = field_145850_b.field_73012_v.nextLong();
        actions.clear();
        nextRoundAt = 0L;
        recoveryFailed = false;
        core = buildCore();
    }

    private MahjongGameCore buildCore() {
        MahjongGameCore game = new MahjongGameCore(Arrays.asList(seatIds), RULES);
        game.restoreMatchState(startPoints, startSticks);
        game.setHonba(honba);
        // The Random is created fresh from the seed, so the same seed, start state and dealer
        // always produce the same deal.
        game.startRound(dealerSeat, WINDS[windIndex], new Random(roundSeed));
        return game;
    }

    /**
     * The core signals an illegal or out-of-turn move with these two exceptions. The move is then
     * refused and not logged, so the log holds only moves the core accepted.
     */
    private boolean apply(int seat, MahjongTableAction action, int meldIndex, int[] handIndexes) {
        try {
            MahjongRecordedAction recorded = new MahjongRecordedAction(seat, action, meldIndex, handIndexes);
            recorded.apply(core);
            actions.add(recorded);
            return true;
        } catch (IllegalArgumentException illegal) {
            return false;
        } catch (IllegalStateException illegal) {
            return false;
        }
    }

    /**
     * Tries the computer seats from seat 0 upward; the first seat whose chosen move the core
     * accepts plays it, so each call makes at most one computer move.
     */
    private void runComputerSeat() {
        for (int seat = 0; seat < 4; seat++) {
            if (seatIds[seat] == null || !seatIds[seat].startsWith(AI_ID)) continue;
            MahjongRecordedAction choice = func_145832_p() == 2
                ? MahjongAdvancedAi.chooseAction(core, seat, field_145850_b.field_73012_v)
                : MahjongSimpleAi.chooseAction(core, seat, field_145850_b.field_73012_v);
            if (choice != null && apply(seat, choice.getAction(), choice.getMeldIndex(), choice.getHandIndexes())) {
                changed();
                return;
            }
        }
    }

    /**
     * The dealer keeps the seat after winning, after an abortive draw, or when tenpai at an
     * exhaustive draw; honba goes back to 0 only when another seat wins. Returns the next dealer,
     * wind index and honba.
     */
    private int[] nextRound() {
        EndReason reason = core.getEndReason();
        // Worked example: in the east round with seat 3 as dealer, seat 1 wins. keep is false, the
        // wind index becomes 0+1=1, the dealer becomes (3+1)%4=0 and honba becomes 0. In an
        // exhaustive draw where the dealer is not tenpai, the dealer also passes on, but honba
        // goes up by one.
        boolean dealerWon = core.getWinningSeats().contains(dealerSeat);
        boolean keep = dealerWon || reason == EndReason.ABORTIVE_DRAW
            || reason == EndReason.EXHAUSTIVE_DRAW && core.isTenpaiAtDraw(dealerSeat);
        // The wind advances only when the dealer seat passes from 3 back to 0.
        int wind = windIndex + (!keep && dealerSeat == 3 ? 1 : 0);
        return new int[] {keep ? dealerSeat : (dealerSeat + 1) % 4, wind,
            reason == EndReason.WIN && !dealerWon ? 0 : honba + 1};
    }

    /** At a round's end: the match ends after the south round or when a player goes below zero. */
    private void onRoundEnded() {
        boolean bust = false;
        // A seat below zero points ends the match at once.
        for (int seat = 0; seat < 4; seat++) bust |= core.getPlayer(seat).getPoints() < 0;
        // An index of 2 means the last south dealer has passed; for example, windIndex 1 with
        // dealer 3 not keeping the seat gives 2, and the match ends.
        if (nextRound()[1] >= WINDS.length || bust) {
            matchRunning = false;
            matchEnded = true;
            awardLeftoverSticks();
        } else {
            // Schedules the next deal NEXT_ROUND_DELAY ticks from now; func_145845_h checks the
            // time.
            nextRoundAt = field_145850_b.func_82737_E() + NEXT_ROUND_DELAY;
        }
    }

    /** Riichi sticks left on the table at the match's end go to the leader, the earlier seat on a tie. */
    private void awardLeftoverSticks() {
        int top = 0;
        for (int seat = 1; seat < 4; seat++) {
            // The strict comparison keeps the earlier seat when points are tied.
            if (core.getPlayer(seat).getPoints() > core.getPlayer(top).getPoints()) top = seat;
        }
        core.awardRemainingRiichiSticks(top);
    }

    private void startNextRound() {
        int[] next = nextRound();
        // The end-of-round totals become the next round's start state, so a replay of the new
        // round starts from them.
        for (int seat = 0; seat < 4; seat++) startPoints[seat] = core.getPlayer(seat).getPoints();
        startSticks = core.getRiichiSticks();
        dealerSeat = next[0];
        windIndex = next[1];
        honba = next[2];
        roundNumber++;
        startRound();
    }

    private void changed() {
        // Runs onRoundEnded only once per round: afterwards either nextRoundAt is nonzero or
        // matchRunning is false, and either one fails this test on later calls.
        if (matchRunning && core != null && core.getPhase() == Phase.ROUND_ENDED && nextRoundAt == 0L) {
            onRoundEnded();
        }
        revision++;
        // Marks the tile for saving, so the new state reaches NBT.
        func_70296_d();
        for (Object value : field_145850_b.field_73010_i) {
            EntityPlayerMP player = (EntityPlayerMP) value;
            String id = player.func_110124_au().toString();
            // Seated players always get a snapshot; others get one when the squared distance to
            // the block's centre is within VIEW_DISTANCE_SQ.
            if (seatOf(id) >= 0 || player.func_70092_e(field_145851_c + 0.5D, field_145848_d + 0.5D,
                field_145849_e + 0.5D) <= VIEW_DISTANCE_SQ) {
                MahjongNetwork.sendSnapshot(player, field_145851_c, field_145848_d, field_145849_e, snapshotFor(id));
            }
        }
    }

    /** The view of one viewer; before a match the seats are shown around an undealt game. */
    MahjongGameSnapshot snapshotFor(String viewerId) {
        // The table id is given lazily, and setting the low bit keeps it nonzero, so 0 means none
        // has been given yet; once saved it stays fixed.
        if (tableId == 0L) tableId = new Random().nextLong() | 1L;
        List<String> names = new ArrayList<String>(4);
        List<String> ids = new ArrayList<String>(4);
        for (int seat = 0; seat < 4; seat++) {
            names.add(seatNames[seat] != null ? seatNames[seat] : "");
            // Empty seats get the ids "seat:0" to "seat:3", so an undealt game still has four
            // distinct ids.
            ids.add(seatIds[seat] != null ? seatIds[seat] : "seat:" + seat);
        }
        // Before a match, a fresh undealt core is built only to produce this view.
        MahjongGameCore game = core != null ? core : new MahjongGameCore(ids, RULES);
        MahjongGameSnapshot view = MahjongGameSnapshot.create(game, tableId, revision, roundNumber, honba,
            nextRoundAt, matchEnded, viewerId, names);
        if (!recoveryFailed) return view;
        // After a failed replay, the view is copied with its third argument set to true; every
        // other field is kept.
        return new MahjongGameSnapshot(view.getTableId(), view.getRevision(), true, view.getPhase(),
            view.getEndReason(), view.getViewerSeat(), view.getDealerSeat(), view.getCurrentSeat(),
            view.getPendingDiscardSeat(), view.getRemainingLiveTiles(), view.getRoundNumber(), view.getHonba(),
            view.getRiichiSticks(), view.getTurnNumber(), view.getKanCount(), view.getPendingTile(),
            view.getRoundWind(), view.getDoraIndicators(), view.getSeats(), view.getWinningSeats(),
            view.getWinningScores(), view.getAvailableActions(), view.getNextRoundAtWorldTime(),
            view.isMatchEnded(), view.getDrawTenpaiMask());
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74772_a("TableId", tableId);
        tag.func_74768_a("Revision", revision);
        NBTTagList seats = new NBTTagList();
        for (int seat = 0; seat < 4; seat++) {
            NBTTagCompound entry = new NBTTagCompound();
            // Every seat writes an entry, with no Id when it is empty, so the list always has four
            // entries in seat order for load to read by index.
            if (seatIds[seat] != null) {
                entry.func_74778_a("Id", seatIds[seat]);
                entry.func_74778_a("Name", seatNames[seat]);
            }
            seats.func_74742_a(entry);
        }
        tag.func_74782_a("Seats", seats);
        // An aborted match isn't kept: the table loads back to its seats.
        tag.func_74757_a("HasGame", core != null && core.getEndReason() != EndReason.ABORTED);
        tag.func_74757_a("Running", matchRunning);
        tag.func_74757_a("Ended", matchEnded);
        tag.func_74768_a("Round", roundNumber);
        tag.func_74768_a("Honba", honba);
        tag.func_74768_a("Dealer", dealerSeat);
        tag.func_74768_a("Wind", windIndex);
        tag.func_74783_a("StartPoints", startPoints);
        tag.func_74768_a("StartSticks", startSticks);
        tag.func_74772_a("Seed", roundSeed);
        tag.func_74772_a("NextRoundAt", nextRoundAt);
        NBTTagList log = new NBTTagList();
        // Each move is stored by its action id together with its seat, meld and hand indexes, so
        // load can rebuild it through fromId.
        for (MahjongRecordedAction action : actions) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74768_a("Seat", action.getSeat());
            entry.func_74768_a("Action", action.getAction().getId());
            entry.func_74768_a("Meld", action.getMeldIndex());
            entry.func_74783_a("Hand", action.getHandIndexes());
            log.func_74742_a(entry);
        }
        tag.func_74782_a("Actions", log);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        tableId = tag.func_74763_f("TableId");
        revision = tag.func_74762_e("Revision");
        // Type 10 is NBT's compound tag, the type of the seat entries.
        NBTTagList seats = tag.func_150295_c("Seats", 10);
        for (int seat = 0; seat < 4; seat++) {
            NBTTagCompound entry = seats.func_150305_b(seat);
            seatIds[seat] = entry.func_74764_b("Id") ? entry.func_74779_i("Id") : null;
            // A name is read only when an Id exists, which matches how empty seats are written.
            seatNames[seat] = entry.func_74764_b("Id") ? entry.func_74779_i("Name") : null;
        }
        matchRunning = tag.func_74767_n("Running");
        matchEnded = tag.func_74767_n("Ended");
        roundNumber = tag.func_74762_e("Round");
        honba = tag.func_74762_e("Honba");
        dealerSeat = tag.func_74762_e("Dealer");
        windIndex = tag.func_74762_e("Wind");
        startPoints = tag.func_74759_k("StartPoints");
        startSticks = tag.func_74762_e("StartSticks");
        roundSeed = tag.func_74763_f("Seed");
        nextRoundAt = tag.func_74763_f("NextRoundAt");
        actions.clear();
        core = null;
        recoveryFailed = false;
        // With no saved game, the table loads as seats only, with core left null.
        if (!tag.func_74767_n("HasGame")) return;
        try {
            // buildCore uses the loaded start points, sticks, honba, dealer, wind and seed, so the
            // deal matches the saved round before the log is replayed.
            core = buildCore();
            NBTTagList log = tag.func_150295_c("Actions", 10);
            for (int i = 0; i < log.func_74745_c(); i++) {
                NBTTagCompound entry = log.func_150305_b(i);
                MahjongRecordedAction action = new MahjongRecordedAction(entry.func_74762_e("Seat"),
                    MahjongTableAction.fromId(entry.func_74762_e("Action")), entry.func_74762_e("Meld"),
                    entry.func_74759_k("Hand"));
                action.apply(core);
                actions.add(action);
            }
            // Replaying the moves does not run onRoundEnded, so leftover sticks of a finished
            // match are awarded again here.
            if (matchEnded) awardLeftoverSticks();
        } catch (RuntimeException replayFailed) {
            // The saved round can't be rebuilt; the table goes back to its seats and says so.
            core = null;
            actions.clear();
            matchRunning = false;
            matchEnded = false;
            recoveryFailed = true;
        }
    }
}
