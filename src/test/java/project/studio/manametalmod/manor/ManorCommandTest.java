/*
 * Runs the /m3manor operator command through the server's command handler and checks the chat
 * lines each subcommand sends back, along with the state it leaves in ManorCore. Each test
 * instance logs in its own operator; run returns only the lines that one command added, and key
 * pulls a confirmation number out of the last of them. register creates a manor straight from the
 * build message, and restart reloads saved world data and reruns ManorCore's start-up so that
 * tests can check what survives a restart.
 */
package project.studio.manametalmod.manor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.DimensionManager;

import guildapi.GuildApiServer;

import org.junit.Test;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;

/** Each purpose of /m3manor, run by an operator, and its refusals. */
public class ManorCommandTest extends ManorTestBase {
    /**
     * Built once for each test instance, so every test has its own operator; run always issues
     * commands as this player.
     */
    private final EntityPlayerMP op = operator();

    /**
     * Logs Opal in and gives that profile operator status on the server, so the command's
     * permission check passes for run.
     */
    private static EntityPlayerMP operator() {
        EntityPlayerMP op = login("Opal");
        server.func_71203_ab().func_152605_a(op.func_146103_bH());
        return op;
    }

    /** Runs the command as the operator and returns the lines it was told. */
    private List<String> run(String line) {
        // Chat is kept for the whole session, so recording its size first lets the loop below
        // collect only the replies to this one command.
        int before = op.chat.size();
        server.func_71187_D().func_71556_a(op, "m3manor " + line);
        List<String> told = new ArrayList<String>();
        for (int i = before; i < op.chat.size(); i++) told.add(op.chat.get(i).func_150260_c());
        return told;
    }

    /**
     * The greedy prefix makes the regex keep the digits after the last " : " in the final reply;
     * for example, a line ending in " : 4821" gives 4821. If the final reply has no such number,
     * replaceAll leaves the line unchanged and parseInt throws.
     */
    private static int key(List<String> told) {
        String line = told.get(told.size() - 1);
        return Integer.parseInt(line.replaceAll("^.* : (\\d+).*$", "$1"));
    }

    /** Registers a manor for the player as the build screen does, without waiting for the island. */
    private static int register(String name) {
        // Message type 0 with an empty object is the same build request that GuiManor sends. The
        // name must already be in ManorCore.map when send returns; otherwise get returns null and
        // unboxing it to int throws.
        actAs(login(name));
        send(new MessageManor(0, new MessageManorObject()));
        return ManorCore.map.get(name);
    }

    /**
     * Reloading the overworld's per-world storage and then calling serverStarting makes ManorCore
     * rebuild its registry from saved data alone, as after a real restart.
     */
    private static void restart() {
        server.func_71218_a(0).perWorldStorage.reload();
        ManorCore.serverStarting(server);
    }

    @Test
    public void onlyAnOperatorPlayerMayRunIt() {
        // The console is not a player, so the command stops with the generic "specify a player"
        // text before totalcount runs.
        TestHost.Console console = new TestHost.Console();
        server.func_71187_D().func_71556_a(console, "m3manor totalcount");
        assertEquals("You must specify which player you wish to perform this action on.", console.messages.get(0));
        // A logged-in player who is not an operator is refused with the generic permission
        // message.
        EntityPlayerMP plain = login("Plain");
        server.func_71187_D().func_71556_a(plain, "m3manor totalcount");
        assertTrue(told(plain, "commands.generic.permission"));
    }

    @Test
    public void inspectsTheRegistry() {
        // totalcount reports the ManorCore.ID counter; the lookups after it cover both a found
        // manor and missing IDs or names.
        int id = register("Quinn");
        assertTrue(run("totalcount").contains("manor ID : " + ManorCore.ID));
        ManorBuildTask.HomePos home = ManorBuildTask.getHomePos(id);
        assertEquals("Manor ID " + id + " Pos X : " + home.blockX + " / Z : " + home.blockZ, run("infoid " + id).get(0));
        assertEquals("Owner : Quinn", run("infoname Quinn").get(1));
        assertEquals("non existent ID : 99999", run("location 99999").get(0));
        // The lowercase "quinn" still finds the manor owned by Quinn.
        assertEquals("manor owner : Quinn / public : false", run("publicstatus quinn").get(0));
        assertEquals("public manor not found : Quinn", run("publicpermissions Quinn").get(0));
        assertEquals("guild manor not found : 404", run("guildinfo 404").get(0));
        // Guild IDs start at 1, so 0 is rejected with the value and the minimum, 0 and 1.
        assertEquals("commands.generic.num.tooSmall [0, 1]", run("guildinfo 0").get(0));
    }

