package project.studio.manametalmod.defensive_tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

import project.studio.manametalmod.Lapuda.BossBloodDragon;
import project.studio.manametalmod.Lapuda.LapudaMachinesTest;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;

/**
 * A powered defensive tower strikes the creature it may attack nearest to it, never the player who
 * placed it; Escape on its screen closes its container on the server, which recounts its crystals;
 * broken by another player, it closes its owner's screen.
 */
public class DefensiveTowerTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);

    private void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    @Test
    public void attacksAMobInRangeAndSparesItsOwner() {
        EntityPlayerMP owner = server.func_71203_ab().login("Warden");
        // The three tests place their towers 40 blocks apart so no tower sees another test's
        // entities.
        TileEntityDefensiveTower tower = (TileEntityDefensiveTower) LapudaMachinesTest.place(owner, "BlockDefensiveTower", 8000, 64, 8000);
        assertEquals("Warden", tower.owner);
        owner.func_71053_j();
        // Nothing in the build feeds a tower magic energy, so it is given some; it may attack players.
        tower.MagicEnergys.Energy = 100;
        tower.attackPlayer = true;

        // Alone in range, the owner is left be and no energy is spent.
        ticks(50);
        assertEquals(20.0F, owner.func_110143_aJ(), 0.0F);
        assertEquals(100, tower.MagicEnergys.Energy);

        // The mob stands about 9.5 blocks west of the tower, at the same height.
        BossBloodDragon mob = new BossBloodDragon(world);
        mob.func_70107_b(7990.5D, 64.0D, 8000.5D);
        world.func_72838_d(mob);
        ticks(50);
        // Over 50 ticks the tower spends 20 energy, and only the mob loses health.
        assertEquals(16.0F, mob.func_110143_aJ(), 0.0F);
        assertEquals(20.0F, owner.func_110143_aJ(), 0.0F);
        assertEquals(80, tower.MagicEnergys.Energy);

        // Out of energy, it stops.
        tower.MagicEnergys.Energy = 0;
        ticks(50);
        assertEquals(16.0F, mob.func_110143_aJ(), 0.0F);
    }

    @Test
    public void escapeOnItsScreenClosesTheServerContainer() {
        EntityPlayerMP owner = server.func_71203_ab().login("Keeper");
        TileEntityDefensiveTower tower = (TileEntityDefensiveTower) LapudaMachinesTest.place(owner, "BlockDefensiveTower", 8040, 64, 8000);
        // A crystal in slot 0. Closing the screen must recount it into a speedUP of 1.
        tower.items[0] = new ItemStack(ItemCraft10.ItemPowercrystalUP, 1, 0);
        // The server player's open container is null again: the stand-in's inventory container.
        Minecraft.func_71410_x().field_71462_r.type('\0', Keyboard.KEY_ESCAPE);
        assertNull(Minecraft.func_71410_x().field_71462_r);
        assertNull(owner.field_71070_bA);
        assertEquals(1, tower.speedUP);
    }

    @Test
    public void aTowerBrokenByAnotherPlayerClosesItsOwnersScreen() {
        EntityPlayerMP owner = server.func_71203_ab().login("Sentry");
        LapudaMachinesTest.place(owner, "BlockDefensiveTower", 8080, 64, 8000);
        EntityPlayerMP other = server.func_71203_ab().login("Raider");
        // The other player stands two blocks south of the tower.
        other.func_70012_b(8080.5D, 64.0D, 8002.5D, 0.0F, 0.0F);
        assertTrue(other.field_71134_c.func_73084_b(8080, 64, 8000));
        // The owner's update is what notices that the tower is gone.
        owner.func_70071_h_();
        assertNull(owner.field_71070_bA);
        assertNull(Minecraft.func_71410_x().field_71462_r);
    }
}
