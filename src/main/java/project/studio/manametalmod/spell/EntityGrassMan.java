package project.studio.manametalmod.spell;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

/** The grass man a spell calls up to fight beside its caster; the caster's towers leave it be. */
public class EntityGrassMan extends EntityCreature {
    /**
     * Entities are rebuilt from saves through this World constructor.
     */
    public EntityGrassMan(World world) {
        super(world);
    }
}
