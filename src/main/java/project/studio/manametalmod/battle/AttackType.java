package project.studio.manametalmod.battle;

import net.minecraft.util.DamageSource;

/** The mod's own kinds of damage; entities tell them apart by source or by damage type name. */
public class AttackType {
    /** Falling from the sky; bosses' crystals are immune to it. */
    public static final DamageSource GravityDamage = new DamageSource("GravityDamage");
    /** Kills whatever it hits; no immunity refuses it. */
    public static final DamageSource Kill = new DamageSource("Kill");
    /** Damage that nothing lessens. */
    public static final DamageSource AbsoluteDamage = new DamageSource("AbsoluteDamage");
    /** A strong poison's damage. */
    public static final DamageSource HighlyToxic = new DamageSource("HighlyToxic");
}
