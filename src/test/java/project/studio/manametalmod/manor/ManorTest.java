/*
 * Plays the manor features as a player would, by right-clicking blocks, pressing buttons on the
 * manor screens and sending MessageManor packets, then checks the results in ManorCore,
 * ManorPermission and the player's saved data. Helpers from ManorTestBase log players in, choose
 * which player the client acts as, tick the server and wait for guild lookups, whose answers the
 * test sets through GuildApiServer. Most tests first give an owner a finished island, a visitor
 * spawn and a photo, publish the manor with a permission mask, and then let a second player visit
 * it.
 */
package project.studio.manametalmod.manor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import guildapi.GuildApiServer;

import org.junit.Test;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.furniture.FurnitureCore;
import project.studio.manametalmod.tileentity.TileEntityMetalChest;

/** The manor jobs as players do them: through the blocks, the screens and the messages they send. */
public class ManorTest extends ManorTestBase {

    @Test
    public void rightClickingTheCoreOpensTheMenuForItsPlayer() throws Exception {
        WorldServer overworld = server.func_71218_a(0);
        // A manor core block placed in the overworld at 300, 64, 0 is the one all three players
        // below right-click.
        overworld.func_147449_b(300, 64, 0, ManorCore.BlockManorCore);
        EntityPlayerMP loner = login("Loner");
        actAs(loner);
        // The empty-hand right-click must be accepted. The screen is chosen only after the guild
        // lookup answers, hence the wait before the screen check.
        assertTrue(loner.field_71134_c.func_73078_a(loner, overworld, null, 300, 64, 0, 1, 0.5F, 0.5F, 0.5F));
        untilGuildAnswered();
        // No manor, no guild, outside the manor dimension: the build screen.
        assertTrue(screen() instanceof GuiManor);

        // A guild member with no manor of its own gets the guild manor select screen instead of
        // the build screen.
        GuildApiServer.setGuild(3, "Rangers", "", 0);
        GuildApiServer.setMember("Ranger", 3, 1);
        EntityPlayerMP ranger = login("Ranger");
        actAs(ranger);
        ranger.field_71134_c.func_73078_a(ranger, overworld, null, 300, 64, 0, 1, 0.5F, 0.5F, 0.5F);
        untilGuildAnswered();
        assertTrue(screen() instanceof GuiGuildManorSelect);

        // With the directory failing, the player is told the error text. The error is cleared as
        // soon as the answer arrives, so the players after this one see a working directory.
        GuildApiServer.setError("directory down");
        EntityPlayerMP unlucky = login("Unlucky");
        actAs(unlucky);
        unlucky.field_71134_c.func_73078_a(unlucky, overworld, null, 300, 64, 0, 1, 0.5F, 0.5F, 0.5F);
        untilGuildAnswered();
        GuildApiServer.setError(null);
        assertTrue(told(unlucky, "MMM.info.Manor.guildApiError [directory down]"));
    }

