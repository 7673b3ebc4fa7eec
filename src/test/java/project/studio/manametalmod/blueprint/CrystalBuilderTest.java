/*
 * Puts the Crystal Builder through its owner's uses on the shared server. Each instance takes a
 * column 40 blocks east of the last one, and `placeBuilder` lays a stone floor there, joins the
 * owner's client and places the builder from the owner's hand. Screens are reached through the
 * client's current screen: `press` sends a button. A server tick lets the server act on what the
 * button sent, and the screen's own tile copy mirrors the status. The book's dictionary page and
 * `EventWorldRender`'s static projection state link these cases. A projection locked from the book
 * gives the builder its structure, and a held blueprint replaces the book's projection.
 */
package project.studio.manametalmod.blueprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.WorldServer;

import cpw.mods.fml.common.registry.GameRegistry;

import org.junit.Test;

import project.studio.manametalmod.TestHost;

/** The Crystal Builder as its owner uses it: placed, opened, bound to a book structure, fed and run. */
public class CrystalBuilderTest {
    /**
     * The 40-block step is wider than the 11-block floor, so each instance builds on ground of its
     * own.
     */
    private static int nextX = 5000;

    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);
    private final int x = nextX += 40;
    private final int y = 64;
    private final int z = 5000;

    /**
     * Several cases use the same name, so a player already logged in is reused instead of logged
     * in again.
     */
    private EntityPlayerMP player(String name) {
        EntityPlayerMP player = server.func_71203_ab().func_152612_a(name);
        return player != null ? player : server.func_71203_ab().login(name);
    }

    /** The owner places a builder on a stone floor; the owner's client is joined first. */
    private TileEntityCrystalBuilder placeBuilder(EntityPlayerMP owner) {
        // The floor runs from x - 2 to x + 8 and from z - 2 to z + 4, which covers the builder and
        // the 3-by-3 altar site three blocks east of it.
        for (int dx = -2; dx <= 8; dx++) {
            for (int dz = -2; dz <= 4; dz++) world.func_147449_b(x + dx, y - 1, z + dz, Blocks.field_150348_b);
        }
        // The owner stands over x + 3, looking straight down, which is where the book's projection
        // lands and locks.
        owner.func_70012_b(x + 3.5D, y, z + 0.5D, 0.0F, 90.0F);
        Minecraft.func_71410_x().join(owner);
        ItemStack stack = new ItemStack(CrystalBuilderCore.crystalBuilder);
        owner.field_71071_by.field_70462_a[0] = stack;
        owner.field_71071_by.field_70461_c = 0;
        // Clicking the top face of the floor block puts the builder at x, y, z.
        assertTrue(owner.field_71134_c.func_73078_a(owner, world, stack, x, y - 1, z, 1, 0.5F, 1.0F, 0.5F));
        return (TileEntityCrystalBuilder) world.func_147438_o(x, y, z);
    }

    private void rightClick(EntityPlayerMP player) {
        // The selected slot is cleared and null is passed, so the click is made with an empty
        // hand.
        player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = null;
        player.field_71134_c.func_73078_a(player, world, null, x, y, z, 1, 0.5F, 1.0F, 0.5F);
    }

    private static String lastChat(EntityPlayerMP player) {
        // Only the translation key of the newest chat line is compared.
        return ((ChatComponentTranslation) player.chat.get(player.chat.size() - 1)).func_150268_i();
    }

    @Test
    public void theOwnerOpensItOthersAreRefusedAndBreakingDropsItsMaterials() {
        EntityPlayerMP owner = player("Cora");
        TileEntityCrystalBuilder tile = placeBuilder(owner);
        rightClick(owner);
        // Opening shows up on both sides: a container on the server and a screen on the client.
        assertTrue(owner.field_71070_bA instanceof ContainerCrystalBuilder);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiCrystalBuilder);

        EntityPlayerMP other = player("Dex");
        other.func_70012_b(x + 0.5D, y, z + 2.5D, 0.0F, 0.0F);
        rightClick(other);
        assertEquals("MMM.info.CrystalBuilder.NoPermission", lastChat(other));
        assertTrue(!(other.field_71070_bA instanceof ContainerCrystalBuilder));

        // Seven cobblestone in slot 5 must all be dropped when the block is broken. The loop adds
        // up every cobblestone item entity in the world, so cobblestone dropped anywhere else in
        // it would also count.
        tile.func_70299_a(5, new ItemStack(Blocks.field_150347_e, 7));
        world.func_147468_f(x, y, z);
        int dropped = 0;
        for (Object entity : world.field_72996_f) {
            if (entity instanceof EntityItem && ((EntityItem) entity).func_92059_d().func_77973_b() == Item.func_150898_a(Blocks.field_150347_e)) {
                dropped += ((EntityItem) entity).func_92059_d().field_77994_a;
            }
        }
        assertEquals(7, dropped);
        assertNull(tile.func_70301_a(5));
    }

    @Test
    public void aBookStructureIsBoundFedBuiltPausedAndCanceled() {
        EntityPlayerMP owner = player("Cora");
        TileEntityCrystalBuilder tile = placeBuilder(owner);
        EntityClientPlayerMP client = Minecraft.func_71410_x().field_71439_g;
        Item dictionary = GameRegistry.findItem("manametalmod", "ItemManaMetalDictionary");
        dictionary.func_77659_a(new ItemStack(dictionary), client.field_70170_p, client);
        // 6520 is the page's button that projects its structure, which closes the book.
        Minecraft.func_71410_x().field_71462_r.press(6520);
        // The owner looks down at the floor three blocks east of the builder: the next frame shows the
        // altar there and locks it.
        assertTrue(EventWorldRender.hasRenderPos());

        // The owner turns to the builder and opens it: the altar is bound where it was locked.
        client.func_70012_b(x + 3.5D, y + 1.62D, z + 0.5D, 90.0F, 20.0F);
        rightClick(owner);
        GuiCrystalBuilder screen = (GuiCrystalBuilder) Minecraft.func_71410_x().field_71462_r;
        screen.func_73876_c();
        // Button 0 binds the locked structure, and one tick applies it. Its total of 10 is the
        // 3-by-3 floor of 9 bricks plus one cobblestone on top.
        screen.press(0);
        server.tick();
        assertEquals("StoneAltar", tile.getBlueprintName());
        assertEquals(10, tile.getTotal());

        // Button 1 moves the 9 bricks from the owner's slot 3 into the builder's slot 0.
        owner.field_71071_by.field_70462_a[3] = new ItemStack(Blocks.field_150417_aV, 9);
        screen.press(1);
        server.tick();
        assertNull(owner.field_71071_by.field_70462_a[3]);
        assertEquals(9, tile.func_70301_a(0).field_77994_a);

        // Button 2 toggles the run: the first press starts it, and the second pauses it. After two
        // more ticks, progress is still where the pause left it.
        screen.press(2);
        server.tick();
        assertEquals(TileEntityCrystalBuilder.BUILDING, tile.getStatus());
        assertEquals(TileEntityCrystalBuilder.BUILDING, screen.tile.getStatus());
        int built = tile.getProgress();
        screen.press(2);
        server.tick();
        server.tick();
        assertEquals(TileEntityCrystalBuilder.PAUSED, tile.getStatus());
        assertEquals(built, tile.getProgress());

        // Resumed for 10 ticks, the build lays all 9 floor bricks and uses up slot 0. It then
        // stops with 1 missing, because the cobblestone at the centre above the floor has no
        // material.
        screen.press(2);
        for (int tick = 0; tick < 10; tick++) server.tick();
        // The floor stands; the cobblestone on top has no material, so the build stops for it.
        for (int dx = 0; dx < 3; dx++) {
            for (int dz = 0; dz < 3; dz++) assertEquals(Blocks.field_150417_aV, world.func_147439_a(x + 3 + dx, y, z + dz));
        }
        assertTrue(world.func_147437_c(x + 4, y + 1, z + 1));
        assertEquals(TileEntityCrystalBuilder.MISSING, tile.getStatus());
        assertEquals(9, tile.getProgress());
        assertEquals(1, tile.getMissing());
        assertEquals(1, screen.tile.getMissing());
        assertNull(tile.func_70301_a(0));

        // Button 3 cancels the build, which clears the structure name and returns the builder to
        // idle.
        screen.press(3);
        server.tick();
        assertEquals("", tile.getBlueprintName());
        assertEquals(TileEntityCrystalBuilder.IDLE, tile.getStatus());

        // Removing the projection in the book releases its place.
        dictionary.func_77659_a(new ItemStack(dictionary), client.field_70170_p, client);
        // Button 6521 removes the projection and so releases its locked place.
        Minecraft.func_71410_x().field_71462_r.press(6521);
        assertFalse(EventWorldRender.isFixedPos);
    }

    @Test
    public void aHeldBlueprintClearsTheBookProjectionAndShowsWhereThePlayerLooks() {
        placeBuilder(player("Cora"));
        EntityClientPlayerMP client = Minecraft.func_71410_x().field_71439_g;
        Item dictionary = GameRegistry.findItem("manametalmod", "ItemManaMetalDictionary");
        dictionary.func_77659_a(new ItemStack(dictionary), client.field_70170_p, client);
        Minecraft.func_71410_x().field_71462_r.press(6520);
        assertTrue(EventWorldRender.hasRenderPos());

        // Looking at the floor two blocks further south with a blueprint in hand.
        client.field_70125_A = 45.0F;
        client.field_71071_by.field_70462_a[0] = new ItemStack(GameRegistry.findItem("manametalmod", "ItemBlueprint"));
        for (int tick = 0; tick < 10; tick++) client.func_70071_h_();
        // The slot is emptied after the ticks; the projection state checked below stays as the
        // ticks left it.
        client.field_71071_by.field_70462_a[0] = null;
        assertNull(EventWorldRender.selectSchematicBook);
        assertTrue(EventWorldRender.hasRenderPos());
        assertEquals(z + 2, EventWorldRender.setZ);
        assertFalse(EventWorldRender.isFixedPos);
    }

    @Test
    public void aBlueprintHeldAgainAfterTheBookPreviewsItsOwnBlocks() {
        EntityClientPlayerMP client = Minecraft.func_71410_x().join(player("Cora"));
        client.field_71071_by.field_70461_c = 0;
        client.field_71071_by.field_70462_a[0] = new ItemStack(GameRegistry.findItem("manametalmod", "ItemBlueprint"));
        for (int tick = 0; tick < 10; tick++) client.func_70071_h_();
        Item dictionary = GameRegistry.findItem("manametalmod", "ItemManaMetalDictionary");
        dictionary.func_77659_a(new ItemStack(dictionary), client.field_70170_p, client);
        Minecraft.func_71410_x().field_71462_r.press(6520);

        // The same blueprint in hand again: its preview reads the porch, not the altar.
        for (int tick = 0; tick < 10; tick++) client.func_70071_h_();
        client.field_71071_by.field_70462_a[0] = null;
        assertNull(EventWorldRender.selectSchematicBook);
        assertSame(EventWorldRender.selectSchematic, EventWorldRender.worldfake.schematic);
    }
}
