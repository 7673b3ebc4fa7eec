/*
 * A stationary crystal used in the Omicron boss fight, whose crystaltype selects one repeating
 * effect driven by the time counter: debuffs on visible players within 64, a falling meteorite,
 * fireballs, heals for other crystals or the boss, or lowering the boss's summonTower. It refuses
 * damage from the boss, from other crystals, from towers and from gravity damage. Difficulty
 * ordinals scale the heal amounts, fireball values, meteorite cooldown and Growth damage. Type,
 * difficulty and counters are saved to NBT, and the type is also sent in spawn data so clients can
 * build the matching name.
 */
package project.studio.manametalmod.atlantis;

import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import project.studio.manametalmod.Lapuda.EntityBlossDoomsMeteorite;
import project.studio.manametalmod.MMM;
import project.studio.manametalmod.api.EntityTag;
import project.studio.manametalmod.api.IEntityTag;
import project.studio.manametalmod.battle.AttackType;
import project.studio.manametalmod.core.NBTHelp;
import project.studio.manametalmod.instance_dungeon.IDungeonDifficult;
import project.studio.manametalmod.magic.ManaElements;
import project.studio.manametalmod.mob.EntityMagicBallNew;
import project.studio.manametalmod.mob.IBlossCrystal;
import project.studio.manametalmod.potion.PotionEffectM3;
import project.studio.manametalmod.potion.PotionM3;

public class EntityBossCrystalOmicron extends EntityCreature implements IEntityAdditionalSpawnData, IBlossCrystal, IEntityTag {

	/**
	 * Not saved, so the one-time lightning plays again after the entity is reloaded.
	 */
	public boolean isfire;

	public Entity target;
	public OmicronCrystalType crystaltype = OmicronCrystalType.Ore;
	/**
	 * Counts living updates; most effects fire when it is a multiple of their interval, and the
	 * Ore type sets it negative to wait longer.
	 */
	public int time = 0;
	/**
	 * Saved and loaded, but not read or changed elsewhere in this class.
	 */
	public int timeattack = 0;
	/**
	 * Only the ordinal is used, in scaling formulas and in NBT.
	 */
	public IDungeonDifficult Difficult = IDungeonDifficult.EASY;

	/**
	 * One shared array returned to every caller of getEntityTags.
	 */
	public final static EntityTag[] tag = { EntityTag.NoExtraHP };

	public EntityBossCrystalOmicron(World world) {
		super(world);
		this.func_70105_a(1.25F, 2.0F);
		this.field_70178_ae = false;
		this.field_70138_W = 0;
		this.field_70145_X = false;
		this.func_110163_bv();
	}

	@Override
	protected void func_70623_bb() {

	}

