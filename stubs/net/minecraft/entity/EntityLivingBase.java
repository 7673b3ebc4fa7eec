package net.minecraft.entity;

import java.util.Random;

import net.minecraft.world.World;

/** Stand-in for Minecraft's living entity. */
public abstract class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) {
        super(world);
    }

    private final Random rand = new Random();

    /** getRNG */
    public Random func_70681_au() {
        return rand;
    }
}
