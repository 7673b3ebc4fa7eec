package project.studio.manametalmod.tileentity;

import static org.junit.Assert.assertEquals;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.defensive_tower.Container_defensiveTower;
import project.studio.manametalmod.defensive_tower.TileEntityDefensiveTower;
import project.studio.manametalmod.inventory.ContainerPowerCrysyal;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;

/** Power-crystal upgrades shift-clicked into a machine count when its screen closes: speed, cost and power. */
public class PowerCrystalTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);

    @Test
    public void upgradesChangeSpeedAndCost() {
        EntityPlayerMP player = server.func_71203_ab().login("Tinkerer");
        player.func_70107_b(3500.5D, 64.0D, 3500.5D);
        TileEntityPowerCrystalBase machine = new TileEntityPowerCrystalBase();
        world.func_147455_a(3500, 64, 3501, machine);
        player.field_71071_by.field_70462_a[9] = new ItemStack(ItemCraft10.ItemPowercrystalUP, 3, 0);
        player.field_71071_by.field_70462_a[10] = new ItemStack(ItemCraft10.ItemPowercrystalUP, 1, 2);

        // Slots 5 and 6 of the container are the player's inventory slots 9 and 10; each upgrade slot takes one.
        ContainerPowerCrysyal container = new ContainerPowerCrysyal(player.field_71071_by, machine);
        container.func_75144_a(5, 0, 1, player);
        container.func_75144_a(6, 0, 1, player);
        assertEquals(1, machine.func_70301_a(2).field_77994_a);
        assertEquals(2, machine.func_70301_a(3).func_77960_j());
        container.func_75134_a(player);
        machine.getTimeUpdata(100);
        machine.getManaSaveUpdata(50);
        assertEquals(70, machine.speed);
        assertEquals(45, machine.useMana);

        // A tower: a power upgrade raises attack and range, a speed one shortens the delay.
        TileEntityDefensiveTower tower = new TileEntityDefensiveTower();
        world.func_147455_a(3500, 64, 3499, tower);
        player.field_71071_by.field_70462_a[9] = new ItemStack(ItemCraft10.ItemPowercrystalUP, 1, 1);
        player.field_71071_by.field_70462_a[10] = new ItemStack(ItemCraft10.ItemPowercrystalUP, 1, 0);
        Container_defensiveTower towerContainer = new Container_defensiveTower(player.field_71071_by, tower);
        towerContainer.func_75144_a(5, 0, 1, player);
        towerContainer.func_75144_a(6, 0, 1, player);
        towerContainer.func_75134_a(player);
        assertEquals(8.0F, tower.getAttack(), 0.0F);
        assertEquals(1, tower.rangeUpdate);
        assertEquals(45, tower.speed_attack);
    }
}
