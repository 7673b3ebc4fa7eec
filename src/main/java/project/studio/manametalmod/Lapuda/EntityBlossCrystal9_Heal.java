/*
 * A fixed creature that heals nothing itself but works against four boss types. On its first tick
 * it spawns a lightning bolt at its position; every 50 ticks it launches one slow Light magic ball
 * at the first such boss found, and it removes itself after 1200 ticks. When the last living
 * crystal nearby dies, it strips some nearly expired effects from nearby bosses. Its movement,
 * jumping, collision, player contact and potion hooks have empty bodies.
 */
package project.studio.manametalmod.Lapuda;

import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.battle.AttackType;
import project.studio.manametalmod.magic.ManaElements;
import project.studio.manametalmod.mob.EntityMagicBallNew;
import project.studio.manametalmod.mob.IBlossCrystal;
import project.studio.manametalmod.potion.PotionEffectM3;
import project.studio.manametalmod.potion.PotionM3;

public class EntityBlossCrystal9_Heal extends EntityCreature implements IEntityAdditionalSpawnData,IBlossCrystal 
{
/**
 * Becomes true after the first func_70636_d call, so the lightning bolt spawns once per instance.
 */
public boolean isfire;

public EntityBlossCrystal9_Heal(World world) 
{
super(world);  
this.func_70105_a(1.25F, 2F);
field_70178_ae = false;
this.field_70138_W = 0.0F;
this.field_70145_X = false;

}

@Override
public void func_70645_a(DamageSource source)
{
super.func_70645_a(source);
List<Entity> list = MMM.findEntity(this,128);
if(!list.isEmpty())
{
Entity target = null;
for(int s=0;s<list.size();++s)
{
target = list.get(s);
// Any other crystal of this class that is alive within the search ends the method, so only the
// last one to die runs the code below.
if(target instanceof EntityBlossCrystal9_Heal&&target!=this&&!target.field_70128_L&&target.func_70089_S())
{
return;
}
}
for(int s=0;s<list.size();++s)
{
target = list.get(s);
if(target instanceof BossBloodDragon||target instanceof BossTime||target instanceof BossDoomsDragon||target instanceof BossTimeHard)
{
EntityLivingBase boss = (EntityLivingBase) target;
if(boss.func_82165_m(2))
{  
PotionEffect pt = boss.func_70660_b(Potion.field_76421_d);
// The effect is removed only when its func_76459_b is below 1200; e.g. 1199 is removed, 1200 is
// kept.
if(pt!=null&&pt.func_76459_b()<1200)
{
boss.func_82170_o(2);
}
}
if(PotionEffectM3.isPotion(boss,PotionM3.potionInvincible))
{
PotionEffectM3 pt = PotionEffectM3.getPotionEffectM3(boss,PotionM3.potionInvincible);
if(pt!=null&&pt.TIME<60)
{
// Applied to the whole found list, not only to this boss, once any boss has potionInvincible with
// TIME below 60.
PotionEffectM3.removePotionList(list, PotionM3.potionInvincible);
}
}
}
}
}
}

@Override
protected void func_70670_a(PotionEffect effect) 
{

}

@Override
protected void func_110147_ax()
{
super.func_110147_ax();
// Set to 1,000,000, so only a very large amount of damage can kill the crystal.
this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000000.0D);
this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.0D);//移动速度
this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1D);//击退抗性
}

@Override
public boolean func_70097_a(DamageSource source, float amount)
{
// Damage whose source entity is a BossBloodDragon, or whose type matches GravityDamage by identity
// or by name, is refused.
if(source.func_76346_g()!=null&&source.func_76346_g() instanceof BossBloodDragon)
{
return false;
}
if(source==AttackType.GravityDamage||source.field_76373_n.equals(AttackType.GravityDamage.field_76373_n))
{
return false;
}
return super.func_70097_a(source, amount);
}

/**
 * Counts func_70636_d calls; it drives both the ball timer and the lifespan.
 */
int time;
@Override
public void func_70612_e(float strafe, float forward) 
{

}

@Override
public void func_70636_d() 
{
super.func_70636_d();

if(!isfire)
{
isfire = true;
this.field_70170_p.func_72942_c(new EntityLightningBolt(this.field_70170_p, this.field_70165_t, this.field_70163_u, this.field_70161_v));
}
time++;
// Fires at time 50, 100, ... 1200, so at most 24 balls in a lifetime.
if(this.time%50==0)
{
List<Entity> list = MMM.findEntity(this,64);
if(!list.isEmpty())
{
Entity target = null;
for(int s=0;s<list.size();++s)
{
target = list.get(s);
if(target instanceof BossBloodDragon||target instanceof BossTime||target instanceof BossDoomsDragon||target instanceof BossTimeHard)
{
EntityMagicBallNew ball = new EntityMagicBallNew(field_70170_p, this,1,ManaElements.Light, 20, target);
ball.setTracktype(EntityMagicBallNew.MoveTrackType.Slow);
ball.setSpaceTextureID(18);
 // The ball is built on both sides but added to the world only when field_72995_K is false.
 if (!this.field_70170_p.field_72995_K) 
{
this.field_70170_p.func_72838_d(ball);
}
// Stops at the first boss found, so one ball goes out per interval even when several bosses are
// near.
break;
}
}
}


}
// The crystal goes away on the call where time reaches 1201.
if(time>1200)
{
func_70106_y();
}

}

protected void func_70664_aZ()
{

}

@Override
public boolean func_70104_M()
{
return false;  
}

/**
 * Both spawn-data methods are empty, so they stay paired: nothing is written and nothing is read.
 */
@Override
public void writeSpawnData(ByteBuf buffer) 
{

}

@Override
public void readSpawnData(ByteBuf buffer) 
{

}

public void func_70100_b_(EntityPlayer player)
{

}








}
