/*
 * Gives a player a career transfer of 2, level 70 and 60 mana beside a freshly spawned boss, then
 * right-clicks a Dark Power of damage 0 and then one of damage 1. It then puts a damage-0 power
 * and one dark soul in the inventory and checks which upgrade canMake allows and what make leaves
 * behind.
 */
package project.studio.manametalmod.Lapuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.atlantis.BossOmicron;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

/** The Dark Power: a right-click casts its skill, and make turns it into its upgraded kinds. */
public class ItemDarkPowerTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);

    @Test
    public void castsItsSkillAndMakeUpgradesIt() {
        EntityPlayerMP player = server.func_71203_ab().login("DarkCaster");
        player.func_70107_b(600.5D, 64.0D, 600.5D);
        ManaMetalModRoot root = MMM.getEntityNBT(player);
        root.carrer.transfer = 2;
        root.carrer.lv = 70;
        root.mana.mana = 60;
        BossOmicron mob = new BossOmicron(world);
        mob.func_70107_b(603.5D, 64.0D, 600.5D);
        world.func_72838_d(mob);
        ItemStack power = new ItemStack(LapudaCore.ItemDarkPower, 1, 0);

        power.func_77973_b().func_77659_a(power, world, player);
        // The cast costs 50 mana, taking 60 down to 10, and the boss three blocks away is dead
        // after it.
        assertEquals(10, root.mana.mana);
        assertFalse(mob.func_70089_S());
        // Meta 1 needs level 100.
        power.func_77964_b(1);
        power.func_77973_b().func_77659_a(power, world, player);
        // Mana stays at 10, so the refused cast spent nothing.
        assertEquals(10, root.mana.mana);

        player.field_71071_by.field_70462_a[0] = new ItemStack(LapudaCore.ItemDarkPower, 1, 0);
        player.field_71071_by.field_70462_a[1] = new ItemStack(ThuliumEmpireCore.RhythmicDarkSoul);
        // With one soul, upgrade 1 can be made and upgrade 2 cannot.
        assertFalse(ItemDarkPower.canMake(player, 2));
        assertTrue(ItemDarkPower.canMake(player, 1));
        ItemDarkPower.make(player, 1);
        // Make uses up the soul and turns the power in slot 0 into damage 1 of the same item.
        assertNull(player.field_71071_by.field_70462_a[1]);
        assertEquals(1, player.field_71071_by.field_70462_a[0].func_77960_j());
        assertEquals(LapudaCore.ItemDarkPower, player.field_71071_by.field_70462_a[0].func_77973_b());
    }
}