    @Test
    public void theBuildScreenBuildsAnIslandOverTicks() {
        EntityPlayerMP bree = login("Bree");
        actAs(bree);
        // Button 0 registers the manor under Bree's name and starts a ManorBuildTask, whose queue
        // of work is drained over server ticks.
        GuiManor gui = new GuiManor();
        open(gui);
        gui.press(1); // next tree: Big
        gui.press(3); // height 20
        gui.press(0);
        int id = ManorCore.map.get("Bree");
        ManorBuildTask task = task("Bree");
        assertEquals(ManorTreeItem.TreeType.Big, ManorCore.list_tree.get(task.tree_type).type);
        assertEquals(20, task.height);
        // After 60 ticks the queue must be partly drained but not empty, which shows the island is
        // built across several ticks rather than all at once.
        int total = task.queue.size();
        tick(60);
        assertTrue(task.queue.size() > 0 && task.queue.size() < total);
        untilIslandPlaced("Bree");
        Pos top = surface(id, 0, 0);
        // The centre's surface sits at 96 plus the chosen height, 20 + 96 = 116. Below it are
        // grass, then dirt, with stone five blocks down.
        assertEquals(20 + 96, top.Y);
        assertSame(Blocks.field_150349_c, manorWorld().func_147439_a(top.X, top.Y - 1, top.Z));
        assertSame(Blocks.field_150346_d, manorWorld().func_147439_a(top.X, top.Y - 2, top.Z));
        assertSame(Blocks.field_150348_b, manorWorld().func_147439_a(top.X, top.Y - 5, top.Z));
        // Placing the island writes the manor ID, the centre X and boundary 150 into Bree's data,
        // tells Bree it succeeded, and updates the client player's copy of the ID too.
        ManaMetalModRoot root = MMM.getEntityNBT(bree);
        assertEquals(id, root.carrer.manorID);
        assertEquals(top.X, root.mana.manorCenterPos.X);
        assertEquals(150, root.mana.manorBoundary);
        assertTrue(told(bree, "MMM.info.SpawnSuccessful"));
        assertEquals(id, MMM.getEntityNBT(Minecraft.func_71410_x().field_71439_g).carrer.manorID);

        // Decoration runs once the player has stayed in the manor: trees, plants, the core and
        // four supply chests, then the task ends.
        send(new MessageManor(1, new MessageManorObject()));
        // Message type 1 starts the decoration step. The loop ticks at most 1000 times and stops
        // once Bree's task is gone, so a stuck task fails the null check instead of hanging the
        // test.
        for (int i = 0; i < 1000 && task("Bree") != null; i++) server.tick();
        assertNull(task("Bree"));
        top = surface(id, 0, 0);
        // The core sits one block under the centre's surface, and a drawer box sits at offset (2,
        // 2).
        assertSame(ManorCore.BlockManorCore, manorWorld().func_147439_a(top.X, top.Y - 1, top.Z));
        assertSame(FurnitureCore.BlockdrawerBoxs, manorWorld().func_147439_a(top.X + 2, top.Y - 1, top.Z + 2));
        // Slot 15 of that chest must hold an item.
        assertNotNull(((TileEntityMetalChest) manorWorld().func_147438_o(top.X + 2, top.Y - 1, top.Z + 2)).items[15]);
        // The saved manor position takes its Y from the block where the core now sits.
        assertEquals(top.Y - 1, root.carrer.manorPos.Y);
        int leaves = 0;
        // Scans a 129 x 129 square, from -64 to 64 on both axes, for leaves just under the
        // surface, showing at least one tree was planted.
        for (int dx = -64; dx <= 64; dx++) {
            for (int dz = -64; dz <= 64; dz++) {
                Pos p = surface(id, dx, dz);
                if (manorWorld().func_147439_a(p.X, p.Y - 1, p.Z) == Blocks.field_150362_t) leaves++;
            }
        }
        assertTrue(leaves > 0);
    }

    @Test
    public void aNewManorsSupplyBoxOpensAndItsGoodsAreTaken() {
        EntityPlayerMP owner = login("Quartermaster");
        // The supply box at offset (2, 2) is filled during decoration, so the task is run to its
        // end before the chest is read.
        int id = ownerWithIsland(owner);
        actAs(owner);
        send(new MessageManor(1, new MessageManorObject()));
        for (int i = 0; i < 1000 && task("Quartermaster") != null; i++) server.tick();
        Pos box = surface(id, 2, 2);
        TileEntityMetalChest chest = (TileEntityMetalChest) manorWorld().func_147438_o(box.X, box.Y - 1, box.Z);
        ItemStack goods = chest.func_70301_a(0);
        assertNotNull(goods);
        // Clicking the top face of the chest opens a chest container on the server and a GuiChest
        // on the client, and slot 0 is backed by the tile entity itself.
        assertTrue(owner.field_71134_c.func_73078_a(owner, manorWorld(), null, box.X, box.Y - 1, box.Z, 1, 0.5F, 1.0F, 0.5F));
        Container open = owner.field_71070_bA;
        assertTrue(open instanceof ContainerChest && screen() instanceof GuiChest);
        assertSame(chest, open.func_75139_a(0).field_75224_c);
        // A plain click on slot 0 moves the same stack object out of the chest, so it is checked
        // by identity and the chest slot must be empty afterwards.
        open.func_75144_a(0, 0, 0, owner);
        assertSame(goods, owner.field_71071_by.field_70457_g);
        assertNull(chest.func_70301_a(0));
    }

