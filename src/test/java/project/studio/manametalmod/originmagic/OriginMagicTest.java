/*
 * Drives the origin magic machines the way a player would, on one shared test server: each test
 * claims a fresh strip of world 0, 16 blocks east of the last one, logs in a new player two blocks
 * south of it and joins the client to that player. Helpers lay the 3x3 quartz floor and the
 * machine, put stacks in hotbar slot 0, click the top of the block at the site and tick the
 * server. Results are read from server tile entities, block metadata, the translation key of the
 * last chat line and whatever screen the client has open. The asserts right after a press or a
 * send expect its effect already applied on the server. The after-hook clears the screen so each
 * test starts with no GUI open.
 */
package project.studio.manametalmod.originmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

import org.junit.After;
import org.junit.Test;

import project.studio.manametalmod.Lapuda.LapudaCore;
import project.studio.manametalmod.MMM;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.core.DayResource;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft2;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.potion.PotionEffectM3;
import project.studio.manametalmod.potion.PotionM3;
import project.studio.manametalmod.tree.BlockTreeSaplingSpecial;

/**
 * The origin magic machines as players use them: placed, right-clicked, worked through the buttons
 * of their screens and the messages those send, with the server ticking them.
 */
public class OriginMagicTest {
    /**
     * Static, because JUnit makes a new instance per test; each site adds 16, so the first site is
     * at x 2016 and tests never share blocks.
     */
    private static int nextX = 2000;
    /**
     * Counts logins so every name (Origin1, Origin2, ...) is new and login always creates a fresh
     * player instead of reusing one.
     */
    private static int players;

    private final MinecraftServer server = TestHost.server();
    /**
     * Not final: the save test swaps it for dimension 44 and then for the reloaded world, and
     * floor, machine, rightClick and placeHeld all use whatever it holds at the time.
     */
    private WorldServer world = server.func_71218_a(0);
    /**
     * Zero until site or the save test assigns it; login reads it, so a player logged in before
     * that would stand near x 0.
     */
    private int x;
    private final int y = 64;
    private final int z = 300;

    /** The player leaves the screen, as ESC does, so later tests find the client free. */
    @After
    public void closeScreen() {
        Minecraft.func_71410_x().func_147108_a(null);
    }

    private EntityPlayerMP login() {
        EntityPlayerMP player = server.func_71203_ab().login("Origin" + ++players);
        // Feet at y on the centre of the block two south of the site, yaw 0, which keeps the
        // machine within reach for clicks.
        player.func_70012_b(x + 0.5D, y, z + 2.5D, 0.0F, 0.0F);
        return player;
    }

    /** A fresh place with a player beside it, whose client is joined. */
    private EntityPlayerMP site() {
        // x must be set before login, which places the player relative to it.
        x = nextX += 16;
        EntityPlayerMP player = login();
        // The client now plays this player, so screens opened by its clicks appear on the client
        // and screen() can read them.
        Minecraft.func_71410_x().join(player);
        return player;
    }

