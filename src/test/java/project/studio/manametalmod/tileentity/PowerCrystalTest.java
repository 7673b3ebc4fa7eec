/*
 * Places a machine through LapudaMachinesTest.place, which leaves its screen open as the player's
 * container, then drives that container directly. The checks read the machine's slots and the
 * fields that its update methods fill.
 */
package project.studio.manametalmod.tileentity;

import static org.junit.Assert.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

import project.studio.manametalmod.Lapuda.LapudaMachinesTest;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.defensive_tower.TileEntityDefensiveTower;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;

/** Power-crystal upgrades shift-clicked into a placed machine's screen count when it closes: speed, cost and power. */
public class PowerCrystalTest {
    private final MinecraftServer server = TestHost.server();

    /** Shift-clicks the player's slots 9 and 10 (container slots 5 and 6) into the open machine, then closes it. */
    private static void upgrade(EntityPlayerMP player, ItemStack first, ItemStack second) {
        player.field_71071_by.field_70462_a[9] = first;
        player.field_71071_by.field_70462_a[10] = second;
        // Mode 1 is a shift-click; slots 5 and 6 are the container's copies of inventory slots 9
        // and 10.
        player.field_71070_bA.func_75144_a(5, 0, 1, player);
        player.field_71070_bA.func_75144_a(6, 0, 1, player);
        // Closing comes last, after both crystals are in.
        player.func_71053_j();
    }

    @Test
    public void upgradesChangeSpeedAndCost() {
        EntityPlayerMP player = server.func_71203_ab().login("Tinkerer");
        TileEntityPowerCrystalBase machine = (TileEntityPowerCrystalBase) LapudaMachinesTest.place(player, "BlockPowerCrystal", 3500, 64, 3501);
        // Each upgrade slot takes one.
        upgrade(player, new ItemStack(ItemCraft10.ItemPowercrystalUP, 3, 0), new ItemStack(ItemCraft10.ItemPowercrystalUP, 1, 2));
        // Of the stack of 3, only one goes in; the second crystal, of damage 2, goes to the next
        // slot.
        assertEquals(1, machine.func_70301_a(2).field_77994_a);
        assertEquals(2, machine.func_70301_a(3).func_77960_j());
        // With one damage-0 crystal, a base time of 100 becomes 70. With one damage-2 crystal, a
        // base cost of 50 becomes 45.
        machine.getTimeUpdata(100);
        machine.getManaSaveUpdata(50);
        assertEquals(70, machine.speed);
        assertEquals(45, machine.useMana);

        // A tower: a power upgrade raises attack and range, a speed one shortens the delay.
        TileEntityDefensiveTower tower = (TileEntityDefensiveTower) LapudaMachinesTest.place(player, "BlockDefensiveTower", 3500, 64, 3490);
        upgrade(player, new ItemStack(ItemCraft10.ItemPowercrystalUP, 1, 1), new ItemStack(ItemCraft10.ItemPowercrystalUP, 1, 0));
        // A damage-1 crystal gives 8.0 attack and a range step of 1; the damage-0 crystal sets the
        // attack delay to 45.
        assertEquals(8.0F, tower.getAttack(), 0.0F);
        assertEquals(1, tower.rangeUpdate);
        assertEquals(45, tower.speed_attack);
    }

    @Test
    public void theScreenShowsTheCrystalsInTheMachine() {
        EntityPlayerMP player = server.func_71203_ab().login("Glazier");
        LapudaMachinesTest.place(player, "BlockPowerCrystal", 3500, 64, 3512);
        // A tick lets the client receive the open screen before the click.
        server.tick();
        player.field_71071_by.field_70462_a[9] = new ItemStack(ItemCraft10.ItemPowercrystalUP, 1, 2);
        player.field_71070_bA.func_75144_a(5, 0, 1, player);
        // A second tick sends the changed slot to the client. The client's container slot 0 then
        // holds the damage-2 crystal.
        server.tick();
        assertEquals(2, Minecraft.func_71410_x().field_71439_g.field_71070_bA.func_75139_a(0).func_75211_c().func_77960_j());
    }
}
