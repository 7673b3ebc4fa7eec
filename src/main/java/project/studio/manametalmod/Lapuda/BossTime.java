package project.studio.manametalmod.Lapuda;

import net.minecraft.entity.boss.IBossDisplayData;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

/** The Time boss; its heal crystals fire at it. */
public class BossTime extends EntityMob implements IBossDisplayData {
    /**
     * Registered in LapudaCore as entity id 32; built from the world alone.
     */
    public BossTime(World world) {
        super(world);
    }
}
