package project.studio.manametalmod.Lapuda;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.battle.AttackType;
import project.studio.manametalmod.core.NBTHelp;
import project.studio.manametalmod.mob.IBlossCrystal;

/**
 * A meteorite that a boss fight calls down. It falls half a block a tick; reaching tempYpos, it
 * strikes each living creature within 3 blocks, bosses' crystals left out, with gravity damage of 20
 * per attacktype, and goes.
 */
public class EntityBlossDoomsMeteorite extends Entity {
    public int attacktype;
    public int tempYpos;

    public EntityBlossDoomsMeteorite(World world) {
        super(world);
        this.func_70105_a(1.0F, 1.0F);
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Moves on both sides; only the server, below, strikes and removes it.
        this.func_70091_d(0.0D, -0.5D, 0.0D);
        // Strikes on the first tick its y is at or below tempYpos.
        if (this.field_70170_p.field_72995_K || this.field_70163_u > this.tempYpos) return;
        for (Entity entity : MMM.findEntity(this, 3)) {
            if (entity instanceof EntityLivingBase && !(entity instanceof IBlossCrystal)) {
                // Damage scales with attacktype: 3 gives 60; 0, the default when loading, gives
                // none.
                entity.func_70097_a(AttackType.GravityDamage, 20.0F * this.attacktype);
            }
        }
        // Removed right after the strike, so it strikes once.
        this.func_70106_y();
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74768_a("attacktype", this.attacktype);
        tag.func_74768_a("tempYpos", this.tempYpos);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        this.attacktype = NBTHelp.getIntSafe("attacktype", tag, 0);
        this.tempYpos = NBTHelp.getIntSafe("tempYpos", tag, 0);
    }
}
