package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

/** Stand-in for Minecraft's hostile creature. */
public abstract class EntityMob extends EntityCreature implements IMob {
    public EntityMob(World world) {
        super(world);
    }
}
