package net.minecraft.entity;

import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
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

    /** getRNG */
    public Random func_70681_au() {
        return field_70170_p.field_73012_v;
    }

    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    /** moveStrafing, moveForward */
    public float field_70702_br;
    public float field_70701_bs;
    /** renderYawOffset, prevRenderYawOffset, rotationYawHead, prevRotationYawHead */
    public float field_70761_aq;
    public float field_70760_ar;
    public float field_70759_as;
    public float field_70758_at;
    private float health = func_110138_aP();

    /** getMaxHealth */
    public float func_110138_aP() {
        return 20.0F;
    }

    /** setHealth */
    public void func_70606_j(float value) {
        health = Math.max(0.0F, Math.min(value, func_110138_aP()));
    }

    /** isPlayerSleeping */
    public boolean func_70608_bn() {
        return false;
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74776_a("HealF", health);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        if (tag.func_150297_b("HealF", 5)) func_70606_j(tag.func_74760_g("HealF"));
    }
}
