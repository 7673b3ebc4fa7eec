package net.minecraft.entity;

import net.minecraft.world.World;

/** Stand-in for Minecraft's mob. */
public abstract class EntityLiving extends EntityLivingBase {
    public EntityLiving(World world) {
        super(world);
    }
}