    @Test
    public void theOwnerEntersAndLeavesItsManor() {
        EntityPlayerMP owner = login("Olive");
        int id = ownerWithIsland(owner);
        actAs(owner);
        // GuiManorEnter(true) is the enter screen; its button 0 moves both the server player and
        // the client world into the manor dimension, with owner access.
        GuiManorEnter enter = new GuiManorEnter(true);
        open(enter);
        enter.press(0);
        assertEquals(M3Config.WorldManorID, MMM.getDimensionID(owner.field_70170_p));
        assertEquals(M3Config.WorldManorID, MMM.getDimensionID(Minecraft.func_71410_x().field_71441_e));
        assertTrue(ManorPermission.isPlayerInsideManor(owner, id));
        assertEquals(ManorPermission.SOURCE_OWNER, ManorPermission.getActiveAccess(owner).source);

        // GuiManorEnter(false) leaves: the owner returns to dimension 0 at Y 64, and the access
        // record is removed.
        GuiManorEnter leave = new GuiManorEnter(false);
        open(leave);
        leave.press(0);
        assertEquals(0, MMM.getDimensionID(owner.field_70170_p));
        assertEquals(64.0D, owner.field_70163_u, 0.0D);
        assertNull(ManorPermission.getActiveAccess(owner));
    }

    @Test
    public void guildMembersSelectEnterSetAndReadTheirGuildManor() throws Exception {
        // PLACE_BLOCK needs rank 2, the other types rank 0.
        GuildApiServer.setGuild(11, "Wardens", "Meet at dawn", 2);
        // Gale, at rank 4, builds the manor; Hal, at rank 1, is below the rank that placing needs,
        // so the checks below expect Hal to break blocks but not place them.
        GuildApiServer.setMember("Gale", 11, 4);
        GuildApiServer.setMember("Hal", 11, 1);
        EntityPlayerMP gale = login("Gale");
        actAs(gale);
        GuiManorEnter enter = new GuiManorEnter(true);
        open(enter);
        // Button 2 on the enter screen asks for the guild select screen, which appears only after
        // the guild lookup answers.
        enter.press(2);
        untilGuildAnswered();
        GuiGuildManorSelect select = (GuiGuildManorSelect) screen();
        select.press(1); // no guild manor yet: the leader gets the build screen
        ((GuiManor) screen()).press(0);
        untilGuildAnswered();
        // The guild manor is registered under the guild's owner key, its build task is marked as a
        // guild manor, and it takes the guild's name.
        String key = ManorCore.getGuildOwnerKey(11);
        assertNotNull(ManorCore.map.get(key));
        assertTrue(task(key).guildManor);
        assertEquals("Wardens", ManorCore.getGuildManor(11).name);

        EntityPlayerMP hal = login("Hal");
        actAs(hal);
        // Message type 12 opens the select screen, and its button 1 takes a member into the
        // existing guild manor.
        send(new MessageManor(12, new MessageManorObject()));
        untilGuildAnswered();
        ((GuiGuildManorSelect) screen()).press(1);
        untilGuildAnswered();
        assertEquals(M3Config.WorldManorID, MMM.getDimensionID(hal.field_70170_p));
        assertEquals(ManorPermission.SOURCE_GUILD, ManorPermission.getActiveAccess(hal).source);
        assertFalse(ManorPermission.playerHasManorPermission(hal, ManorPermissionType.PLACE_BLOCK));
        assertTrue(ManorPermission.playerHasManorPermission(hal, ManorPermissionType.BREAK_BLOCK));
        // A guild manor gives a boundary of 300, where a personal manor's is 150.
        assertEquals(300, MMM.getEntityNBT(hal).mana.manorBoundary);

        actAs(gale);
        send(new MessageManor(12, new MessageManorObject()));
        untilGuildAnswered();
        ((GuiGuildManorSelect) screen()).press(5);
        untilGuildAnswered();
        // Button 5 on the select screen opens the guild settings, filled from the server and not
        // public. Settings button 5 goes back, and select button 4 opens the guild info screen.
        GuiGuildManorSettings settings = (GuiGuildManorSettings) screen();
        assertTrue(settings.loadedFromServer);
        assertFalse(settings.isPublic);
        settings.press(5);
        ((GuiGuildManorSelect) screen()).press(4);
        untilGuildAnswered();
        GuiGuildInfo info = (GuiGuildInfo) screen();
        info.press(2); // back: the select screen still knows the guild manor exists
        assertTrue(screen() instanceof GuiGuildManorSelect);
        // The tag is read after the info screen has been left, so its data survives going back.
        NBTTagCompound tag = readInfo(info);
        assertEquals("Meet at dawn", tag.func_74779_i("announcement"));
        // The members entry is a list of compound tags, type 10; Gale and Hal make two.
        assertEquals(2, tag.func_150295_c("members", 10).func_74745_c());
        assertTrue(tag.func_74767_n("guildExists"));
    }

