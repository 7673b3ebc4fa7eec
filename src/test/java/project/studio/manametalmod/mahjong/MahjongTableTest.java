/*
 * Plays the table by the same path a player uses. The table block is placed by item use, and
 * players sit or leave by right-clicking it. Every game action is sent as a network message from
 * the one client, which actAs switches between the four logged-in players. Each send is followed
 * by a server tick, so the table processes its queued actions and pushes a new snapshot that
 * view() reads. Tests that need a given hand reach the table's private core by reflection, rewrite
 * seats with MahjongGameCoreTest.setHand and then resync.
 */
package project.studio.manametalmod.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import org.junit.Test;

import project.studio.manametalmod.TestHost;

/**
 * The table as players use it: placed in the world, right-clicked, and played through the messages
 * the client controller sends, with the server ticks draining the action queue.
 */
public class MahjongTableTest {
    /**
     * Shared by all test instances: each placed table moves it on by 16, so no test reuses an
     * earlier table's position.
     */
    private static int nextX;
    /**
     * Logged in on first use and kept for the rest of the run, so the same four players take part
     * in every test.
     */
    private static EntityPlayerMP[] players;

    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);
    /**
     * The current table's position, set by placeTable; every helper below addresses this table.
     */
    private int x;
    private int y = 64;
    private int z;

    /**
     * Synchronized so two first calls cannot both log the players in.
     */
    private static synchronized EntityPlayerMP[] players(MinecraftServer server) {
        if (players == null) {
            players = new EntityPlayerMP[4];
            String[] names = {"Alice", "Bob", "Carol", "Dave"};
            for (int i = 0; i < 4; i++) players[i] = server.func_71203_ab().login(names[i]);
        }
        return players;
    }

    private EntityPlayerMP player(int i) {
        return players(server)[i];
    }

    /** Places a table of the given variant as a player does, on a stone block, and joins the first player's client. */
    private TileEntityMahjongTable placeTable(int meta) {
        // Calling placeTable again in the same test moves x too, so later helper calls go to the
        // new table.
        x = nextX += 16;
        z = 5;
        // The client starts in the world: a screen another test left open would take its clicks.
        Minecraft.func_71410_x().func_147108_a(null);
        // The table is placed on top of this stone, one block below y.
        world.func_147449_b(x, y - 1, z, Blocks.field_150348_b);
        EntityPlayerMP alice = player(0);
        // All four players stand at the same spot beside the table, so each can click it.
        for (EntityPlayerMP p : players(server)) p.func_70012_b(x + 0.5D, y, z + 2.5D, 0.0F, 0.0F);
        ItemStack stack = new ItemStack(MahjongModIntegration.table, 1, meta);
        alice.field_71071_by.field_70462_a[0] = stack;
        alice.field_71071_by.field_70461_c = 0;
        // Using the item on the top face (side 1) of the stone puts the table at y; the use must
        // succeed, or there is no tile entity to return.
        assertTrue(alice.field_71134_c.func_73078_a(alice, world, stack, x, y - 1, z, 1, 0.5F, 1.0F, 0.5F));
        // The slot is emptied so later right-clicks are made with an empty hand.
        alice.field_71071_by.field_70462_a[0] = null;
        // The client joins and fetches the table's view, so view() has a snapshot at once.
        actAs(alice);
        return (TileEntityMahjongTable) world.func_147438_o(x, y, z);
    }

    private void rightClick(EntityPlayerMP player, boolean sneaking) {
        // The sneaking flag is set only for this click and cleared after it; a sneaking click is
        // how a seated player leaves.
        player.func_70095_a(sneaking);
        player.field_71134_c.func_73078_a(player, world, null, x, y, z, 1, 0.5F, 1.0F, 0.5F);
        player.func_70095_a(false);
    }

    /** Connects the client as this player, as a new client would, and asks the table for its view. */
    private void actAs(EntityPlayerMP player) {
        // The disconnection event is posted first, so the client drops what it held for the
        // previous player before joining as this one.
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        Minecraft.func_71410_x().join(player);
        // The request carries revision 0, no meld index (-1) and no hand indexes; the tick lets
        // the server answer it.
        MahjongNetwork.sendAction(x, y, z, 0, MahjongTableAction.REQUEST_SYNC, -1, new int[0]);
        server.tick();
    }

    /** After a hand is set by hand, the client drops its copy and asks again. */
    private void resync() {
        // Cleared so view() can only return the reply to this request.
        MahjongClientState.clear();
        MahjongNetwork.sendAction(x, y, z, 0, MahjongTableAction.REQUEST_SYNC, -1, new int[0]);
        server.tick();
    }

    private MahjongGameSnapshot view() {
        return MahjongClientState.get(0, x, y, z);
    }

    /** Sends an action as the client does: against the revision of the snapshot it holds. */
    private void send(MahjongTableAction action, int meldIndex, int... handIndexes) {
        // The revision is read from the newest snapshot on each call, so consecutive sends each
        // carry the one just received.
        MahjongNetwork.sendAction(x, y, z, view().getRevision(), action, meldIndex, handIndexes);
        server.tick();
    }

    private MahjongActionOption option(MahjongActionType type) {
        for (MahjongActionOption option : view().getAvailableActions()) {
            // Returns the first option of the type. Null means the viewer is not offered that
            // action, which the tests use as a yes-or-no check.
            if (option.getAction() == type) return option;
        }
        return null;
    }

    private static MahjongGameCore core(TileEntityMahjongTable table) throws Exception {
        // The core is a private field of the tile entity, so it is read by reflection to rewrite
        // hands in a running table.
        Field field = TileEntityMahjongTable.class.getDeclaredField("core");
        field.setAccessible(true);
        return (MahjongGameCore) field.get(table);
    }

    /** Seats only the first player at an AI table and starts it. */
    private TileEntityMahjongTable startAiTable(int meta) {
        TileEntityMahjongTable table = placeTable(meta);
        // The first right-click seats the player and the second starts the game; on these
        // variants, computer players take the empty seats.
        rightClick(player(0), false);
        rightClick(player(0), false);
        return table;
    }

    /** Plays the human seat as tsumogiri and passes, and ticks, until the round ends. */
    private void playOutRound(int ticks) {
        // Stops after the given number of iterations or when the round ends; each iteration sends
        // at most one action, and otherwise just ticks while a computer seat plays.
        for (int i = 0; i < ticks && view().getPhase() != MahjongGameCore.Phase.ROUND_ENDED; i++) {
            // A pending reaction is always passed, so the human seat never calls or wins.
            if (option(MahjongActionType.PASS) != null) send(MahjongTableAction.PASS, -1);
            else if (option(MahjongActionType.DISCARD) != null) {
                // The index equal to the concealed count is the drawn tile, so the human seat
                // discards what it drew.
                send(MahjongTableAction.DISCARD, -1, view().getSeats().get(view().getViewerSeat()).getConcealedTiles().length);
            } else server.tick();
        }
    }

    @Test
    public void eachTableVariantHasItsRecipe() {
        int found = 0;
        for (IRecipe recipe : GameRegistry.recipes) {
            ItemStack output = recipe.func_77571_b();
            // Only shapeless ore recipes whose output is the table's item are checked.
            if (!(recipe instanceof ShapelessOreRecipe) || output.func_77973_b() != net.minecraft.item.Item.func_150898_a(MahjongModIntegration.table)) continue;
            List<Object> input = ((ShapelessOreRecipe) recipe).getInput();
            int meta = output.func_77960_j();
            // The plain table (meta 0) takes seven ingredients and each other variant takes eight.
            assertEquals(meta == 0 ? 7 : 8, input.size());
            boolean hasNetherStar = false;
            for (Object in : input) hasNetherStar |= in instanceof ItemStack && ((ItemStack) in).func_77973_b() == Items.field_151156_bN;
            // The checked item appears only in the meta 2 recipe, the variant whose name is
            // asserted below.
            assertEquals(meta == 2, hasNetherStar);
            // Each variant sets bit 1 << meta, so finding metas 0, 1 and 2 gives 1 + 2 + 4 = 7.
            found |= 1 << meta;
        }
        assertEquals(7, found);
        assertEquals("tile.BlockMahjongTable.aiAdvanced",
            new ItemStack(MahjongModIntegration.table, 1, 2).func_77977_a());
    }

    @Test
    public void playersJoinStartAndLeave() {
        TileEntityMahjongTable table = placeTable(0);
        // The first click seats the player at seat 0.
        rightClick(player(0), false);
        assertEquals("Alice", view().getSeats().get(0).getPlayerName());
        // The plain table needs four players.
        rightClick(player(0), false);
        assertEquals(MahjongGameCore.Phase.WAITING_TO_START, view().getPhase());
        // Three more clicks fill the other seats, then a click by the seated first player starts
        // the round.
        for (int i = 1; i < 4; i++) rightClick(player(i), false);
        rightClick(player(0), false);
        assertEquals(MahjongGameCore.Phase.WAITING_FOR_DISCARD, view().getPhase());
        assertEquals(13, view().getSeats().get(0).getConcealedTiles().length);
        // Others' hands stay hidden from this client.
        assertEquals(0, view().getSeats().get(1).getConcealedTiles().length);
        assertEquals(13, view().getSeats().get(1).getHiddenTileCount());
        // Seat 2's sneaking click makes that player leave mid-round, which aborts the match for
        // everyone.
        rightClick(player(2), true);
        assertEquals(MahjongGameCore.EndReason.ABORTED, view().getEndReason());
        assertTrue(view().isMatchEnded());
        assertNotNull(table);
    }

    @Test
    public void clickingTheDrawnTileDiscardsIt() {
        startAiTable(1);
        // The layout gives each tile's place in the world, built from the current snapshot.
        MahjongTableLayout layout = MahjongClientState.getLayout(0, x, y, z, view());
        MahjongTilePlacement drawn = null;
        for (MahjongTilePlacement tile : layout.getTiles()) {
            // Seat 0's hand entry at index 13 is the drawn tile, one past the thirteen concealed
            // tiles.
            if (tile.getKind() == MahjongTilePlacement.Kind.HAND && tile.getSeat() == 0 && tile.getIndex() == 13) drawn = tile;
        }
        // The client player looks straight down at the drawn tile from a block above it.
        net.minecraft.util.AxisAlignedBB box = drawn.getWorldBounds(x, y, z);
        // Standing a block above the tile's centre and facing straight down (pitch 90) puts the
        // tile under the crosshair.
        Minecraft.func_71410_x().field_71439_g.func_70012_b((box.field_72340_a + box.field_72336_d) / 2,
            box.field_72337_e + 1.0D, (box.field_72339_c + box.field_72334_f) / 2, 0.0F, 90.0F);
        // The render tick runs after the player has moved and before the click is posted.
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0.0F));
        MouseEvent click = new MouseEvent(1, true);
        MinecraftForge.EVENT_BUS.post(click);
        // A cancelled event shows the table took the click instead of passing it on to the game.
        assertTrue(click.isCanceled());
        // The click sent a discard; the tick lets the server apply it and send back the new view.
        server.tick();
        MahjongDiscardSnapshot discard = view().getSeats().get(0).getDiscards().get(0);
        assertTrue(discard.isDrawnDiscard());
        assertEquals(drawn.getTile(), discard.getTile());
    }

    @Test
    public void riichiThenOnlyTheDrawnTileIsOffered() throws Exception {
        TileEntityMahjongTable table = startAiTable(1);
        // With a drawn north, discarding the north keeps TANYAO_WAIT waiting on 4m or 7m, so
        // riichi is possible.
        MahjongGameCoreTest.setHand(core(table), 0, MahjongTileType.NORTH, MahjongGameCoreTest.TANYAO_WAIT);
        resync();
        MahjongActionOption riichi = option(MahjongActionType.RIICHI);
        // Only discarding the drawn north keeps the hand ready, so index 13 is the single riichi
        // discard offered.
        assertArrayEquals(new int[] {13}, riichi.getHandIndexes());
        send(MahjongTableAction.RIICHI, -1, 13);
        assertTrue(view().getSeats().get(0).isRiichi());
        // Declaring riichi costs seat 0 a 1000-point stick, taking it from 25000 to 24000, and the
        // table's stick count shows it.
        assertEquals(24000, view().getSeats().get(0).getPoints());
        assertEquals(1, view().getRiichiSticks());
        // Passes reactions and ticks, at most 400 times, until seat 0 can discard again; it stops
        // early if a computer seat ends the round.
        for (int i = 0; i < 400 && !(view().getCurrentSeat() == 0 && option(MahjongActionType.DISCARD) != null)
            && view().getPhase() != MahjongGameCore.Phase.ROUND_ENDED; i++) {
            if (option(MahjongActionType.PASS) != null) send(MahjongTableAction.PASS, -1);
            else server.tick();
        }
        // If the round ended before seat 0's next turn, there is nothing left to check.
        if (view().getPhase() == MahjongGameCore.Phase.ROUND_ENDED) return;
        int drawnIndex = view().getSeats().get(0).getConcealedTiles().length;
        for (MahjongActionOption option : view().getAvailableActions()) {
            // After riichi, any discard on offer names only the drawn tile.
            if (option.getAction() == MahjongActionType.DISCARD) assertArrayEquals(new int[] {drawnIndex}, option.getHandIndexes());
        }
    }

    private static void assertArrayEquals(int[] expected, int[] actual) {
        // Comparing string forms gives a failure message that shows both arrays.
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }

    /** Seat 0 discards the drawn 7m; seat 1 can chi it, seat 2 pon or kan it and seat 3 ron it. */
    private TileEntityMahjongTable fourPlayersWithSevenManDiscarded() throws Exception {
        TileEntityMahjongTable table = placeTable(0);
        for (int i = 0; i < 4; i++) rightClick(player(i), false);
        // Four clicks seat everyone, and the first player's second click starts the round.
        rightClick(player(0), false);
        MahjongGameCore core = core(table);
        MahjongGameCoreTest.setHand(core, 0, MahjongTileType.MAN_7, 0, 0, 8, 8, 9, 9, 17, 17, 18, 18, 26, 26, 27);
        MahjongGameCoreTest.setHand(core, 1, null, 4, 5, 9, 10, 11, 12, 13, 14, 15, 16, 28, 29, 30);
        // Seat 2 holds three 7m, enough for an open kan as well as a pon; seat 1's 5m and 6m make
        // the chi.
        MahjongGameCoreTest.setHand(core, 2, null, 6, 6, 6, 9, 9, 18, 19, 20, 21, 22, 23, 27, 28);
        MahjongGameCoreTest.setHand(core, 3, null, MahjongGameCoreTest.TANYAO_WAIT);
        // Rejoining asks for a fresh view, so the rigged hands reach the client before the discard
        // is sent.
        actAs(player(0));
        // Index 13 is the drawn 7m.
        send(MahjongTableAction.DISCARD, -1, 13);
        return table;
    }

    @Test
    public void callsAreAnsweredByPriority() throws Exception {
        fourPlayersWithSevenManDiscarded();
        // Each reacting player connects in turn, so each option is read from that player's own
        // view.
        actAs(player(1));
        MahjongActionOption chi = option(MahjongActionType.CHI);
        assertNotNull(chi);
        // The chi is submitted first, yet it loses to the kan once seat 3 has passed and all
        // answers are in.
        send(MahjongTableAction.CHI, chi.getMeldIndex(), chi.getHandIndexes());
        actAs(player(2));
        MahjongActionOption kan = option(MahjongActionType.OPEN_KAN);
        send(MahjongTableAction.OPEN_KAN, kan.getMeldIndex(), kan.getHandIndexes());
        actAs(player(3));
        send(MahjongTableAction.PASS, -1);
        // The open kan outranks chi: seat 2 takes the tile, a replacement tile and the turn.
        assertEquals(2, view().getCurrentSeat());
        // The open kan meld holds four tiles.
        assertEquals(4, view().getSeats().get(2).getMelds().get(0).getTiles().length);
        assertTrue(view().getSeats().get(2).hasDrawnTile());
        assertTrue(view().getSeats().get(1).getMelds().isEmpty());

        // A second table is placed for the pon-against-ron case, and x now points at it.
        fourPlayersWithSevenManDiscarded();
        actAs(player(2));
        MahjongActionOption pon = option(MahjongActionType.PON);
        send(MahjongTableAction.PON, pon.getMeldIndex(), pon.getHandIndexes());
        actAs(player(1));
        send(MahjongTableAction.PASS, -1);
        actAs(player(3));
        send(MahjongTableAction.RON, -1);
        // Ron outranks pon and ends the round; a non-dealer's win moves the deal on with no honba.
        assertEquals(MahjongGameCore.EndReason.WIN, view().getEndReason());
        assertArrayEquals(new int[] {3}, view().getWinningSeats());
        // The ron points are read from the winner's score in the snapshot; seat 0, the discarder,
        // pays all of them.
        int ron = view().getWinningScores().get(3).getRonPoints();
        assertEquals(25000 + ron, view().getSeats().get(3).getPoints());
        assertEquals(25000 - ron, view().getSeats().get(0).getPoints());
        // The ticks wait out the pause before the next round is dealt.
        for (int i = 0; i < 101; i++) server.tick();
        actAs(player(3));
        assertEquals(2, view().getRoundNumber());
        assertEquals(1, view().getDealerSeat());
        assertEquals(0, view().getHonba());
        // Points carry over into the next round.
        assertEquals(25000 + ron, view().getSeats().get(3).getPoints());
    }

    @Test
    public void tsumoWinsTheRound() throws Exception {
        TileEntityMahjongTable table = startAiTable(1);
        // The drawn 4m finishes TANYAO_WAIT, so tsumo is offered at once.
        MahjongGameCoreTest.setHand(core(table), 0, MahjongTileType.MAN_4, MahjongGameCoreTest.TANYAO_WAIT);
        resync();
        assertNotNull(option(MahjongActionType.TSUMO));
        send(MahjongTableAction.TSUMO, -1);
        assertEquals(MahjongGameCore.EndReason.WIN, view().getEndReason());
        int gain = view().getSeats().get(0).getPoints() - 25000;
        assertTrue(gain > 0);
        // Seat 0 deals, so each other seat pays an equal third of the gain.
        for (int seat = 1; seat < 4; seat++) assertEquals(25000 - gain / 3, view().getSeats().get(seat).getPoints());
    }

    @Test
    public void closedAndAddedKan() throws Exception {
        TileEntityMahjongTable table = startAiTable(1);
        MahjongGameCore core = core(table);
        // Four 1m in hand for a closed kan, and a pon of east with the fourth east in hand.
        MahjongGameCoreTest.setHand(core, 0, MahjongTileType.EAST, 0, 0, 0, 0, 9, 10, 11, 18, 19, 20, 22);
        // The pon is added straight to seat 0's melds, which gives the added kan a meld to extend.
        core.getPlayer(0).addMeld(new MahjongMeld(MahjongMeld.Type.PON, Arrays.asList(
            MahjongTile.normal(MahjongTileType.EAST), MahjongTile.normal(MahjongTileType.EAST),
            MahjongTile.normal(MahjongTileType.EAST)), 1, 0));
        resync();
        MahjongActionOption closed = option(MahjongActionType.CLOSED_KAN);
        // The closed kan of four 1m becomes the second meld and turns over a second dora
        // indicator.
        send(MahjongTableAction.CLOSED_KAN, closed.getMeldIndex(), closed.getHandIndexes());
        assertEquals(2, view().getSeats().get(0).getMelds().size());
        assertEquals(2, view().getDoraIndicators().length);
        // After the rinshan draw, the added kan takes the east still in hand.
        MahjongActionOption added = option(MahjongActionType.ADDED_KAN);
        send(MahjongTableAction.ADDED_KAN, added.getMeldIndex(), added.getHandIndexes());
        // Up to 50 ticks are given while other seats can still react to the added kan.
        for (int i = 0; i < 50 && view().getPhase() == MahjongGameCore.Phase.WAITING_FOR_REACTIONS; i++) server.tick();
        // The pon, meld 0, now holds four east.
        assertEquals(4, view().getSeats().get(0).getMelds().get(0).getTiles().length);
        // Each kan added one dora indicator, so there are three in all.
        assertEquals(3, view().getDoraIndicators().length);
    }

    @Test
    public void nineTerminalsEndsTheRoundAndTheDealerDealsAgain() throws Exception {
        TileEntityMahjongTable table = startAiTable(1);
        // Seat 0, the dealer, is given the tiles the nine-terminals declaration needs on its first
        // draw.
        MahjongGameCoreTest.setHand(core(table), 0, MahjongTileType.RED, 0, 8, 9, 17, 18, 26, 27, 28, 29, 30, 1, 2, 3);
        resync();
        send(MahjongTableAction.NINE_TERMINALS, -1);
        assertEquals(MahjongGameCore.EndReason.ABORTIVE_DRAW, view().getEndReason());
        // An aborted round schedules the next one at a later world time instead of starting it at
        // once; the loop below ticks past that time.
        assertTrue(view().getNextRoundAtWorldTime() > world.func_82737_E());
        while (world.func_82737_E() < view().getNextRoundAtWorldTime() + 1) server.tick();
        // The same dealer, seat 0, deals round 2 with one honba, and play has begun.
        assertEquals(2, view().getRoundNumber());
        assertEquals(1, view().getHonba());
        assertEquals(0, view().getDealerSeat());
        assertEquals(MahjongGameCore.Phase.WAITING_FOR_DISCARD, view().getPhase());
    }

    @Test
    public void computerSeatsPlayTheRound() {
        // Metas 1 and 2 are the two variants with computer seats.
        for (int meta = 1; meta <= 2; meta++) {
            placeTable(meta);
            rightClick(player(0), false);
            // The deal comes from the world's random, which the tests run before have drawn from; seeded, it is
            // one where no computer seat ends the round by nine terminals before its first discard.
            world.field_73012_v.setSeed(meta);
            rightClick(player(0), false);
            // Seat 1 goes to a computer player.
            assertEquals("AI 2", view().getSeats().get(1).getPlayerName());
            // The 5000 iterations bound the play-out in case the round does not end.
            playOutRound(5000);
            assertEquals(MahjongGameCore.Phase.ROUND_ENDED, view().getPhase());
            int aiDiscards = 0;
            for (int seat = 1; seat < 4; seat++) aiDiscards += view().getSeats().get(seat).getDiscards().size();
            // The computer seats must have discarded, unless a win ended the round first.
            assertTrue(aiDiscards > 0 || view().getEndReason() == MahjongGameCore.EndReason.WIN);
        }
    }

    @Test
    public void tableIsSavedAndLoadedMidRound() throws Exception {
        TileEntityMahjongTable table = startAiTable(1);
        // Three times, the first player discards its drawn tile and waits for its turn to come
        // back, passing any reaction; if the round ends meanwhile, the test stops.
        for (int i = 0; i < 3; i++) {
            send(MahjongTableAction.DISCARD, -1, 13);
            while (view().getCurrentSeat() != 0 || option(MahjongActionType.DISCARD) == null) {
                if (option(MahjongActionType.PASS) != null) send(MahjongTableAction.PASS, -1);
                else server.tick();
                if (view().getPhase() == MahjongGameCore.Phase.ROUND_ENDED) return;
            }
        }
        NBTTagCompound tag = new NBTTagCompound();
        table.func_145841_b(tag);
        // The table is written to NBT and a new tile entity is built from the tag, as when a world
        // is loaded.
        TileEntityMahjongTable loaded = (TileEntityMahjongTable) TileEntity.func_145827_c(tag);
        // Snapshots are made per viewer, keyed by the player's UUID string.
        String alice = player(0).func_110124_au().toString();
        // Equal encoded bytes show the loaded table restores every field the snapshot carries.
        assertEquals(encode(table.snapshotFor(alice)), encode(loaded.snapshotFor(alice)));
        // The loaded table replaces the original in the world, so the next action goes to it.
        world.func_147455_a(x, y, z, loaded);
        send(MahjongTableAction.DISCARD, -1, view().getSeats().get(0).getConcealedTiles().length);
        // Three discards before saving plus this one make four, so play went on from the restored
        // state.
        assertEquals(4, view().getSeats().get(0).getDiscards().size());
    }

    private static String encode(MahjongGameSnapshot snapshot) {
        ByteBuf buffer = Unpooled.buffer();
        MahjongSnapshotCodec.write(buffer, snapshot);
        byte[] bytes = new byte[buffer.readableBytes()];
        // Encoding to a byte string gives a value assertEquals can compare and print.
        buffer.readBytes(bytes);
        return Arrays.toString(bytes);
    }

    @Test
    public void selfTestsPass() {
        // Each self-test runs through its main method; this test passes if neither throws.
        MahjongCoreSelfTest.main(new String[0]);
        MahjongSnapshotCodecSelfTest.main(new String[0]);
    }
}
