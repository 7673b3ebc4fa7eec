package project.studio.manametalmod.atlantis;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

/** A tower Omicron summons; its damage does not hurt Omicron's crystals. */
public class EntityBossOmicronTower extends EntityCreature {
    /**
     * Entities are built from this single-World constructor when spawned or loaded.
     */
    public EntityBossOmicronTower(World world) {
        super(world);
    }
}