    /**
     * Reads the info screen's declared field named data by reflection, forcing access to it, and
     * casts the value to the tag the server sent.
     */
    private static NBTTagCompound readInfo(GuiGuildInfo info) throws Exception {
        java.lang.reflect.Field data = GuiGuildInfo.class.getDeclaredField("data");
        data.setAccessible(true);
        return (NBTTagCompound) data.get(info);
    }

    @Test
    public void theSettingsScreenPublishesRenamesAndUnpublishes() {
        EntityPlayerMP pia = login("Pia");
        int id = ownerWithIsland(pia);
        placeVisitorSpawn(pia, id);
        uploadPhoto("Pia's Garden", 0xFF00FF00);
        GuiManorSettings settings = new GuiManorSettings(null);
        open(settings);
        // The screen fills itself from the server, taking the name from the uploaded photo.
        assertTrue(settings.loadedFromServer);
        assertEquals("Pia's Garden", settings.manorNameText);
        settings.func_73864_a(170, 25, 0); // into the name box
        for (char c : " Two".toCharArray()) settings.type(c, 0);
        // Button 1 saves the typed text as the public manor's name, publishing it with the spawn
        // and photo in place.
        settings.press(1);
        assertEquals("Pia's Garden Two", ManorCore.getPublicManor("Pia").name);

        // A second click into the name box keeps the text already there, so '!' is appended rather
        // than replacing it. Button 2 then unpublishes.
        settings.func_73864_a(170, 25, 0);
        settings.type('!', 0);
        settings.press(1);
        assertEquals("Pia's Garden Two!", ManorCore.getPublicManor("Pia").name);
        settings.press(2);
        assertNull(ManorCore.getPublicManor("Pia"));
        assertFalse(settings.isPublic);
    }

    @Test
    public void anInviteTypedIntoTheSettingsScreenBringsThatPlayer() {
        EntityPlayerMP ned = login("Ned");
        int id = ownerWithIsland(ned);
        EntityPlayerMP otto = login("Otto");
        actAs(ned);
        GuiManorSettings settings = new GuiManorSettings(null);
        open(settings);
        // Clicking at the player name box's own position gives it focus before "Otto" is typed;
        // button 0 then sends the invite.
        settings.func_73864_a(settings.playerName.field_146209_f, settings.playerName.field_146210_g, 0);
        for (char c : "Otto".toCharArray()) settings.type(c, 0);
        settings.press(0);
        // The invited player is told, moved inside the manor, and given access marked as an
        // invite.
        assertTrue(told(otto, "MMM.info.Manor.invited"));
        assertTrue(ManorPermission.isPlayerInsideManor(otto, id));
        assertEquals(ManorPermission.SOURCE_INVITE, ManorPermission.getActiveAccess(otto).source);
    }

    @Test
    public void theMaskEditorHandsItsMaskToThePublishButton() {
        EntityPlayerMP max = login("Max");
        int id = ownerWithIsland(max);
        placeVisitorSpawn(max, id);
        uploadPhoto("Max's", 0xFF0000FF);
        GuiManorSettings settings = new GuiManorSettings(null);
        open(settings);
        // Button 6 opens the mask editor, where button 20 plus a type's ordinal toggles that type.
        settings.press(6);
        GuiManorPermissionSettings editor = (GuiManorPermissionSettings) screen();
        editor.press(20 + ManorPermissionType.USE_BLOCK.ordinal());
        editor.press(20 + ManorPermissionType.BREAK_BLOCK.ordinal());
        // Pressing BREAK_BLOCK twice switches it back off, so only USE_BLOCK stays set.
        editor.press(20 + ManorPermissionType.BREAK_BLOCK.ordinal());
        // Button 0 returns to the same settings object and marks it as changed. Publishing with
        // button 1 must then send exactly the USE_BLOCK mask.
        editor.press(0);
        assertSame(settings, screen());
        assertTrue(settings.hasLocalChanges);
        settings.press(1);
        assertEquals(ManorPermission.getMask(ManorPermissionType.USE_BLOCK), ManorCore.getPublicManor("Max").permissions);
    }