	@Override
	protected boolean func_70692_ba() {

		return false;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(100F);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0F);
		this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1F);

	}

	@Override
	public boolean func_70097_a(DamageSource source, float damage) {

		// Kill damage always goes through, before any of the refusals below.
		if (source == AttackType.Kill)
			return super.func_70097_a(source, damage);
		if (source.func_76346_g() != null
				&&( source.func_76346_g() instanceof BossOmicron
				|| source.func_76346_g() instanceof EntityBossCrystalOmicron
				|| source.func_76346_g() instanceof EntityBossOmicronTower))
			return false;

		// Gravity damage is refused whether it is the same instance or only shares its
		// field_76373_n string.
		if(source == AttackType.GravityDamage || source.field_76373_n.equals(AttackType.GravityDamage.field_76373_n))
		{
			return	false;
		}
		return super.func_70097_a(source, damage);
	}

	@Override
	public boolean func_70104_M() {

		return false;
	}

	@Override
	protected void func_70664_aZ() {

	}

	@Override
    public void func_70612_e(float f1, float f2) {


    }

    @Override
    public void func_70100_b_(EntityPlayer entityplayer) {

    	return;
    }

	@Override
	public void func_70636_d() {

		super.func_70636_d();
		// Runs on both sides, before the side check, so the lightning effect plays once per loaded
		// instance.
		if (!this.isfire) {
			this.isfire = true;
			MMM.arcLightning_vanilla(this.field_70170_p, this.field_70165_t, this.field_70163_u, this.field_70161_v, 100, 0F, 85F, 255F);
		}
		this.time++;
		if (!this.field_70170_p.field_72995_K) {
			EntityPlayer p;
			switch (this.crystaltype) {
			case Demon:
				// The Demon type applies vanilla potion field_76440_q for 100 with amplifier 0, on
				// every 500th value of time.
				if (this.time % 500 == 0) {
					List<EntityPlayer> list = MMM
							.findPlayersNoCreateCanSee(this, 64F);
					if (!list.isEmpty()) {
						for (int s = 0; s < list.size(); s++) {
							p = list.get(s);
							p.func_70690_d(new PotionEffect(
									Potion.field_76440_q.field_76415_H, 100, 0));
						}
					}
				}
				break;
			case Dragon:
				// Only the first BossOmicron found within 64 has summonTower lowered by one, and
				// the return skips the rest of this update.
				if (this.time % 40 == 0) {
					BossOmicron e = null;
					List list2 = MMM.findEntity(this.field_70170_p,
							this.field_70165_t, this.field_70163_u,
							this.field_70161_v, 64D);
					if (!list2.isEmpty()) {
						for (int s = 0; s < list2.size(); s++) {
							if (list2.get(s) instanceof BossOmicron) {
								e = ((BossOmicron) list2.get(s));
								e.summonTower--;
								return;
							}
						}
					}
				}
				break;
			case Maze:
				if (this.time % 20 == 0) {
					List<EntityPlayer> list = MMM
							.findPlayersNoCreateCanSee(this, 64F);
					if (!list.isEmpty()) {

						for (int s = 0; s < list.size(); s++) {
							p = list.get(s);
							PotionEffectM3.addPotion(p,
									PotionM3.potionSilence, 3, 0);
						}
					}
				}
				break;
			case Find:
				if (this.time % 20 == 0) {
					List<EntityPlayer> list = MMM
							.findPlayersNoCreateCanSee(this, 64F);
					if (!list.isEmpty()) {

						for (int s = 0; s < list.size(); s++) {
							p = list.get(s);
							PotionEffectM3.addPotion(p, PotionM3.potionBeat,
									10, 0);
						}
					}
				}
				break;
			case Freeze:
				// Each pass raises potionFreezeForever on every visible player; when its level
				// reaches 7 or more, the player takes 9999999 AbsoluteDamage and the effect is
				// removed, so the stack starts over.
				if (this.time % 200 == 0) {
					List<EntityPlayer> list = MMM
							.findPlayersNoCreateCanSee(this, 64F);
					if (!list.isEmpty()) {
						for (int s = 0; s < list.size(); s++) {
							p = list.get(s);
							PotionEffectM3.addPotionUpLV(p,
									PotionM3.potionFreezeForever, 15, 8);
							if (PotionEffectM3.getPotionLV(p,
									PotionM3.potionFreezeForever) >= 7) {
								p.func_70097_a(AttackType.AbsoluteDamage,
										9999999);
								PotionEffectM3.removePotion(p,
										PotionM3.potionFreezeForever);
							}
						}
					}
				}
				break;
			case Growth:
				if (this.time % 20 == 0) {
					List<EntityPlayer> list = MMM
							.findPlayersNoCreateCanSee(this, 64F);
					if (!list.isEmpty()) {
						float attack = 0;
						// EASY only poisons. Otherwise the damage is the player's func_110138_aP
						// value times the fraction, e.g. 0.05 × 400 = 20 at HELL.
						switch (this.Difficult) {
							case EASY:
								attack = 0F;
								break;
							case NORMAL:
								attack = 0.03F;
								break;
							case HARD:
								attack = 0.04F;
								break;
							case HELL:
								attack = 0.05F;
								break;
						}
						for (int s = 0; s < list.size(); s++) {
							p = list.get(s);
							PotionEffectM3.addPotion(p,
									PotionM3.potionPoison, 10, 0);
							if (attack > 0) {
								p.func_70097_a(AttackType.HighlyToxic, p.func_110138_aP() *attack);
							}
						}
					}
				}
				break;
			case Ore:
				// The first meteorite falls when time passes 100; it starts 32 above the crystal,
				// with tempYpos one below the crystal.
				if (this.time > 100) {
					EntityBlossDoomsMeteorite ball = new EntityBlossDoomsMeteorite(this.field_70170_p);
					ball.func_70080_a(this.field_70165_t,
							this.field_70163_u + 32D, this.field_70161_v, 0F,
							0F);
					ball.attacktype = 1;
					ball.tempYpos = (int) (this.field_70163_u - 1D);
					this.field_70170_p.func_72838_d(ball);

					// A negative reset gives a cooldown: at ordinal 0 time restarts at -1800, so
					// 1901 more updates pass before it exceeds 100 again; at ordinal 2 it restarts
					// at -1440.
					this.time = -1800 + 180 * this.Difficult.ordinal();
				}
				break;
			case Repair:
				if (this.time % 20 == 0) {
					Entity e;
					List list2 = MMM.findEntity(this.field_70170_p,
							this.field_70165_t, this.field_70163_u,
							this.field_70161_v, 64D);
					if (!list2.isEmpty()) {
						for (int s = 0; s < list2.size(); s++) {
							e = (Entity) list2.get(s);
							if (e instanceof EntityBossCrystalOmicron && e != this) {
								((EntityBossCrystalOmicron) e)
										.func_70691_i(40000 * (this.Difficult
												.ordinal() + 1));
								// Heals only the first other crystal or boss in the list and then
								// ends this tick's update. Example: at ordinal 2 a crystal gains
								// 120000 and the boss 60000.
								return;
							} else if (e instanceof BossOmicron) {
								((BossOmicron) e)
										.func_70691_i(20000 * (this.Difficult
												.ordinal() + 1));
								return;
							}
						}
					}
				}
				break;
			case Lava:
				// Every 10th value, fires at one random visible player, with 15000 × (ordinal + 1)
				// passed to the ball, e.g. 60000 at ordinal 3; nothing is fired when no player is
				// visible.
				if (this.time % 10 == 0) {
					List<EntityPlayer> list = MMM
							.findPlayersNoCreateCanSee(this, 64F);
					EntityPlayer entity = null;
					if (!list.isEmpty()) {
						entity = MMM.getRandomItemFromList(list);
					EntityMagicBallNew ball = new EntityMagicBallNew(
							this.field_70170_p, this,
							(15000 * (1 + this.Difficult.ordinal())),
							ManaElements.Fire, 0, entity);
					ball.playerSound();

					ball.field_70163_u += 0.5D;
					ball.field_70181_x = 0.15F;
					ball.field_70159_w = 0D;
					ball.field_70179_y = 0D;
					this.field_70170_p.func_72838_d(ball);
					}

				}
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void func_70645_a(DamageSource source) {

		super.func_70645_a(source);
		// Only an Ore crystal calls func_70106_y on every EntityBlossDoomsMeteorite within 128
		// when this method runs, whoever spawned those meteorites.
		if (this.crystaltype == OmicronCrystalType.Ore) {
			Entity ss;
			List<Entity> list = MMM.findEntity(this, 128);
			if (!list.isEmpty()) {
				for (int s = 0; s < list.size(); s++) {
					ss = list.get(s);
					if (ss instanceof EntityBlossDoomsMeteorite)
						ss.func_70106_y();
				}
			}
		}
	}

	@Override
	protected void func_70670_a(PotionEffect effect) {

	}

	@Override
	public void func_70106_y() {

		super.func_70106_y();

	}

	@Override
	public void func_70014_b(NBTTagCompound tag) {
		super.func_70014_b(tag);

		// Enums are stored by ordinal, so reordering OmicronCrystalType or IDungeonDifficult
		// changes how existing saves load.
		tag.func_74768_a("Difficult", this.Difficult.ordinal());
		tag.func_74768_a("crystaltype", this.crystaltype.ordinal());
		tag.func_74768_a("time", this.time);
		tag.func_74768_a("timeattack", this.timeattack);

	}

	@Override
	public void func_70037_a(NBTTagCompound tag) {
		super.func_70037_a(tag);
		// A missing key reads as 0, the first constant; an ordinal beyond the enum's size throws
		// ArrayIndexOutOfBoundsException.
		this.Difficult = IDungeonDifficult.values()[NBTHelp.getIntSafe(
				"Difficult", tag, 0)];
		this.crystaltype = OmicronCrystalType.values()[NBTHelp.getIntSafe(
				"crystaltype", tag, 0)];
		this.time = NBTHelp.getIntSafe("time", tag, 0);
		this.timeattack = NBTHelp.getIntSafe("timeattack", tag, 0);

	}

	@Override
	public void readSpawnData(ByteBuf data) {

		// Only the type is synced at spawn, so a client-side instance keeps the EASY default for
		// Difficult.
		this.crystaltype = OmicronCrystalType.values()[data.readInt()];

	}

	@Override
	public void writeSpawnData(ByteBuf data) {

		data.writeInt(this.crystaltype.ordinal());

	}


	@Override
	public EntityTag[] getEntityTags() {

		return tag;
	}

	@Override
	public String func_70005_c_() {

		// The key uses the enum constant's name, e.g. "EntityBossCrystalOmicron.Ore".
		return MMM.getTranslateText("EntityBossCrystalOmicron."+this.crystaltype);
	}
}
