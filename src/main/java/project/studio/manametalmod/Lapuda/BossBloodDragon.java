package project.studio.manametalmod.Lapuda;

import net.minecraft.entity.boss.IBossDisplayData;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

/** The Blood Dragon, a boss; its heal crystals (EntityBlossCrystal9_Heal) fire at it. */
public class BossBloodDragon extends EntityMob implements IBossDisplayData {
    /**
     * Registered in LapudaCore as entity id 31; built from the world alone.
     */
    public BossBloodDragon(World world) {
        super(world);
    }
}
