package project.studio.manametalmod.Lapuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.ManaMetalAPI;
import project.studio.manametalmod.TestHost;

/** The Blue Sky stele: its screen asks for the registered recipe a number of times, and the stele crafts what the player pays for. */
public class BlueSkySteleTest {
    private final MinecraftServer server = TestHost.server();

    @Test
    public void craftsItsRecipeAsManyTimesAsItemsAndLevelsPayFor() {
        int x = 400, y = 64, z = 400;
        EntityPlayerMP player = server.func_71203_ab().login("Crafter");
        TileEntityBlueSky stele = (TileEntityBlueSky) LapudaMachinesTest.place(player, "BlockTileEntityBlueSky", x, y, z);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiTileEntityBlueSky);
        // Recipe 0 must be the Sky Power ingot, since the click below picks the first cell.
        assertEquals(LapudaCore.ingotSkyPower, ManaMetalAPI.BlueSkyRecipeList.get(0).out.func_77973_b());
        player.field_71071_by.field_70462_a[5] = new ItemStack(LapudaCore.Aethercrystal, 3);
        player.field_71071_by.field_70462_a[6] = new ItemStack(Items.field_151043_k, 3);
        player.field_71068_ca = 2;

        GuiTileEntityBlueSky screen = (GuiTileEntityBlueSky) Minecraft.func_71410_x().field_71462_r;
        // With no recipe picked, Make stays off.
        screen.func_73876_c();
        assertFalse(screen.Button1.field_146124_l);
        // A click on the recipe's cell (the screen is 172 wide, centred on 427) picks it.
        screen.func_73864_a((427 - 172) / 2 + 7, 8, 0);
        assertEquals(0, screen.setID);
        screen.count_box.func_146180_a("3");
        screen.func_73876_c();
        screen.press(0);

        // Three asked, but 2 levels pay for two.
        assertEquals(1, player.field_71071_by.field_70462_a[5].field_77994_a);
        // One of each input per craft: 3 - 2 = 1 left of each.
        assertEquals(1, player.field_71071_by.field_70462_a[6].field_77994_a);
        // Each craft costs one level.
        assertEquals(0, player.field_71068_ca);
        // The client's copy of the stele already shows the craft running.
        assertEquals(1, ((ContainerTileEntityBlueSky) Minecraft.func_71410_x().field_71439_g.field_71070_bA).te.time);

        // 100 ticks outlast the craft: the timer is back at 0 and both ingots sit in output slot
        // 0.
        for (int i = 0; i < 100; i++) server.tick();
        assertEquals(0, stele.time);
        assertEquals(2, stele.func_70301_a(0).field_77994_a);
        // What it made is shift-clicked out of the output slot into the player's inventory.
        player.field_71070_bA.func_75144_a(0, 0, 1, player);
        assertNull(stele.func_70301_a(0));
        assertTrue(player.field_71071_by.func_146028_b(LapudaCore.ingotSkyPower));

        // The next-page arrow stops at the last page.
        int last = (ManaMetalAPI.BlueSkyRecipeList.size() - 1) / 27;
        // One click more than the pages allow, on the arrow at x 278, y 63, to show the page stops
        // at last.
        for (int i = 0; i <= last; i++) screen.func_73864_a((427 - 172) / 2 + 151, 63, 0);
        assertEquals(last, screen.page);
    }

    @Test
    public void aSteleBrokenMidCraftDropsWhatTheCraftMakes() {
        // Placed apart from the other test's stele at x 400.
        int x = 420, y = 64, z = 400;
        EntityPlayerMP player = server.func_71203_ab().login("Breaker");
        LapudaMachinesTest.place(player, "BlockTileEntityBlueSky", x, y, z);
        player.field_71071_by.field_70462_a[5] = new ItemStack(LapudaCore.Aethercrystal, 2);
        player.field_71071_by.field_70462_a[6] = new ItemStack(Items.field_151043_k, 2);
        player.field_71068_ca = 2;
        GuiTileEntityBlueSky screen = (GuiTileEntityBlueSky) Minecraft.func_71410_x().field_71462_r;
        screen.func_73864_a((427 - 172) / 2 + 7, 8, 0);
        screen.count_box.func_146180_a("2");
        screen.func_73876_c();
        screen.press(0);
        // The drop below expects the craft still under way after these 50 ticks.
        for (int i = 0; i < 50; i++) server.tick();

        assertTrue(player.field_71134_c.func_73084_b(x, y, z));
        // The block drops itself first, then the two ingots the craft was making.
        WorldServer world = server.func_71218_a(0);
        // The newest entity is the last drop, the craft's output.
        ItemStack drop = ((EntityItem) world.field_72996_f.get(world.field_72996_f.size() - 1)).func_92059_d();
        assertSame(LapudaCore.ingotSkyPower, drop.func_77973_b());
        assertEquals(2, drop.field_77994_a);
    }
}
