package project.studio.manametalmod.Lapuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.ManaMetalAPI;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.network.MessageBlueSky;
import project.studio.manametalmod.network.PacketHandlerMana;

/** The Blue Sky stele: its screen picks a recipe and a count, and the stele crafts what the player pays for. */
public class BlueSkySteleTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);

    @Test
    public void craftsAsManyAsItemsAndLevelsPayFor() {
        int x = 400, y = 64, z = 400;
        world.func_147449_b(x, y, z, LapudaCore.BlockTileEntityBlueSky);
        EntityPlayerMP player = server.func_71203_ab().login("Crafter");
        player.func_70107_b(x + 0.5D, y + 1, z + 2.5D);
        player.field_71071_by.field_70462_a[5] = new ItemStack(Items.field_151045_i, 10);
        player.field_71068_ca = 12;
        Minecraft.func_71410_x().join(player);
        ManaMetalAPI.BlueSkyRecipeList.add(new BlueSkyRecipe(new ItemStack(LapudaCore.ingotSkyPower, 2), 5,
            new ItemStack(Items.field_151045_i, 3)));
        int index = ManaMetalAPI.BlueSkyRecipeList.size() - 1;

        player.field_71134_c.func_73078_a(player, world, null, x, y, z, 1, 0.5F, 0.5F, 0.5F);
        GuiTileEntityBlueSky screen = (GuiTileEntityBlueSky) Minecraft.func_71410_x().field_71462_r;
        // With no recipe picked, Make stays off.
        screen.func_73876_c();
        assertFalse(screen.Button1.field_146124_l);
        // A click on the recipe's cell (the screen is 172 wide, centred on 427) picks it.
        screen.func_73864_a((427 - 172) / 2 + 7 + 18 * index, 8, 0);
        assertEquals(index, screen.setID);
        screen.count_box.func_146180_a("3");
        screen.func_73876_c();
        screen.press(0);

        // Three asked, but 12 levels pay for two at 5 each: 6 diamonds and 10 levels go.
        TileEntityBlueSky stele = (TileEntityBlueSky) world.func_147438_o(x, y, z);
        assertEquals(4, player.field_71071_by.field_70462_a[5].field_77994_a);
        assertEquals(2, player.field_71068_ca);
        assertEquals(1, stele.time);
        assertEquals(1, ((ContainerTileEntityBlueSky) Minecraft.func_71410_x().field_71439_g.field_71070_bA).te.time);

        // A second request while it works is refused.
        PacketHandlerMana.INSTANCE.sendToServer(new MessageBlueSky(index, x, y, z, 1, 1));
        assertEquals(4, player.field_71071_by.field_70462_a[5].field_77994_a);

        for (int i = 0; i < 100; i++) server.tick();
        assertEquals(0, stele.time);
        assertEquals(4, stele.func_70301_a(0).field_77994_a);
        assertEquals(LapudaCore.ingotSkyPower, stele.func_70301_a(0).func_77973_b());

        // The next-page arrow stops at the last page.
        int last = (ManaMetalAPI.BlueSkyRecipeList.size() - 1) / 27;
        for (int i = 0; i <= last; i++) screen.func_73864_a((427 - 172) / 2 + 151, 63, 0);
        assertEquals(last, screen.page);
    }
}
