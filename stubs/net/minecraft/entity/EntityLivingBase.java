package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.util.Vec3;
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

    /** entityInit: the health, watched as id 6 */
    @Override
    protected void func_70088_a() {
        field_70180_af.func_75682_a(6, Float.valueOf(func_110138_aP()));
    }

    /** getEyeHeight */
    @Override
    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    /** getMaxHealth */
    public float func_110138_aP() {
        return 20.0F;
    }

    /** getHealth */
    public float func_110143_aJ() {
        return field_70180_af.func_111145_d(6);
    }

    /** setHealth */
    public void func_70606_j(float health) {
        field_70180_af.func_75692_b(6, Float.valueOf(Math.max(0.0F, Math.min(health, func_110138_aP()))));
    }

    /** attackEntityFrom: takes the damage; at no health the entity dies */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70128_L || func_110143_aJ() <= 0.0F) return false;
        func_70606_j(func_110143_aJ() - amount);
        if (func_110143_aJ() <= 0.0F) func_70106_y();
        return true;
    }

    /** canEntityBeSeen: no block between the eyes */
    public boolean func_70685_l(Entity other) {
        return field_70170_p.func_72933_a(Vec3.func_72443_a(field_70165_t, field_70163_u + func_70047_e(), field_70161_v),
            Vec3.func_72443_a(other.field_70165_t, other.field_70163_u + other.func_70047_e(), other.field_70161_v)) == null;
    }
}
