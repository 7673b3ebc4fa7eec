package net.minecraft.entity.passive;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

/** Stand-in for Minecraft's animal. */
public abstract class EntityAnimal extends EntityCreature implements IAnimals {
    /**
     * In Minecraft, EntityAnimal extends EntityAgeable instead.
     */
    public EntityAnimal(World world) {
        super(world);
    }
}