    @Test
    public void aPhotoIsScaledAndUploaded() {
        // A 4 x 4 image, left half black, right half white: the right half alone scales to white,
        // and the whole blends grey across the middle.
        int[] source = new int[4 * 4];
        // i % 4 < 2 makes columns 0 and 1 black and columns 2 and 3 white in every row.
        for (int i = 0; i < source.length; i++) source[i] = i % 4 < 2 ? 0xFF000000 : 0xFFFFFFFF;
        // The arguments are the source, its 4 x 4 size, the region's x, y, width and height, then
        // the 80 x 80 output. The region starting at x = 2 with width 2 covers the white columns
        // only.
        int[] right = ManorImageScaleHelper.resizeBilinearRegion(source, 4, 4, 2, 0, 2, 4, 80, 80);
        assertEquals(80 * 80, right.length);
        assertEquals(0xFFFFFFFF, right[0]);
        int[] whole = ManorImageScaleHelper.resizeBilinearRegion(source, 4, 4, 0, 0, 4, 4, 80, 80);
        assertEquals(0xFF000000, whole[0]);
        assertEquals(0xFFFFFFFF, whole[79]);
        // Masking with 0xFF reads the blue channel of pixel 40 in the first output row, which must
        // lie strictly between black and white.
        int middle = whole[40] & 0xFF;
        assertTrue(middle > 0 && middle < 255);

        EntityPlayerMP phil = login("Phil");
        ownerWithIsland(phil);
        actAs(phil);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("name", "Phil's");
        tag.func_74783_a("image", right);
        // Message type 5 uploads a photo with its name and pixels, and the stored image must equal
        // the 80 x 80 array.
        send(new MessageManor(5, tag));
        assertArrayEquals(right, ManorCore.getManorPhoto("Phil").image);
        // An image of only 10 ints is not stored, and the earlier photo stays in place.
        tag.func_74783_a("image", new int[10]);
        send(new MessageManor(5, tag));
        assertArrayEquals(right, ManorCore.getManorPhoto("Phil").image);

        // The photo button frames the view; a left click asks for the capture with the HUD
        // hidden, a right click gives up.
        GuiManorSettings settings = new GuiManorSettings(null);
        open(settings);
        // Button 5 closes the screen and shows the photo frame, without any invite failure being
        // told to Phil.
        settings.press(5);
        assertFalse(told(phil, "MMM.info.Manor.inviteFailed"));
        assertNull(screen());
        assertTrue(GuiManorPhotoCapture.shouldRenderPhotoFrame());
        // A left click, button 0, is cancelled so the game does not act on it, and photo mode then
        // starts with the frame hidden and the flag below set.
        MouseEvent click = new MouseEvent(0, true);
        MinecraftForge.EVENT_BUS.post(click);
        assertTrue(click.isCanceled());
        assertTrue(GuiManorPhotoCapture.isPhotoMode() && !GuiManorPhotoCapture.shouldRenderPhotoFrame());
        assertTrue(Minecraft.func_71410_x().field_71474_y.field_74319_N);
        GuiManorPhotoCapture.cancelPhotoMode();
        // The flag is put back by hand so it does not carry into the right-click case that
        // follows.
        Minecraft.func_71410_x().field_71474_y.field_74319_N = false;
        // Photo mode is restarted directly; a right click, button 1, must end it.
        GuiManorPhotoCapture.beginPhotoMode("Phil's", settings);
        MinecraftForge.EVENT_BUS.post(new MouseEvent(1, true));
        assertFalse(GuiManorPhotoCapture.isPhotoMode());
    }