    /** The 3x3 quartz floor a machine's structure needs. */
    private void floor() {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Replaces the layer below the site; the machine itself goes at the centre, one
                // block up.
                world.func_147449_b(x + dx, y - 1, z + dz, Blocks.field_150371_ca);
            }
        }
    }

    /** Builds the machine on its floor. */
    @SuppressWarnings("unchecked")
    private <T> T machine(Block block) {
        floor();
        world.func_147449_b(x, y, z, block);
        // The cast to T is unchecked: if the caller assigns to the wrong tile type, the
        // ClassCastException surfaces at the caller's assignment.
        return (T) world.func_147438_o(x, y, z);
    }

    private static void hold(EntityPlayerMP player, ItemStack stack) {
        // Both slot 0 and the selected index are set so that func_71045_bC, the held item, returns
        // this stack.
        player.field_71071_by.field_70462_a[0] = stack;
        player.field_71071_by.field_70461_c = 0;
    }

    private void rightClick(EntityPlayerMP player) {
        // Clicks the top face (side 1) of the block at the site, at its centre; the result is
        // ignored, unlike placeHeld, because refusals are checked through chat.
        player.field_71134_c.func_73078_a(player, world, player.func_71045_bC(), x, y, z, 1, 0.5F, 1.0F, 0.5F);
    }

    /** Uses the held item on the top of the block below the site, as placing a block does. */
    private void placeHeld(EntityPlayerMP player) {
        // Using the item on the top face of (x, y-1, z) puts the block at the site itself; the
        // assert requires the use to succeed.
        assertTrue(player.field_71134_c.func_73078_a(player, world, player.func_71045_bC(), x, y - 1, z, 1, 0.5F, 1.0F, 0.5F));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    private static String lastChat(EntityPlayerMP player) {
        List<IChatComponent> chat = player.chat;
        // Assumes the last line is a translation component and returns its key, so tests compare
        // keys rather than rendered text; an empty chat throws.
        return ((ChatComponentTranslation) chat.get(chat.size() - 1)).func_150268_i();
    }

    /**
     * Unchecked like machine(); returns null when no screen is open.
     */
    private static <T> T screen() {
        @SuppressWarnings("unchecked")
        T screen = (T) Minecraft.func_71410_x().field_71462_r;
        return screen;
    }

    @Test
    public void crystalCoreIsRepairedStageByStage() {
        EntityPlayerMP player = site();
        // Placed with metadata 0, the unrepaired stage.
        world.func_147449_b(x, y, z, OriginMagic.BlockOriginCrystalCore);
        rightClick(player);
        assertEquals("MMM.info.OriginCrystalCore.Repair.Empty", lastChat(player));
        // One short of the first stage's count, so the click is refused and the metadata stays 0.
        hold(player, new ItemStack(BlockOriginCrystalCore.REPAIR_ITEMS[0], BlockOriginCrystalCore.REPAIR_COUNTS[0] - 1));
        rightClick(player);
        assertEquals("MMM.info.OriginCrystalCore.Repair.NotEnough", lastChat(player));
        assertEquals(0, world.func_72805_g(x, y, z));
        for (int stage = 0; stage < BlockOriginCrystalCore.COMPLETE_STAGE; stage++) {
            // Each stage takes exactly its count: assertNull checks the held stack was used up,
            // and the metadata rises by one per stage.
            hold(player, new ItemStack(BlockOriginCrystalCore.REPAIR_ITEMS[stage], BlockOriginCrystalCore.REPAIR_COUNTS[stage]));
            rightClick(player);
            assertEquals(stage + 1, world.func_72805_g(x, y, z));
            assertNull(player.func_71045_bC());
        }
        // The client sees the stage the renderer draws.
        assertEquals(5, Minecraft.func_71410_x().field_71441_e.func_72805_g(x, y, z));
        // Once complete, a click opens the container instead of asking for repair items.
        rightClick(player);
        assertTrue(player.field_71070_bA instanceof ContainerOriginCrystalCore);
    }

    @Test
    public void crystalCoreCraftsWhatThePlayerCanPayFor() {
        EntityPlayerMP player = site();
        // Placed already at the complete stage; flag 3 notifies neighbours and sends the block to
        // clients.
        world.func_147465_d(x, y, z, OriginMagic.BlockOriginCrystalCore, BlockOriginCrystalCore.COMPLETE_STAGE, 3);
        TileEntityOriginCrystalCore core = (TileEntityOriginCrystalCore) world.func_147438_o(x, y, z);
        // 25 levels; the refused request leaves them untouched.
        player.field_71068_ca = 25;
        rightClick(player);
        assertTrue(screen() instanceof GuiOriginCrystalCore);
        // Recipe 3 takes 4 diamonds, 4 aether crystals and 10 levels: without the items it is refused.
        PacketHandlerMana.INSTANCE.sendToServer(new MessageOriginCrystalCore(3, x, y, z, 2));
        assertFalse(core.working);
        assertEquals(25, player.field_71068_ca);
        player.field_71071_by.field_70462_a[1] = new ItemStack(Items.field_151045_i, 4);
        player.field_71071_by.field_70462_a[2] = new ItemStack(LapudaCore.Aethercrystal, 8);
        // Two are asked for, the diamonds pay for one.
        PacketHandlerMana.INSTANCE.sendToServer(new MessageOriginCrystalCore(3, x, y, z, 2));
        assertTrue(core.working);
        // One craft costs 10 levels: 25 - 10 = 15, so only one of the two was made.
        assertEquals(15, player.field_71068_ca);
        assertNull(player.field_71071_by.field_70462_a[1]);
        // 8 aether crystals held, 4 taken, 4 left; the diamond slot is emptied.
        assertEquals(4, player.field_71071_by.field_70462_a[2].field_77994_a);
        tick(TileEntityOriginCrystalCore.MAX_PROGRESS);
        assertFalse(core.working);
        ItemStack made = core.func_70301_a(0);
        assertSame(OriginMagic.ItemArtifactMaterials, made.func_77973_b());
        // The damage value carries the recipe index, 3.
        assertEquals(3, made.func_77960_j());
        assertEquals(1, made.field_77994_a);
        // The client copy of the tile, reached through the screen's container, must also show the
        // job finished and the output.
        ContainerOriginCrystalCore client = (ContainerOriginCrystalCore) ((GuiOriginCrystalCore) screen()).field_147002_h;
        assertFalse(client.tile.working);
        assertEquals(1, client.tile.func_70301_a(0).field_77994_a);
        // Shift-click (mode 1) on slot 0 moves the output into the player's inventory, leaving the
        // tile slot empty.
        player.field_71070_bA.func_75144_a(0, 0, 1, player);
        assertNull(core.func_70301_a(0));
    }

    @Test
    public void eternalAnvilCyclesRecipesAndCrafts() {
        EntityPlayerMP player = site();
        TileEntityEternalAnvil anvil = machine(OriginMagic.BlockEternalAnvil);
        rightClick(player);
        GuiEternalAnvil gui = screen();
        // Button 1 moves the selection from recipe 0 to recipe 1.
        gui.press(1);
        assertEquals(1, anvil.selectedRecipe);
        ItemStack[] ingredients = EternalAnvilRecipe.getRecipe(1).getIngredients();
        for (int i = 0; i < ingredients.length; i++) anvil.func_70299_a(i, ingredients[i]);
        // Exactly ENERGY_PER_TICK for each of MAX_PROGRESS ticks, so a finished job leaves 0
        // energy, as checked below.
        anvil.getEnergy().setEnergy(TileEntityEternalAnvil.ENERGY_PER_TICK * TileEntityEternalAnvil.MAX_PROGRESS);
        // Button 0 starts the job, and the ingredients leave their slots at the start, not at the
        // end.
        gui.press(0);
        assertTrue(anvil.isWorking());
        for (int i = 0; i < ingredients.length; i++) assertNull(anvil.func_70301_a(i));
        tick(TileEntityEternalAnvil.MAX_PROGRESS);
        assertFalse(anvil.isWorking());
        assertSame(ItemCraft2.ChangeableCrystal, anvil.func_70301_a(TileEntityEternalAnvil.OUTPUT_SLOT).func_77973_b());
        assertEquals(0, anvil.getEnergy().getEnergy());
        gui.func_73876_c();
        // After a screen tick, another press of button 1 brings the selection back to 0.
        gui.press(1);
        assertEquals(0, anvil.selectedRecipe);
    }

    @Test
    public void eternalAnvilReforgesAWornToolFromItsScreen() {
        EntityPlayerMP player = site();
        TileEntityEternalAnvil anvil = machine(OriginMagic.BlockEternalAnvil);
        // A hammer with damage 100 sits in the output slot, the input of the reforge.
        anvil.func_70299_a(TileEntityEternalAnvil.OUTPUT_SLOT, new ItemStack(LapudaCore.ItemToolHammerLaputa, 1, 100));
        anvil.getEnergy().setEnergy(TileEntityEternalAnvil.ENERGY_PER_TICK * TileEntityEternalAnvil.MAX_PROGRESS);
        rightClick(player);
        GuiEternalAnvil gui = screen();
        // Button 2 reforges; after MAX_PROGRESS ticks the damage is back to 0.
        gui.press(2);
        assertTrue(anvil.isWorking());
        tick(TileEntityEternalAnvil.MAX_PROGRESS);
        assertSame(LapudaCore.ItemToolHammerLaputa, anvil.func_70301_a(TileEntityEternalAnvil.OUTPUT_SLOT).func_77973_b());
        assertEquals(0, anvil.func_70301_a(TileEntityEternalAnvil.OUTPUT_SLOT).func_77960_j());
    }

    @Test
    public void eternalAnvilBrokenMidJobGivesBackItsIngredients() {
        site();
        TileEntityEternalAnvil anvil = machine(OriginMagic.BlockEternalAnvil);
        anvil.selectRecipe(1);
        ItemStack[] ingredients = EternalAnvilRecipe.getRecipe(1).getIngredients();
        for (int i = 0; i < ingredients.length; i++) anvil.func_70299_a(i, ingredients[i]);
        // Started directly on the tile, without the screen, then broken while still working.
        anvil.startCraft();
        assertTrue(anvil.isWorking());
        world.func_147468_f(x, y, z);
        int diamonds = 0;
        for (Object entity : world.field_72996_f) {
            // Only living item entities of diamond whose x lies in [x, x+1) count, so drops from
            // other sites are left out.
            if (entity instanceof EntityItem && !((EntityItem) entity).field_70128_L && ((EntityItem) entity).field_70165_t >= x
                    && ((EntityItem) entity).field_70165_t < x + 1 && ((EntityItem) entity).func_92059_d().func_77973_b() == Items.field_151045_i) {
                diamonds += ((EntityItem) entity).func_92059_d().field_77994_a;
            }
        }
        assertEquals(64, diamonds);
    }

    @Test
    public void echoingWellDrawsOnceADay() {
        EntityPlayerMP player = site();
        // Sets carrer.lv to 100 before the well is built.
        MMM.getEntityNBT(player).carrer.lv = 100;
        TileEntityEchoingWell well = machine(OriginMagic.BlockEchoingWell);
        // A single tick is enough for the player's EchoingWell day resource to read 1.
        server.tick();
        assertEquals(1, MMM.getEntityNBT(player).carrer.day_resource[DayResource.EchoingWell.ordinal()]);
        // Set after the tick that sent the new well's description, so the energy reaches the client only through the screen.
        well.getEnergy().setEnergy(2 * TileEntityEchoingWell.DRAW_ENERGY_COST);
        rightClick(player);
        GuiEchoingWell gui = screen();
        // The energy reaches the screen after it opens; its tick enables the button.
        assertFalse(gui.drawButton.field_146124_l);
        // The screen tick is what enables the draw button.
        gui.func_73876_c();
        gui.press(0);
        assertTrue(well.drawing);
        assertTrue(well.hasPlayerUsedToday(player));
        tick(well.animationTotalTicks);
        assertFalse(well.drawing);
        ItemStack prize = TileEntityEchoingWell.getPrize(well.selectedPrize);
        // func_77989_b compares item, damage and tag of the prize with the well's slot 0.
        assertTrue(ItemStack.func_77989_b(prize, well.func_70301_a(0)));
        // The day's draw is used: the button stays off, and the server refuses a draw sent anyway.
        gui.func_73876_c();
        assertFalse(gui.drawButton.field_146124_l);
        // Sent straight to the server, past the disabled button.
        PacketHandlerMana.INSTANCE.sendToServer(new MessageOriginMagic(MessageOriginMagic.ECHOING_WELL_DRAW, x, y, z, 0));
        assertEquals("MMM.info.EchoingWell.cantuse.2", lastChat(player));
        assertFalse(well.drawing);
        // The refused draw spends nothing: 2 x cost - cost after the first draw.
        assertEquals(TileEntityEchoingWell.DRAW_ENERGY_COST, well.getEnergy().getEnergy());
    }

    @Test
    public void verdantSanctumOwnerCultivatesAndManagesMembers() {
        EntityPlayerMP owner = site();
        EntityPlayerMP other = login();
        floor();
        // Placed through the item so the sanctum records this player as owner.
        hold(owner, new ItemStack(OriginMagic.BlockVerdantSanctum));
        placeHeld(owner);
        TileEntityVerdantSanctum sanctum = (TileEntityVerdantSanctum) world.func_147438_o(x, y, z);
        assertTrue(sanctum.isOwner(owner));
        sanctum.getEnergy().setEnergy(1000);
        rightClick(other);
        // The stranger is refused first; the owner is refused next only for the level, until it is
        // set to 100.
        assertEquals("MMM.info.VerdantSanctum.AccessDenied", lastChat(other));
        rightClick(owner);
        assertEquals("MMM.info.VerdantSanctum.NeedLV", lastChat(owner));
        MMM.getEntityNBT(owner).carrer.lv = 100;
        rightClick(owner);
        GuiVerdantSanctum gui = screen();
        // DAILY_CULTIVATION_LIMIT presses give a count of 3 and spend 3 x CULTIVATION_ENERGY of
        // the 1000.
        for (int i = 0; i < TileEntityVerdantSanctum.DAILY_CULTIVATION_LIMIT; i++) gui.press(GuiVerdantSanctum.BUTTON_CULTIVATE);
        assertEquals(3, sanctum.cultivationValue);
        assertEquals(3, sanctum.getTodayCultivationValue(owner));
        assertEquals(1000 - 3 * TileEntityVerdantSanctum.CULTIVATION_ENERGY, sanctum.getEnergy().getEnergy());
        // Types the other player's name into the screen's input field before Add.
        gui.playerInput.func_146180_a(other.func_70005_c_());
        gui.press(GuiVerdantSanctum.BUTTON_ADD);
        assertEquals(1, sanctum.getMemberCount());
        assertTrue(sanctum.canParticipate(other));
        // On the same client the member's screen gets the member's own count, not the owner's 3.
        MMM.getEntityNBT(other).carrer.lv = 100;
        Minecraft.func_71410_x().join(other);
        rightClick(other);
        GuiVerdantSanctum memberGui = screen();
        // The screen tick brings in the member's own data before its press.
        memberGui.func_73876_c();
        memberGui.press(GuiVerdantSanctum.BUTTON_CULTIVATE);
        assertEquals(1, sanctum.getTodayCultivationValue(other));
        Minecraft.func_71410_x().join(owner);
        rightClick(owner);
        gui = screen();
        // The client's sanctum shows the member, so the owner gets a remove button for that row.
        assertEquals(other.func_70005_c_(), gui.getContainer().tile.getMemberName(0));
        gui.func_73876_c();
        // The first row's remove button takes out member 0, the only member.
        gui.press(GuiVerdantSanctum.BUTTON_REMOVE_START);
        assertEquals(0, sanctum.getMemberCount());
        assertFalse(sanctum.canParticipate(other));
    }

    @Test
    public void verdantSanctumKeepsTodaysCountsThroughASave() {
        // A separate dimension is loaded so that saving and reloading it leaves world 0, used by
        // every other test, in place.
        if (DimensionManager.getWorld(44) == null) DimensionManager.initDimension(44);
        world = DimensionManager.getWorld(44);
        x = nextX += 16;
        EntityPlayerMP owner = login();
        // Moved into dimension 44 with a Teleporter for that world, then put beside the site.
        server.func_71203_ab().transferPlayerToDimension(owner, 44, new Teleporter(world));
        owner.func_70012_b(x + 0.5D, y, z + 2.5D, 0.0F, 0.0F);
        Minecraft.func_71410_x().join(owner);
        MMM.getEntityNBT(owner).carrer.lv = 100;
        // Into the world's second day, which a reload that lost the time would start again.
        while (DayResource.getDay(world) == 0) server.tick();
        floor();
        hold(owner, new ItemStack(OriginMagic.BlockVerdantSanctum));
        placeHeld(owner);
        ((TileEntityVerdantSanctum) world.func_147438_o(x, y, z)).getEnergy().setEnergy(1000);
        rightClick(owner);
        GuiVerdantSanctum gui = screen();
        for (int i = 0; i < TileEntityVerdantSanctum.DAILY_CULTIVATION_LIMIT; i++) gui.press(GuiVerdantSanctum.BUTTON_CULTIVATE);
        // The reload gives a new world object, into which the player is spawned again before
        // clicking.
        world.save();
        world = DimensionManager.reloadWorld(44);
        world.func_72838_d(owner);
        rightClick(owner);
        gui = screen();
        gui.func_73876_c();
        // One press past the limit: the count stays 3 only if today's counts survived the reload;
        // it would read 4 otherwise.
        gui.press(GuiVerdantSanctum.BUTTON_CULTIVATE);
        assertEquals(3, ((TileEntityVerdantSanctum) world.func_147438_o(x, y, z)).cultivationValue);
    }

    @Test
    public void mirrorPoolMirrorsItsInput() {
        site();
        TileEntityMirrorPool pool = machine(OriginMagic.BlockMirrorPool);
        // Energy for exactly one cycle of MAX_PROGRESS ticks.
        pool.getEnergy().setEnergy(TileEntityMirrorPool.ENERGY_PER_TICK * TileEntityMirrorPool.MAX_PROGRESS);
        pool.func_70299_a(0, new ItemStack(Items.field_151045_i, 3));
        tick(TileEntityMirrorPool.MAX_PROGRESS);
        assertEquals(2, pool.func_70301_a(0).field_77994_a);
        assertEquals(2, pool.func_70301_a(1).field_77994_a);
        assertSame(Items.field_151045_i, pool.func_70301_a(1).func_77973_b());
        // Out of energy, it stops.
        tick(TileEntityMirrorPool.MAX_PROGRESS);
        assertEquals(2, pool.func_70301_a(0).field_77994_a);
        // The second run finds no energy, so the diamonds stay at 2 and progress is back at 0.
        assertEquals(0, pool.progress);
    }

    @Test
    public void mirrorPoolOutputKeepsToTheStackLimit() {
        site();
        TileEntityMirrorPool pool = machine(OriginMagic.BlockMirrorPool);
        pool.getEnergy().setEnergy(TileEntityMirrorPool.ENERGY_PER_TICK * TileEntityMirrorPool.MAX_PROGRESS);
        // A single stack of one is used up entirely, leaving slot 0 empty and one item in each of
        // slots 1 and 2.
        pool.func_70299_a(0, new ItemStack(Items.field_151068_bn));
        tick(TileEntityMirrorPool.MAX_PROGRESS);
        assertNull(pool.func_70301_a(0));
        assertEquals(1, pool.func_70301_a(1).field_77994_a);
        assertEquals(1, pool.func_70301_a(2).field_77994_a);
    }

    @Test
    public void primalForgeSmeltsItsInputs() {
        site();
        TileEntityPrimalForge forge = machine(OriginMagic.BlockPrimalForge);
        // Energy equal to MAX_PROCESS_TIME, one unit for each tick of the run.
        forge.getEnergy().setEnergy(TileEntityPrimalForge.MAX_PROCESS_TIME);
        forge.func_70299_a(0, new ItemStack(Items.field_151045_i));
        forge.func_70299_a(3, new ItemStack(Blocks.field_150366_p));
        tick(TileEntityPrimalForge.MAX_PROCESS_TIME);
        assertNull(forge.func_70301_a(3));
        // The output slot index is INPUT_SLOTS, right after the inputs; slot 0's diamond is left
        // as it was.
        assertSame(Items.field_151042_j, forge.func_70301_a(TileEntityPrimalForge.INPUT_SLOTS).func_77973_b());
        assertEquals(1, forge.func_70301_a(0).field_77994_a);
    }

    @Test
    public void originMonolithGrantsTheGuardianForItsEnergy() {
        EntityPlayerMP player = site();
        TileEntityOriginMonolith monolith = machine(OriginMagic.BlockOriginMonolith);
        rightClick(player);
        // With no energy the click is refused and no blessing is given.
        assertEquals("MMM.info.OriginMonolith.NotEnoughEnergy", lastChat(player));
        assertFalse(PotionEffectM3.isPotion(player, PotionM3.potionOriginGuardian));
        // Twice the activation cost, so one blessing leaves exactly ACTIVATE_ENERGY.
        monolith.getEnergy().setEnergy(2 * TileEntityOriginMonolith.ACTIVATE_ENERGY);
        rightClick(player);
        assertTrue(PotionEffectM3.isPotion(player, PotionM3.potionOriginGuardian));
        assertEquals(TileEntityOriginMonolith.ACTIVATE_ENERGY, monolith.getEnergy().getEnergy());
        // Already blessed, a second click spends nothing.
        rightClick(player);
        assertEquals(TileEntityOriginMonolith.ACTIVATE_ENERGY, monolith.getEnergy().getEnergy());
    }

    @Test
    public void originMonolithBlessingLastsEighteenMinutesThroughARelog() {
        EntityPlayerMP player = site();
        TileEntityOriginMonolith monolith = machine(OriginMagic.BlockOriginMonolith);
        monolith.getEnergy().setEnergy(2 * TileEntityOriginMonolith.ACTIVATE_ENERGY);
        rightClick(player);
        // 60 * 18 = 1080, the effect's TIME right after the blessing.
        assertEquals(60 * 18, PotionEffectM3.getPotionEffectM3(player, PotionM3.potionOriginGuardian).TIME);
        // func_72367_e logs the player out; logging in by the same name gives a new player object.
        server.func_71203_ab().func_72367_e(player);
        player = server.func_71203_ab().login(player.func_70005_c_());
        assertTrue(PotionEffectM3.isPotion(player, PotionM3.potionOriginGuardian));
        // The blessing survived the relog, so this click spends nothing.
        rightClick(player);
        assertEquals(TileEntityOriginMonolith.ACTIVATE_ENERGY, monolith.getEnergy().getEnergy());
    }

    @Test
    public void generatorBurnsFuelKeepsItsEnergyAndFeedsMachines() {
        EntityPlayerMP player = site();
        // Stone under the generator, not the quartz floor.
        world.func_147449_b(x, y - 1, z, Blocks.field_150348_b);
        world.func_147449_b(x, y, z, OriginMagic.BlockTileEntityMysteriousEnergyGenerator);
        TileEntityMysteriousEnergyGenerator generator = (TileEntityMysteriousEnergyGenerator) world.func_147438_o(x, y, z);
        generator.func_70299_a(0, new ItemStack(LapudaCore.Aethercrystal, 2));
        tick(10);
        // In 10 ticks the generator holds 10 energy and one of the two crystals is left.
        assertEquals(10, generator.getEnergy().getEnergy());
        assertEquals(1, generator.func_70301_a(0).field_77994_a);
        world.func_147468_f(x, y, z);
        ItemStack dropped = null;
        for (Object entity : world.field_72996_f) {
            if (entity instanceof EntityItem && !((EntityItem) entity).field_70128_L
                    && ((EntityItem) entity).func_92059_d().func_77973_b() == net.minecraft.item.Item.func_150898_a(OriginMagic.BlockTileEntityMysteriousEnergyGenerator)) {
                // The dropped generator stack is kept and its entity removed, so the stack in hand
                // is the only copy; with no drop, placeHeld fails on a null stack.
                dropped = ((EntityItem) entity).func_92059_d();
                ((EntityItem) entity).func_70106_y();
            }
        }
        hold(player, dropped);
        placeHeld(player);
        generator = (TileEntityMysteriousEnergyGenerator) world.func_147438_o(x, y, z);
        // The energy travelled with the item: the placed generator holds 10 again.
        assertEquals(10, generator.getEnergy().getEnergy());
        world.func_147449_b(x + 1, y, z, OriginMagic.BlockMirrorPool);
        server.tick();
        // One tick moves all 10 into the mirror pool placed beside it.
        assertEquals(10, ((TileEntityMirrorPool) world.func_147438_o(x + 1, y, z)).getEnergy().getEnergy());
        assertEquals(0, generator.getEnergy().getEnergy());
    }

    @Test
    public void originSaplingGrowsItsTree() {
        EntityPlayerMP player = site();
        world.func_147449_b(x, y - 1, z, Blocks.field_150348_b);
        hold(player, new ItemStack(OriginMagic.BlockTreeSaplingOrigin));
        // Stone is no soil for it.
        assertFalse(player.field_71134_c.func_73078_a(player, world, player.func_71045_bC(), x, y - 1, z, 1, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks.field_150350_a, world.func_147439_a(x, y, z));
        world.func_147449_b(x, y - 1, z, Blocks.field_150349_c);
        placeHeld(player);
        BlockTreeSaplingSpecial sapling = (BlockTreeSaplingSpecial) OriginMagic.BlockTreeSaplingOrigin;
        // func_149852_a asks whether bonemeal would take; func_149853_b then grows the tree at
        // once.
        assertTrue(sapling.func_149852_a(world, new Random(), x, y, z));
        sapling.func_149853_b(world, new Random(), x, y, z);
        // Six logs from y to y+5, leaves two blocks out at y+3 and at the top, y+7.
        for (int dy = 0; dy < 6; dy++) assertSame(Blocks.field_150364_r, world.func_147439_a(x, y + dy, z));
        assertSame(Blocks.field_150362_t, world.func_147439_a(x + 2, y + 3, z + 2));
        assertSame(Blocks.field_150362_t, world.func_147439_a(x, y + 7, z));
    }
}
