/*
 * Joins a client to a logged-in server player and drives the pearl through its client screen.
 * Saving stores the player's position under "Location_0" with the typed name, a rename is sent as
 * the screen closes, and a teleport moves the player there and raises the pearl's damage by one.
 * The cooldown is then checked by sending the teleport message directly, and Escape closes a
 * freshly opened screen.
 */
package project.studio.manametalmod.Lapuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.network.MessageTeleportItem;
import project.studio.manametalmod.network.PacketHandlerMana;

/** The teleport pearl as a player uses it: its screen saves a place, renames it and teleports there. */
public class TeleportPearlTest {
    private final MinecraftServer server = TestHost.server();

    /** Right-clicks the client's copy of the pearl, which opens its screen. */
    private GuiTeleport openScreen(EntityClientPlayerMP client, ItemStack serverPearl) {
        // The client holds a copy, so every check below reads the server's pearl and shows that
        // the screen's actions reached the server.
        client.field_71071_by.field_70462_a[0] = serverPearl.func_77946_l();
        client.field_71071_by.field_70461_c = 0;
        LapudaCore.ItemTeleports.func_77659_a(client.func_71045_bC(), client.field_70170_p, client);
        return (GuiTeleport) Minecraft.func_71410_x().field_71462_r;
    }

    @Test
    public void savesRenamesAndTeleportsOncePerCooldown() {
        EntityPlayerMP player = server.func_71203_ab().login("Traveller");
        player.func_70107_b(100.5D, 70.0D, 200.5D);
        ItemStack pearl = new ItemStack(LapudaCore.ItemTeleports);
        player.field_71071_by.field_70462_a[0] = pearl;
        player.field_71071_by.field_70461_c = 0;
        EntityClientPlayerMP client = Minecraft.func_71410_x().join(player);

        GuiTeleport screen = openScreen(client, pearl);
        screen.text[0].func_146180_a("Home");
        screen.press(0);
        NBTTagCompound saved = pearl.func_77978_p().func_74775_l("Location_0");
        assertEquals("Home", saved.func_74779_i("name"));
        assertTrue(saved.func_74767_n("ServerSaved"));
        // The position 100.5, 70, 200.5 is stored as whole blocks: 100, 70, 200.
        assertEquals(100, saved.func_74762_e("X"));
        assertEquals(70, saved.func_74762_e("Y"));
        assertEquals(200, saved.func_74762_e("Z"));

        // A changed name goes to the server as the screen closes.
        screen.text[0].func_146180_a("Base");
        screen.press(99);
        assertEquals("Base", pearl.func_77978_p().func_74775_l("Location_0").func_74779_i("name"));

        // Moved away first so that the teleport shows as a change of position.
        player.func_70107_b(0.5D, 64.0D, 0.5D);
        screen = openScreen(client, pearl);
        screen.press(8);
        // The player lands at x 100.5, the centre of the saved block, and at y 70.
        assertEquals(100.5D, player.field_70165_t, 1.0E-9D);
        assertEquals(70.0D, player.field_70163_u, 1.0E-9D);
        assertEquals(1, pearl.func_77960_j());

        // Within 20 ticks a second teleport is refused; after them it goes.
        player.func_70107_b(0.5D, 64.0D, 0.5D);
        // Sent straight through the packet handler with no screen open; arriving within the
        // cooldown, it leaves the player where it was.
        PacketHandlerMana.INSTANCE.sendToServer(new MessageTeleportItem(0, 0));
        assertEquals(0.5D, player.field_70165_t, 1.0E-9D);
        for (int i = 0; i < 20; i++) server.tick();
        PacketHandlerMana.INSTANCE.sendToServer(new MessageTeleportItem(0, 0));
        // After 20 ticks the same message goes through, placing the player at z 200.5, and the
        // damage counts a second teleport.
        assertEquals(200.5D, player.field_70161_v, 1.0E-9D);
        assertEquals(2, pearl.func_77960_j());

        // Escape closes the screen.
        openScreen(client, pearl).type('\0', 1);
        assertNull(Minecraft.func_71410_x().field_71462_r);
    }
}