    @Test
    public void visitorsBrowseThePublicListAndVisit() {
        EntityPlayerMP ivy = login("Ivy");
        int id = ownerWithIsland(ivy);
        // Ivy's manor is published with only USE_BLOCK granted to visitors.
        Pos spawn = placeVisitorSpawn(ivy, id);
        uploadPhoto("Ivy's", 0xFF123456);
        publish("Ivy's Isle", ManorPermission.getMask(ManorPermissionType.USE_BLOCK));

        EntityPlayerMP jay = login("Jay");
        actAs(jay);
        // Ivy was published last, so her manor is on the last page.
        send(new MessageManor(7, Integer.MAX_VALUE));
        // The last slot on the last page holds the newest listing, with its owner, name and photo.
        GuiManorPublicList list = (GuiManorPublicList) screen();
        int slot = list.list.size() - 1;
        assertEquals("Ivy", list.list.get(slot).owner);
        assertEquals("Ivy's Isle", list.list.get(slot).name);
        assertNotNull(list.list.get(slot).image);
        list.press(slot);
        assertEquals(M3Config.WorldManorID, MMM.getDimensionID(jay.field_70170_p));
        // Visiting lands one block above the spawn block, with public access, and marks Jay as
        // being in another player's manor.
        assertEquals(spawn.Y + 1, (int) jay.field_70163_u);
        assertEquals(ManorPermission.SOURCE_PUBLIC, ManorPermission.getActiveAccess(jay).source);
        assertTrue(MMM.getEntityNBT(jay).carrer.enterOtherManor);
    }

    @Test
    public void theVisitorSpawnIsSetInsideTheManorAndBreakingItUnlists() {
        EntityPlayerMP vic = login("Vic");
        int id = ownerWithIsland(vic);
        // Placing the spawn block inside the manor tells the owner it is set, and the safe spawn
        // lies one block above it.
        Pos spawn = placeVisitorSpawn(vic, id);
        assertTrue(told(vic, "MMM.info.Manor.VisitorSpawnSet"));
        assertEquals(spawn.Y + 1, ManorVisitorSpawnManager.getSafeSpawn(manorWorld(), "Vic", id).Y);

        // Outside the manor the block breaks again and drops.
        Pos outside = surface(id, 200, 0);
        // Stone is put at Y 50, 200 blocks from the centre, so a spawn block placed on top of it
        // falls outside the manor and must leave Y 51 empty.
        manorWorld().func_147449_b(outside.X, 50, outside.Z, Blocks.field_150348_b);
        vic.field_71134_c.func_73078_a(vic, manorWorld(), new ItemStack(ManorCore.BlockManorVisitorSpawn), outside.X, 50,
            outside.Z, 1, 0.5F, 1.0F, 0.5F);
        assertSame(Blocks.field_150350_a, manorWorld().func_147439_a(outside.X, 51, outside.Z));
        assertTrue(told(vic, "MMM.info.Manor.VisitorSpawnInvalid"));

        uploadPhoto("Vic's", 0xFF00FFFF);
        publish("Vic's", 0);
        assertNotNull(ManorCore.getPublicManor("Vic"));
        // Removing the spawn block clears the safe spawn and also takes the manor off the public
        // list.
        manorWorld().func_147468_f(spawn.X, spawn.Y, spawn.Z);
        assertNull(ManorVisitorSpawnManager.getSafeSpawn(manorWorld(), "Vic", id));
        assertNull(ManorCore.getPublicManor("Vic"));
    }

