package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/** Stand-in for Minecraft's living entity. */
public abstract class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        health = (float) func_110138_aP();
    }

    /** setPositionAndUpdate */
    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    /** getRNG */
    public Random func_70681_au() {
        // This returns the world's random, unlike Minecraft, which returns the entity's own.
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
    private Map<IAttribute, IAttributeInstance> attributes;
    private final Map<Integer, PotionEffect> activePotions = new HashMap<Integer, PotionEffect>();
    private float health;
    /** deathTime */
    public int field_70725_aQ;

    /** applyEntityAttributes: max health, knockback resistance and movement speed */
    protected void func_110147_ax() {
        registerAttribute(SharedMonsterAttributes.field_111267_a);
        registerAttribute(SharedMonsterAttributes.field_111266_c);
        registerAttribute(SharedMonsterAttributes.field_111263_d);
    }

    protected IAttributeInstance registerAttribute(IAttribute attribute) {
        if (attributes == null) attributes = new HashMap<IAttribute, IAttributeInstance>();
        IAttributeInstance instance = new ModifiableAttributeInstance(attribute);
        attributes.put(attribute, instance);
        return instance;
    }

    /** getEntityAttribute */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributes.get(attribute);
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** setHealth: kept within 0 and the max */
    public void func_70606_j(float value) {
        health = Math.max(0.0F, Math.min(value, func_110138_aP()));
    }

    /** getMaxHealth */
    public float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    /** heal */
    public void func_70691_i(float amount) {
        if (health > 0.0F) func_70606_j(health + amount);
    }

    @Override
    public boolean func_70089_S() {
        return !field_70128_L && health > 0.0F;
    }

    @Override
    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    /** attackEntityFrom: on the server, the health goes down and, at none, the entity dies */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || health <= 0.0F) return false;
        // Damage comes straight off health, with no armour, hurt cooldown or Forge attack event as
        // in Minecraft.
        func_70606_j(health - amount);
        if (health <= 0.0F) func_70645_a(source);
        return true;
    }

    /** onDeath */
    public void func_70645_a(DamageSource source) {
    }

    /** onUpdate: the potions count down, a living entity lives its tick, a dead one lies 20 ticks and goes */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        for (PotionEffect effect : new ArrayList<PotionEffect>(activePotions.values())) {
            if (!effect.func_76455_a() && !field_70170_p.field_72995_K) func_82170_o(effect.func_76456_a());
        }
        if (health <= 0.0F) {
            if (++field_70725_aQ >= 20) func_70106_y();
        } else {
            func_70636_d();
        }
    }

    /** onLivingUpdate */
    public void func_70636_d() {
        func_70612_e(0.0F, 0.0F);
    }

    /** moveEntityWithHeading: the entity goes by its motion, which the air slows */
    public void func_70612_e(float strafe, float forward) {
        // Strafe and forward are ignored and nothing pulls the entity down, unlike Minecraft,
        // which steers by them and adds gravity.
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.91D;
        field_70181_x *= 0.98D;
        field_70179_y *= 0.91D;
    }

    /** jump */
    protected void func_70664_aZ() {
        // Unlike Minecraft, jump boost, the sprint push and Forge's jump event are left out.
        field_70181_x = 0.42D;
    }

    /** addPotionEffect */
    public void func_70690_d(PotionEffect effect) {
        boolean fresh = !activePotions.containsKey(effect.func_76456_a());
        // A second effect with the same id replaces the first, unlike Minecraft, which merges them
        // and reports the change.
        activePotions.put(effect.func_76456_a(), effect);
        if (fresh) func_70670_a(effect);
    }

    /** onNewPotionEffect */
    protected void func_70670_a(PotionEffect effect) {
    }

    /** isPotionActive(id) */
    public boolean func_82165_m(int id) {
        return activePotions.containsKey(id);
    }

    /** getActivePotionEffect */
    public PotionEffect func_70660_b(Potion potion) {
        return activePotions.get(potion.field_76415_H);
    }

    /** removePotionEffect */
    public void func_82170_o(int id) {
        activePotions.remove(id);
    }

    /** isPlayerSleeping */
    public boolean func_70608_bn() {
        return false;
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        // Only health and death time are written, unlike Minecraft, which also saves attributes
        // and potion effects.
        tag.func_74776_a("HealF", health);
        tag.func_74777_a("DeathTime", (short) field_70725_aQ);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        if (tag.func_150297_b("HealF", 99)) func_70606_j(tag.func_74760_g("HealF"));
        field_70725_aQ = tag.func_74765_d("DeathTime");
    }

    /** rayTrace: the block the entity looks at within the distance */
    public MovingObjectPosition func_70614_a(double distance, float partialTicks) {
        Vec3 eye = func_70666_h(partialTicks);
        Vec3 look = func_70676_i(partialTicks);
        Vec3 end = eye.func_72441_c(look.field_72450_a * distance, look.field_72448_b * distance, look.field_72449_c * distance);
        return field_70170_p.func_147447_a(eye, end, false, false, true);
    }

    /** canEntityBeSeen: no block between the eyes */
    public boolean func_70685_l(Entity other) {
        return field_70170_p.func_72933_a(func_70666_h(1.0F), other.func_70666_h(1.0F)) == null;
    }
}
