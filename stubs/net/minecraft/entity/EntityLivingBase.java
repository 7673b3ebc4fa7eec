package net.minecraft.entity;

import net.minecraft.world.World;

/** Stand-in for Minecraft's living entity. */
public abstract class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) {
        super(world);
    }

    /** setPositionAndUpdate */
    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }
}
