package project.studio.manametalmod.totem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.Lapuda.LapudaMachinesTest;
import project.studio.manametalmod.TestHost;

/** A totem a player places finds the spring placed near it, then burns its items into mana that it pours into the spring. */
public class TotemTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);

    private void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    @Test
    public void linksToItsSpringAndRunsItsType() {
        EntityPlayerMP player = server.func_71203_ab().login("Shaman");
        // The spring sits at an offset of (6, 1, -3) from the totem.
        TileEntityTotemSpring spring = (TileEntityTotemSpring) LapudaMachinesTest.place(player, "BlockTotemSpring", 7006, 65, 6997);
        TileEntityTotem totem = (TileEntityTotem) LapudaMachinesTest.place(player, "BlockTotem", 7000, 64, 7000);

        // Its screen takes quartz and nothing else.
        assertTrue(player.field_71070_bA instanceof ContainerTotom);
        player.field_71071_by.field_70462_a[9] = new ItemStack(Items.field_151045_i);
        // The totem's screen has three slots, so container slot 3 is player slot 9. The first item
        // is refused and stays put.
        player.field_71070_bA.func_75144_a(3, 0, 1, player);
        assertFalse(player.field_71071_by.field_70462_a[9] == null);
        player.field_71071_by.field_70462_a[9] = new ItemStack(Items.field_151128_bU, 2);
        player.field_71070_bA.func_75144_a(3, 0, 1, player);
        assertEquals(2, totem.func_70301_a(0).field_77994_a);

        // The first cycle only finds the spring.
        ticks(40);
        assertEquals(spring, totem.target);
        assertEquals(0, spring.mana);
        ticks(40);
        // One item burned per cycle adds MANA_PER_ITEM to the spring.
        assertEquals(TotemType.MANA_PER_ITEM, spring.mana);

        // With its spring gone, the link is dropped.
        world.func_147468_f(7006, 65, 6997);
        ticks(40);
        assertNull(totem.target);
    }
}
