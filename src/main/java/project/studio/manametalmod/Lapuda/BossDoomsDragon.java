package project.studio.manametalmod.Lapuda;

import net.minecraft.entity.boss.IBossDisplayData;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

/** The Dooms Dragon, a boss; its heal crystals fire at it. */
public class BossDoomsDragon extends EntityMob implements IBossDisplayData {
    /**
     * Registered in LapudaCore as entity id 33; built from the world alone.
     */
    public BossDoomsDragon(World world) {
        super(world);
    }
}
