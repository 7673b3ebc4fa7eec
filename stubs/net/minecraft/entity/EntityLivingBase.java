package net.minecraft.entity;

import java.util.Random;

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

    /** rotationYawHead */
    public float field_70759_as;

    /** getRNG */
    public Random func_70681_au() {
        return field_70170_p.field_73012_v;
    }

    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }
}