    @Test
    public void forcesAManorPublicAndRemovesIt() {
        EntityPlayerMP fay = login("Fay");
        // publicforce checks for a photo first and then for a visitor spawn, giving a separate
        // refusal for each missing piece.
        int id = ownerWithIsland(fay);
        assertEquals("cannot publish manor without a valid photo : Fay", run("publicforce Fay").get(0));
        uploadPhoto("Fay's", 0xFF111111);
        assertEquals("cannot publish manor without a valid visitor spawn : Fay", run("publicforce Fay").get(0));
        placeVisitorSpawn(fay, id);
        // The trailing number sets the permission mask, 5 here, which publicpermissions then
        // reports. The lowercase "fay" still finds Fay's manor, and the public name comes from the
        // uploaded photo, "Fay's".
        run("publicforce fay 5");
        assertEquals(5, ManorCore.getPublicManor("Fay").permissions);
        assertEquals("Fay's", ManorCore.getPublicManor("Fay").name);
        assertEquals("public permissions for Fay : 5", run("publicpermissions Fay").get(0));
        run("publicremove Fay");
        assertNull(ManorCore.getPublicManor("Fay"));
    }

    @Test
    public void removesAndRecoversAGuildManor() throws Exception {
        // The guild directory learns about guild 21 and its member Lea, at rank 4, before Lea asks
        // for a guild manor.
        GuildApiServer.setGuild(21, "Miners", "", 0);
        GuildApiServer.setMember("Lea", 21, 4);
        // Guild manors are stored in ManorCore.map under this owner key instead of a player name.
        String owner = ManorCore.getGuildOwnerKey(21);
        MessageManorObject guild = new MessageManorObject();
        guild.guildManor = true;
        guild.guildID = 21;
        actAs(login("Lea"));
        send(new MessageManor(0, guild));
        // The build request needs a guild lookup, so the test waits for the answer. While the
        // build task is live, guildremove is refused.
        untilGuildAnswered();
        assertEquals("cannot remove a guild manor while its build task is active : 21", run("guildremove 21").get(0));

        // After a restart the task is no longer active. guildremove without a key only replies
        // with a confirmation key, and a wrong key (key + 1) is refused.
        restart();
        int key = key(run("guildremove 21"));
        // A fresh key is asked for before the real confirmation, so the one that succeeds is
        // always the latest key issued.
        assertEquals("Key error or confirmation expired", run("guildremove 21 " + (key + 1)).get(0));
        key = key(run("guildremove 21"));
        run("guildremove 21 " + key);
        assertFalse(ManorCore.map.containsKey(owner));
        // With the manor gone there is no interrupted build left to recover.
        assertEquals("no interrupted guild manor build : 21", run("guildrecover 21").get(0));

        // A build cut off by a restart can be dropped so the guild may build again.
        send(new MessageManor(0, guild));
        // This second build is cut off by the restart below while still queued, which guildrecover
        // reports and clears, leaving the owner key unmapped.
        untilGuildAnswered();
        restart();
        assertEquals("recovered interrupted guild manor build : 21", run("guildrecover 21").get(0));
        assertFalse(ManorCore.map.containsKey(owner));
    }

    @Test
    public void resetsOnlyWithTheKey() {
        // The whole registry is saved first and restored in finally, because resetall empties the
        // map and sets ManorCore.ID to 0, which later tests on the same server would otherwise
        // see.
        NBTTagCompound saved = new NBTTagCompound();
        ManorCore.writeToNBT(saved);
        try {
            int id = register("Rita");
            // resetid and resetplayer act at once, without a key; resetplayer also removes the
            // player's public listing.
            run("resetid " + id);
            assertFalse(ManorCore.map.containsKey("Rita"));
            EntityPlayerMP rudy = login("Rudy");
            placeVisitorSpawn(rudy, ownerWithIsland(rudy));
            uploadPhoto("Rudy's", 0xFF222222);
            publish("Rudy's", 0);
            assertNotNull(ManorCore.getPublicManor("Rudy"));
            run("resetplayer Rudy");
            assertFalse(ManorCore.map.containsKey("Rudy"));
            assertNull(ManorCore.getPublicManor("Rudy"));
            // resetall without a key only replies with one; key + 1 fails, the right key wipes
            // everything, and the same key fails when used again, so a key works only once.
            int key = key(run("resetall"));
            assertEquals("Key error", run("resetall " + (key + 1)).get(0));
            run("resetall " + key);
            assertTrue(ManorCore.map.isEmpty());
            assertEquals(0, ManorCore.ID);
            assertEquals("Key error", run("resetall " + key).get(0));
        } finally {
            ManorCore.readFromNBT(saved);
        }
    }

