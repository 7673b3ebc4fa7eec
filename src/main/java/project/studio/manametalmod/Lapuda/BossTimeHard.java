package project.studio.manametalmod.Lapuda;

import net.minecraft.entity.boss.IBossDisplayData;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

/** The Time boss of the hard dungeon; its heal crystals fire at it. */
public class BossTimeHard extends EntityMob implements IBossDisplayData {
    /**
     * Registered in LapudaCore as entity id 34; built from the world alone.
     */
    public BossTimeHard(World world) {
        super(world);
    }
}
