/*
 * Covers a held blueprint across client and server. `holdBlueprint` lays a stone floor, stands the
 * player there looking straight down and gives both the server and client copies the blueprint in
 * slot 0, since using it runs on the client while the build happens in the server world. Client
 * ticks let `EventWorldRender` pick up the held schematic. A use while the flag is set turns it,
 * and a plain use builds it and takes it from the server player's hand. Other cases check that the
 * look ray starts at the eyes and that a build message for a spot 30 blocks away is refused.
 */
package project.studio.manametalmod.blueprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.WorldServer;

import cpw.mods.fml.common.registry.GameRegistry;

import org.junit.Test;

import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.network.MessageBlueprint;
import project.studio.manametalmod.network.PacketHandlerMana;

/** A held blueprint: projected where the player looks, turned, and built there through the server. */
public class BlueprintTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);
    private final int x = 3000;
    private final int y = 64;
    private final int z = 3000;

    /** The player stands on a stone floor looking straight down, the blueprint in hand on both sides. */
    private EntityClientPlayerMP holdBlueprint(EntityPlayerMP player) {
        // A 7-by-7 stone floor centred on the player gives the projection somewhere to land.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) world.func_147449_b(x + dx, y - 1, z + dz, Blocks.field_150348_b);
        }
        // A pitch of 90 makes the player look straight down at the block under their feet.
        player.func_70012_b(x + 0.5D, y, z + 0.5D, 0.0F, 90.0F);
        Item blueprint = GameRegistry.findItem("manametalmod", "ItemBlueprint");
        EntityClientPlayerMP client = Minecraft.func_71410_x().join(player);
        for (EntityPlayer side : new EntityPlayer[] {player, client}) {
            side.field_71071_by.field_70462_a[0] = new ItemStack(blueprint, 1, 0);
            side.field_71071_by.field_70461_c = 0;
        }
        return client;
    }

    @Test
    public void aHeldBlueprintIsTurnedAndBuiltWhereThePlayerLooks() {
        EntityPlayerMP player = server.func_71203_ab().login("Bea");
        EntityClientPlayerMP client = holdBlueprint(player);
        // Ten client ticks let the render event read the held blueprint, and before any turn its
        // schematic is 2 wide.
        for (int tick = 0; tick < 10; tick++) client.func_70071_h_();
        assertEquals(2, EventWorldRender.selectSchematic.width);

        ItemStack held = client.func_71045_bC();
        // The flag is set only around the first use, which turns the blueprint and sets `rotate`
        // to 1, so the turned schematic reports a width of 1. It is then set false so the second
        // use builds instead.
        client.func_70095_a(true);
        held.func_77973_b().func_77659_a(held, client.field_70170_p, client);
        client.func_70095_a(false);
        assertEquals(1, EventWorldRender.rotate);
        assertEquals(1, EventWorldRender.selectSchematic.width);

        held.func_77973_b().func_77659_a(held, client.field_70170_p, client);
        // Turned a quarter clockwise, the porch's stairs stand south of its cobblestone and face south.
        assertEquals(Blocks.field_150347_e, world.func_147439_a(x, y, z));
        assertEquals(Blocks.field_150446_ar, world.func_147439_a(x, y, z + 1));
        assertEquals(2, world.func_72805_g(x, y, z + 1));
        // Building takes the blueprint from the server player's hand.
        assertNull(player.func_71045_bC());
    }

    @Test
    public void theClientLooksFromItsEyes() {
        EntityPlayerMP player = server.func_71203_ab().login("Bix");
        player.func_70012_b(x - 2.5D, y, z - 2.5D, 0.0F, 0.0F);
        // The stone is one block above the floor, at z, while the player stands at x - 2.5, z -
        // 2.5 facing yaw 0. A hit at height y + 1 shows the ray starts at eye height, not at the
        // feet.
        world.func_147449_b(x - 3, y + 1, z, Blocks.field_150348_b);
        EntityClientPlayerMP client = Minecraft.func_71410_x().join(player);
        MovingObjectPosition hit = EventWorldRender.getMovingObjectPositionFromPlayer(client.field_70170_p, client, true);
        // The stone is removed right after the ray is cast, so it doesn't stay in the shared
        // world; the hit is checked afterwards.
        world.func_147468_f(x - 3, y + 1, z);
        assertEquals(y + 1, hit.field_72312_c);
        assertEquals(z, hit.field_72309_d);
    }

    @Test
    public void aSpotFarAwayIsRefused() {
        EntityPlayerMP player = server.func_71203_ab().login("Bo");
        holdBlueprint(player);
        // The spot is 30 blocks east of the player. The server builds nothing there, and the
        // blueprint stays in hand.
        PacketHandlerMana.INSTANCE.sendToServer(new MessageBlueprint(0, 0, x + 30, y, z));
        assertTrue(world.func_147437_c(x + 30, y, z));
        assertNotNull(player.func_71045_bC());
    }
}
