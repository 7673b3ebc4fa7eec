/*
 * Checks that each kind of Omicron crystal acts on its own tick period by driving the shared test
 * server one tick at a time. Each case moves the player to a fresh place, spawns a crystal (and
 * for some kinds a boss) there, runs a counted number of ticks, and then checks the effect on the
 * player, the boss, a crystal or a spawned projectile. Each case removes what it spawned before
 * the next one starts. The static counter carries the next place across instances, and `spawned`
 * only looks near the current place, so what was left at earlier places is never picked up.
 */
package project.studio.manametalmod.atlantis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.Lapuda.EntityBlossDoomsMeteorite;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.instance_dungeon.IDungeonDifficult;
import project.studio.manametalmod.magic.ManaElements;
import project.studio.manametalmod.mob.EntityMagicBallNew;
import project.studio.manametalmod.potion.PotionEffectM3;
import project.studio.manametalmod.potion.PotionM3;

/** Each kind of Omicron crystal does its harm, or its help, at its period. */
public class EntityBossCrystalOmicronTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);
    /**
     * Static, so successive places keep moving east: the first `moveOn` gives x = 2300, the next
     * 2600, and so on.
     */
    private static int nextX = 2000;
    private int x;

    /** A new place, far from the others, with the player standing there. */
    private void moveOn(EntityPlayerMP player) {
        // The shared counter is raised first and then copied to `x`. The 300-block step keeps each
        // place well outside the 16-block window that `spawned` searches.
        x = nextX += 300;
        // The player stands at x + 5.5, and `crystal` puts the crystal at x + 0.5 with the same
        // height and z, so the two are exactly 5 blocks apart along x.
        player.func_70107_b(x + 5.5D, 64.0D, 0.5D);
    }

    /** A crystal of the type 5 blocks from the player. */
    private EntityBossCrystalOmicron crystal(OmicronCrystalType type) {
        EntityBossCrystalOmicron crystal = new EntityBossCrystalOmicron(world);
        // The type is set before the entity is added to the world, so the client's copy that the
        // test reads back already carries it.
        crystal.crystaltype = type;
        crystal.func_70107_b(x + 0.5D, 64.0D, 0.5D);
        world.func_72838_d(crystal);
        return crystal;
    }

    private BossOmicron boss() {
        BossOmicron boss = new BossOmicron(world);
        // The boss stands 8 blocks south of the crystal's spot, at z 8.5 instead of 0.5.
        boss.func_70107_b(x + 0.5D, 64.0D, 8.5D);
        world.func_72838_d(boss);
        return boss;
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    /** The entity of the class the crystal spawned last, or null. */
    private <T extends Entity> T spawned(Class<T> type) {
        // The search walks the entity list backwards, so the newest match wins. The filter checks
        // only x, within 16 blocks of the current place.
        for (int i = world.field_72996_f.size() - 1; i >= 0; i--) {
            Object entity = world.field_72996_f.get(i);
            if (type.isInstance(entity) && Math.abs(((Entity) entity).field_70165_t - x) < 16) return type.cast(entity);
        }
        return null;
    }

    @Test
    public void eachTypeActsAtItsPeriod() {
        EntityPlayerMP player = server.func_71203_ab().login("Diver");
        Minecraft.func_71410_x().join(player);

        moveOn(player);
        EntityBossCrystalOmicron crystal = crystal(OmicronCrystalType.Maze);
        // The client's copy gets the crystal's type with its spawn data.
        Object copy = Minecraft.func_71410_x().field_71441_e.field_72996_f.get(Minecraft.func_71410_x().field_71441_e.field_72996_f.size() - 1);
        assertEquals(crystal.func_145782_y(), ((EntityBossCrystalOmicron) copy).func_145782_y());
        assertEquals(OmicronCrystalType.Maze, ((EntityBossCrystalOmicron) copy).crystaltype);
        // Maze acts on the 20th tick: after 19 ticks the player is not yet silenced, and one more
        // tick silences them.
        ticks(19);
        assertFalse(PotionEffectM3.isPotion(player, PotionM3.potionSilence));
        ticks(1);
        assertTrue(PotionEffectM3.isPotion(player, PotionM3.potionSilence));
        crystal.func_70106_y();

        moveOn(player);
        crystal = crystal(OmicronCrystalType.Find);
        ticks(20);
        assertTrue(PotionEffectM3.isPotion(player, PotionM3.potionBeat));
        crystal.func_70106_y();

        moveOn(player);
        crystal = crystal(OmicronCrystalType.Growth);
        crystal.Difficult = IDungeonDifficult.NORMAL;
        // The health is fixed at 20 so that the 0.6 lost to a NORMAL-difficulty Growth crystal
        // gives exactly 19.4.
        player.func_70606_j(20.0F);
        ticks(20);
        assertTrue(PotionEffectM3.isPotion(player, PotionM3.potionPoison));
        assertEquals(19.4F, player.func_110143_aJ(), 1.0E-4F);
        crystal.func_70106_y();

        moveOn(player);
        crystal = crystal(OmicronCrystalType.Lava);
        ticks(10);
        EntityMagicBallNew ball = spawned(EntityMagicBallNew.class);
        assertEquals(ManaElements.Fire, ball.element);
        assertEquals(player, ball.target);
        // The Lava ball that appears by tick 10 is fire-element, is aimed at the player and
        // carries 15000 damage.
        assertEquals(15000.0F, ball.damage, 0.0F);
        ball.func_70106_y();
        crystal.func_70106_y();

        moveOn(player);
        crystal = crystal(OmicronCrystalType.Dragon);
        BossOmicron boss = boss();
        // After 40 ticks the Dragon crystal has lowered the boss's counter by exactly one, from 3
        // to 2.
        boss.summonTower = 3;
        ticks(40);
        assertEquals(2, boss.summonTower);
        crystal.func_70106_y();
        boss.func_70106_y();

        // The boss comes first in the list, so it is the one healed.
        moveOn(player);
        // The boss is spawned before the crystal so that it comes first in the world's list.
        boss = boss();
        crystal = crystal(OmicronCrystalType.Repair);
        boss.func_70606_j(5.0F);
        ticks(20);
        assertEquals(boss.func_110138_aP(), boss.func_110143_aJ(), 0.0F);
        crystal.func_70106_y();
        boss.func_70106_y();

        // Found first, the Repair crystal passes over itself and heals the next crystal.
        moveOn(player);
        crystal = crystal(OmicronCrystalType.Repair);
        EntityBossCrystalOmicron other = crystal(OmicronCrystalType.Maze);
        // Both crystals are lowered to 5 health. Only the Maze crystal is restored to its maximum,
        // and the Repair crystal stays at 5.
        crystal.func_70606_j(5.0F);
        other.func_70606_j(5.0F);
        ticks(20);
        assertEquals(5.0F, crystal.func_110143_aJ(), 0.0F);
        assertEquals(other.func_110138_aP(), other.func_110143_aJ(), 0.0F);
        crystal.func_70106_y();
        other.func_70106_y();

        moveOn(player);
        crystal = crystal(OmicronCrystalType.Ore);
        // After 101 ticks the meteorite stands about 96 high, which is 32 above the floor height
        // of 64. Its `tempYpos` of 63 and the crystal's `time` of -1800 are also checked.
        ticks(101);
        EntityBlossDoomsMeteorite meteorite = spawned(EntityBlossDoomsMeteorite.class);
        assertEquals(96.0D, meteorite.field_70163_u, 0.5D);
        assertEquals(63, meteorite.tempYpos);
        assertEquals(-1800, crystal.time);
        crystal.func_70106_y();
        meteorite.func_70106_y();

        moveOn(player);
        crystal = crystal(OmicronCrystalType.Demon);
        ticks(500);
        assertTrue(player.func_82165_m(15));
        crystal.func_70106_y();

        // The freeze stacks a level each 200 ticks; at level 7 it kills and goes.
        moveOn(player);
        crystal = crystal(OmicronCrystalType.Freeze);
        // The effect starts at level 6 (duration 15), so the single stack added within 200 ticks
        // brings it to level 7. That level leaves the player at 0 health and removes the effect.
        PotionEffectM3.addPotion(player, PotionM3.potionFreezeForever, 15, 6);
        ticks(200);
        assertEquals(0.0F, player.func_110143_aJ(), 0.0F);
        assertFalse(PotionEffectM3.isPotion(player, PotionM3.potionFreezeForever));
        crystal.func_70106_y();
    }
}