    @Test
    public void givesAManorToAnotherName() {
        // The restarts before and after giveto check that the transfer is saved, and that the old
        // owner's entry is removed rather than copied.
        int id = register("Gus");
        restart();
        run("giveto " + id + " Nell");
        restart();
        assertEquals(Integer.valueOf(id), ManorCore.map.get("Nell"));
        assertNull(ManorCore.map.get("Gus"));
    }

    @Test
    public void aGivenManorIsListedAndVisitedUnderItsNewOwner() {
        // Hugo's manor is published with a photo and then given to Iris; the public list must show
        // Iris as owner with the photo kept, and the visit must still land in the same manor ID.
        EntityPlayerMP hugo = login("Hugo");
        int id = ownerWithIsland(hugo);
        placeVisitorSpawn(hugo, id);
        uploadPhoto("Hugo's", 0xFF555555);
        publish("Hugo's", 0);
        run("giveto " + id + " Iris");
        EntityPlayerMP kit = login("Kit");
        actAs(kit);
        // Message type 7 asks for a page of the public list; Integer.MAX_VALUE as the page lands
        // on the last page, where the newest listing sits.
        send(new MessageManor(7, Integer.MAX_VALUE));
        GuiManorPublicList list = (GuiManorPublicList) screen();
        int slot = list.list.size() - 1;
        assertEquals("Iris", list.list.get(slot).owner);
        assertNotNull(list.list.get(slot).image);
        list.press(slot);
        assertEquals(M3Config.WorldManorID, MMM.getDimensionID(kit.field_70170_p));
        assertTrue(ManorPermission.isPlayerInsideManor(kit, id));
    }

    @Test
    public void teleportsTheOperatorToAManor() {
        // The operator is teleported into the manor dimension at X = home.blockX + 128.5 and Y =
        // 256; with home.blockX at 1000, X would be 1128.5.
        int id = register("Tom");
        actAs(op);
        run("teleport " + id);
        ManorBuildTask.HomePos home = ManorBuildTask.getHomePos(id);
        assertEquals(M3Config.WorldManorID, MMM.getDimensionID(op.field_70170_p));
        assertEquals(home.blockX + 128.5D, op.field_70165_t, 0.0D);
        assertEquals(256.0D, op.field_70163_u, 0.0D);
    }

    @Test
    public void correctsAPlayersManorLocation() {
        // The boundary is zeroed first so that correctlocation must write it again. The command
        // rebuilds the stored manor position and centre as the home position plus 128 on each
        // axis, with boundary 150.
        int id = register("Cal");
        ManaMetalModRoot root = MMM.getEntityNBT(login("Cal"));
        root.mana.manorBoundary = 0;
        run("correctlocation Cal");
        ManorBuildTask.HomePos home = ManorBuildTask.getHomePos(id);
        assertEquals(home.blockZ + 128, root.carrer.manorPos.Z);
        assertEquals(home.blockX + 128, root.mana.manorCenterPos.X);
        assertEquals(150, root.mana.manorBoundary);
        run("giveto " + id + " Away");
        // Once the manor belongs to "Away", who is not logged in, the command refuses with the
        // offline message.
        assertEquals("Player offline : Away", run("correctlocation Away").get(0));
    }

    @Test
    public void refreshesAPlayersGuildFromTheDirectory() throws Exception {
        // Replies to guildrefresh come only after the guild lookups answer, so the test reads the
        // operator's whole chat instead of the slice that run returns.
        GuildApiServer.setGuild(31, "Scribes", "", 0);
        GuildApiServer.setMember("Wes", 31, 2);
        run("guildrefresh Wes");
        run("guildrefresh Nobody");
        untilGuildAnswered();
        List<String> told = new ArrayList<String>();
        for (int i = 0; i < op.chat.size(); i++) told.add(op.chat.get(i).func_150260_c());
        assertTrue(told.contains("guild API refreshed : 31 / Scribes / perm 2"));
        assertTrue(told.contains("Nobody is not in a guild"));
    }

    @Test
    public void savesTheRegistryToAFileAndReadsItBack() {
        int id = register("Fern");
        run("savetofile");
        // savetofile writes ManaMetalMod/Manor/ManorData.txt under the save root. Removing Fern's
        // entry and running readfromfile must bring back the same ID.
        assertTrue(new File(DimensionManager.getCurrentSaveRootDirectory(), "ManaMetalMod/Manor/ManorData.txt").isFile());
        ManorCore.map.remove("Fern");
        run("readfromfile");
        assertEquals(Integer.valueOf(id), ManorCore.map.get("Fern"));
    }
}
