/*
 * Spawns a boss carrying a vanilla potion effect and invincibility, with two heal crystals ten
 * blocks to either side, and runs fifty server ticks. It then checks the lightning and Light magic
 * balls the crystals produced, kills the crystals one at a time, and checks that only the second
 * death removes both effects.
 */
package project.studio.manametalmod.Lapuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.battle.AttackType;
import project.studio.manametalmod.magic.ManaElements;
import project.studio.manametalmod.mob.EntityMagicBallNew;
import project.studio.manametalmod.potion.PotionEffectM3;
import project.studio.manametalmod.potion.PotionM3;

/** A boss fight's heal crystals fire at their boss; the last to die strips the boss's protection. */
public class EntityBlossCrystal9HealTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);

    private EntityBlossCrystal9_Heal crystal(double x, double z) {
        EntityBlossCrystal9_Heal crystal = new EntityBlossCrystal9_Heal(world);
        crystal.func_70107_b(x, 64.0D, z);
        world.func_72838_d(crystal);
        return crystal;
    }

    @Test
    public void firesAtTheBossAndTheLastToDieStripsItsProtection() {
        BossTime boss = new BossTime(world);
        boss.func_70107_b(800.5D, 64.0D, 800.5D);
        world.func_72838_d(boss);
        // Lasting 600 ticks, far beyond the fifty run below, so its absence at the end comes from
        // the last crystal's death, not from expiry.
        boss.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 600, 0));
        PotionEffectM3.addPotion(boss, PotionM3.potionInvincible, 30, 0);
        EntityBlossCrystal9_Heal first = crystal(810.5D, 800.5D);
        EntityBlossCrystal9_Heal second = crystal(790.5D, 800.5D);

        // Counted before ticking so that only the bolts the crystals add are compared; the first
        // added entry must be a lightning bolt.
        int bolts = world.field_73007_j.size();
        for (int i = 0; i < 50; i++) server.tick();
        // Each crystal called down one lightning bolt as it first lived.
        assertEquals(bolts + 2, world.field_73007_j.size());
        assertTrue(world.field_73007_j.get(bolts) instanceof EntityLightningBolt);
        int balls = 0;
        for (Object entity : world.field_72996_f) {
            // Only balls aimed at this boss count, each must carry the Light element, and there
            // must be one per crystal.
            if (entity instanceof EntityMagicBallNew && ((EntityMagicBallNew) entity).target == boss) {
                assertEquals(ManaElements.Light, ((EntityMagicBallNew) entity).element);
                balls++;
            }
        }
        assertEquals(2, balls);

        // Gravity damage is refused even at this size: the call returns false.
        assertFalse(first.func_70097_a(AttackType.GravityDamage, 2000000.0F));
        first.func_70097_a(DamageSource.field_76377_j, 2000000.0F);
        // With the second crystal still alive, the boss keeps its invincibility.
        assertTrue(PotionEffectM3.isPotion(boss, PotionM3.potionInvincible));
        second.func_70097_a(DamageSource.field_76377_j, 2000000.0F);
        // The last crystal's death strips the invincibility and the vanilla effect together.
        assertFalse(PotionEffectM3.isPotion(boss, PotionM3.potionInvincible));
        assertFalse(boss.func_82165_m(Potion.field_76421_d.field_76415_H));
    }
}
