/*
 * Implements an invulnerable toy creeper that cannot be pushed or collided with and stays in
 * place. On the server it counts a fuse up each tick and publishes the count through a data
 * watcher slot. When the fuse runs out it plays an explosion sound, sends a status byte for client
 * particles and removes itself, breaking no blocks. Clients copy the count from the watcher and
 * interpolate it to get a flash intensity. The count is clamped when saved and when loaded, and
 * the equipment slots always read as empty.
 */
package project.studio.manametalmod.fashion;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityToyCreeper extends EntityLiving {
    /**
     * The toy primes at age 1 and is removed at age 30, so it lasts 30 server ticks.
     */
    public static final int FUSE_TICKS = 30;

    /**
     * The same watcher ID is used for registration in func_70088_a, for server writes and for
     * client reads.
     */
    private static final int AGE_WATCHER = 19;
    /**
     * Sent from the server at the end of the fuse and matched in func_70103_a on the client.
     */
    private static final byte EXPLODE_EFFECT = 20;
    /**
     * Five null slots, returned for every equipment query.
     */
    private static final ItemStack[] EMPTY_EQUIPMENT = new ItemStack[5];

    // 视觉增长计数
    private int toyAge;
    // 上一刻的视觉计数
    private int previousToyAge;

    public EntityToyCreeper(World world) {
        super(world);
        func_70105_a(0.6F, 1.7F);
        func_70606_j(func_110138_aP());
    }

    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(AGE_WATCHER, Integer.valueOf(0));
    }

    public void func_70071_h_() {
        // Captured before any update so the interpolation in getToyFlashIntensity spans exactly
        // one tick.
        previousToyAge = toyAge;

        // Clients take the server's count instead of counting on their own.
        if (field_70170_p.field_72995_K) {
            toyAge = field_70180_af.func_75679_c(AGE_WATCHER);
        }

        // 玩具不移动、不行走
        field_70159_w = 0.0D;
        field_70179_y = 0.0D;
        field_70701_bs = 0.0F;
        field_70702_br = 0.0F;
        super.func_70071_h_();

        field_70159_w = 0.0D;
        field_70179_y = 0.0D;

        // Only the server advances the fuse and triggers the explosion.
        if (field_70170_p.field_72995_K) {
            return;
        }

        toyAge++;
        field_70180_af.func_75692_b(AGE_WATCHER, Integer.valueOf(toyAge));

        if (toyAge == 1) {
            field_70170_p.func_72908_a(field_70165_t, field_70163_u, field_70161_v, "creeper.primed", 1.0F, 0.5F);
        }

        // The check uses >= rather than ==, so any count that reaches or passes the fuse length
        // still ends the toy.
        if (toyAge >= FUSE_TICKS) {
            field_70170_p.func_72908_a(field_70165_t, field_70163_u, field_70161_v, "random.explode", 4.0F,
                    (1.0F + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2F) * 0.7F);
            field_70170_p.func_72960_a(this, EXPLODE_EFFECT);
            // 直接清除玩具，不产生破坏方块的爆炸
            func_70106_y();
        }
    }

    public float getToyFlashIntensity(float partialTick) {
        // 视觉闪动强度
        float age = previousToyAge + (toyAge - previousToyAge) * partialTick;
        return age / (FUSE_TICKS - 2);
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        // 免疫所有伤害
        return false;
    }

    public boolean func_70067_L() {
        // 不可碰撞
        return false;
    }

    public boolean func_70104_M() {
        // 不可被推动
        return false;
    }

    public void func_70108_f(Entity entity) {
        // 禁用实体推挤处理
    }

    public ItemStack func_70694_bm() {
        return null;
    }

    public ItemStack func_71124_b(int slot) {
        return null;
    }

    public void func_70062_b(int slot, ItemStack stack) {
    }

    public ItemStack[] func_70035_c() {
        return EMPTY_EQUIPMENT;
    }

    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        // Clamped to 0–30 so it fits the byte tag.
        tag.func_74774_a("ToyAge", (byte) MathHelper.func_76125_a(toyAge, 0, FUSE_TICKS));
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // &255 reads the byte as unsigned. Capping it at 29 means a reloaded toy that had already
        // hit 30 explodes on its next server tick instead of staying at 30.
        toyAge = MathHelper.func_76125_a(tag.func_74771_c("ToyAge") & 255, 0, FUSE_TICKS - 1);
        previousToyAge = toyAge;
        // Pushes the restored age to the watcher so clients see it right away.
        field_70180_af.func_75692_b(AGE_WATCHER, Integer.valueOf(toyAge));
    }

    @SideOnly(Side.CLIENT)
    public void func_70103_a(byte state) {
        if (state == EXPLODE_EFFECT) {
            field_70170_p.func_72869_a("hugeexplosion", field_70165_t, field_70163_u + field_70131_O * 0.5D, field_70161_v,
                    1.0D, 0.0D, 0.0D);

            // Spawns 12 small bursts around mid-height, each placed at twice its Gaussian velocity
            // (sd 0.08) away from the centre.
            for (int i = 0; i < 12; i++) {
                double motionX = field_70146_Z.nextGaussian() * 0.08D;
                double motionY = field_70146_Z.nextGaussian() * 0.08D;
                double motionZ = field_70146_Z.nextGaussian() * 0.08D;
                field_70170_p.func_72869_a("explode", field_70165_t + motionX * 2.0D,
                        field_70163_u + field_70131_O * 0.5D + motionY * 2.0D, field_70161_v + motionZ * 2.0D, motionX,
                        motionY, motionZ);
            }
            return;
        }

        // Status bytes other than the explosion go to the normal entity handling.
        super.func_70103_a(state);
    }
}