    @Test
    public void protectionFollowsTheOwnersMask() {
        EntityPlayerMP rex = login("Rex");
        int id = ownerWithIsland(rex);
        placeVisitorSpawn(rex, id);
        // The owner may place before anything is published; after publishing, the mask governs
        // only visitors.
        assertTrue(ManorPermission.playerHasManorPermission(rex, ManorPermissionType.PLACE_BLOCK));
        uploadPhoto("Rex's", 0xFF000000);
        publish("Rex's", ManorPermission.getMask(ManorPermissionType.USE_BLOCK));

        EntityPlayerMP sid = login("Sid");
        actAs(sid);
        // Message type 8 with the owner's name sends the visitor into that public manor, which
        // gives the visitor an access record.
        send(new MessageManor(8, "", "Rex"));
        assertFalse(ManorPermission.playerHasManorPermission(sid, ManorPermissionType.PLACE_BLOCK));
        assertTrue(ManorPermission.playerHasManorPermission(sid, ManorPermissionType.USE_BLOCK));
        // The owner's new mask applies at once.
        actAs(rex);
        // Republishing with ALL changes the visitor's rights without a new visit.
        publish("Rex's", ManorPermission.ALL);
        assertTrue(ManorPermission.playerHasManorPermission(sid, ManorPermissionType.PLACE_BLOCK));

        // Access is dropped at logout and rebuilt from the player's data at login.
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(sid));
        // Logout drops the access record; login rebuilds it from the player's saved data, naming
        // Rex again.
        assertNull(ManorPermission.getActiveAccess(sid));
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(sid));
        assertEquals("Rex", ManorPermission.getActiveAccess(sid).owner);

        // With no access record, a stranger may do nothing in someone else's manor.
        ManorPermission.clearActiveAccess(sid);
        assertFalse(ManorPermission.playerHasManorPermission(sid, ManorPermissionType.USE_BLOCK));
    }

    @Test
    public void theMaskStopsAVisitorsPlacingBreakingUsingAndAttackingButNeverTheOwner() {
        EntityPlayerMP uma = login("Uma");
        int id = ownerWithIsland(uma);
        Pos spawn = placeVisitorSpawn(uma, id);
        uploadPhoto("Uma's", 0xFF333333);
        publish("Uma's", 0);
        EntityPlayerMP val = login("Val");
        actAs(val);
        send(new MessageManor(8, "", "Uma"));
        Pos ground = surface(id, 34, 0);
        // The owner's health is recorded so that each permitted attack can be checked to take
        // exactly 1.0.
        float health = uma.func_110143_aJ();

        // Each type withheld alone stops its action; granted, the action goes through.
        allowAllBut(uma, ManorPermissionType.PLACE_BLOCK);
        assertFalse(placeStone(val, ground));
        allowAllBut(uma);
        assertTrue(placeStone(val, ground));
        allowAllBut(uma, ManorPermissionType.USE_BLOCK);
        assertFalse(val.field_71134_c.func_73078_a(val, manorWorld(), null, spawn.X, spawn.Y, spawn.Z, 1, 0.5F, 0.5F, 0.5F));
        allowAllBut(uma);
        assertTrue(val.field_71134_c.func_73078_a(val, manorWorld(), null, spawn.X, spawn.Y, spawn.Z, 1, 0.5F, 0.5F, 0.5F));
        allowAllBut(uma, ManorPermissionType.ATTACK_ENTITY);
        val.func_71059_n(uma);
        assertEquals(health, uma.func_110143_aJ(), 0.0F);
        allowAllBut(uma);
        val.func_71059_n(uma);
        assertEquals(health - 1.0F, uma.func_110143_aJ(), 0.0F);
        allowAllBut(uma, ManorPermissionType.BREAK_BLOCK);
        // With BREAK_BLOCK withheld, breaking the spawn block fails, so the manor stays listed.
        assertFalse(val.field_71134_c.func_73084_b(spawn.X, spawn.Y, spawn.Z));
        assertNotNull(ManorCore.getPublicManor("Uma"));
        allowAllBut(uma);
        // Breaking is then tried on the placed stone, which keeps the spawn block and the listing
        // intact.
        assertTrue(val.field_71134_c.func_73084_b(ground.X, ground.Y, ground.Z));

        // With nothing granted to visitors, the owner still does all four.
        publish("Uma's", 0);
        // With mask 0 the owner can still place, break, use and attack.
        assertTrue(placeStone(uma, ground));
        assertTrue(uma.field_71134_c.func_73084_b(ground.X, ground.Y, ground.Z));
        assertTrue(uma.field_71134_c.func_73078_a(uma, manorWorld(), null, spawn.X, spawn.Y, spawn.Z, 1, 0.5F, 0.5F, 0.5F));
        health = val.func_110143_aJ();
        uma.func_71059_n(val);
        assertEquals(health - 1.0F, val.func_110143_aJ(), 0.0F);
    }

    @Test
    public void aVisitorWithoutUseOpensTheCoreToLeaveAndPlacesWithPlaceAlone() throws Exception {
        EntityPlayerMP wyn = login("Wyn");
        int id = ownerWithIsland(wyn);
        Pos spawn = placeVisitorSpawn(wyn, id);
        // A core block placed 26 blocks from the centre is the way out for a visitor granted
        // nothing.
        Pos core = surface(id, 26, 0);
        manorWorld().func_147449_b(core.X, core.Y, core.Z, ManorCore.BlockManorCore);
        uploadPhoto("Wyn's", 0xFF444444);
        publish("Wyn's", 0);
        EntityPlayerMP xan = login("Xan");
        actAs(xan);
        send(new MessageManor(8, "", "Wyn"));
        // Even with mask 0 the visitor's right-click on the core is accepted and opens the enter
        // screen after the guild lookup; its button 0 sends the visitor back to dimension 0.
        assertTrue(xan.field_71134_c.func_73078_a(xan, manorWorld(), null, core.X, core.Y, core.Z, 1, 0.5F, 0.5F, 0.5F));
        untilGuildAnswered();
        ((GuiManorEnter) screen()).press(0);
        assertEquals(0, MMM.getDimensionID(xan.field_70170_p));

        // With PLACE alone, stone held against the spawn block's side is placed, but the block is not used.
        actAs(wyn);
        publish("Wyn's", ManorPermission.getMask(ManorPermissionType.PLACE_BLOCK));
        actAs(xan);
        send(new MessageManor(8, "", "Wyn"));
        // Side 5 with the hit point at x 1.0 aims at the spawn block's east face, so the stone
        // goes to spawn.X + 1. The spawn block itself is not used, so no VisitorSpawn message
        // reaches Xan.
        xan.field_71134_c.func_73078_a(xan, manorWorld(), new ItemStack(Blocks.field_150348_b), spawn.X, spawn.Y, spawn.Z, 5,
            1.0F, 0.5F, 0.5F);
        assertSame(Blocks.field_150348_b, manorWorld().func_147439_a(spawn.X + 1, spawn.Y, spawn.Z));
        assertFalse(told(xan, "MMM.info.Manor.VisitorSpawn"));
    }

    /** The owner publishes its manor with every permission but those given. */
    private static void allowAllBut(EntityPlayerMP owner, ManorPermissionType... withheld) {
        // The mask is ALL with the withheld types' bits cleared; with nothing withheld, the tests
        // expect every action to be allowed.
        actAs(owner);
        publish(owner.func_70005_c_() + "'s", ManorPermission.ALL & ~ManorPermission.getMask(withheld));
    }

    /** The player right-clicks the top of the ground below this spot holding stone. */
    private static boolean placeStone(EntityPlayerMP player, Pos spot) {
        // Clicks the top face, side 1, of the block below the spot; success means stone now stands
        // at the spot itself.
        player.field_71134_c.func_73078_a(player, manorWorld(), new ItemStack(Blocks.field_150348_b), spot.X, spot.Y - 1, spot.Z,
            1, 0.5F, 1.0F, 0.5F);
        return manorWorld().func_147439_a(spot.X, spot.Y, spot.Z) == Blocks.field_150348_b;
    }

    @Test
    public void manorDataIsSavedWithTheOverworldAndLoadedBack() {
        EntityPlayerMP sam = login("Sam");
        int id = ownerWithIsland(sam);
        Pos spawn = placeVisitorSpawn(sam, id);
        uploadPhoto("Sam's", 0xFFABCDEF);
        publish("Sam's Keep", ManorPermission.ALL);
        EntityPlayerMP tia = login("Tia");
        actAs(tia);
        send(new MessageManor(0, new MessageManorObject()));
        // The counter is read after Tia's manor is registered, so the reload must bring back this
        // exact next ID.
        int next = ManorCore.ID;

        WorldServer overworld = server.func_71218_a(0);
        // Reloading the per-world storage and rerunning serverStarting rebuilds everything from
        // the saved overworld data.
        overworld.perWorldStorage.reload();
        ManorCore.serverStarting(server);

        assertEquals(next, ManorCore.ID);
        assertEquals(Integer.valueOf(id), ManorCore.map.get("Sam"));
        assertEquals("Sam's Keep", ManorCore.getPublicManor("Sam").name);
        assertEquals(0xFFABCDEF, ManorCore.getManorPhoto("Sam").image[0]);
        assertEquals(spawn.Y + 1, ManorVisitorSpawnManager.getSafeSpawn(manorWorld(), "Sam", id).Y);
        // Tia's build was still queued when the server stopped.
        assertTrue(ManorCore.consumeBuildInterruption("Tia"));
        // The interruption flag for Tia's unfinished build is reported once, then cleared by the
        // first call.
        assertFalse(ManorCore.consumeBuildInterruption("Tia"));
    }
}
