package project.studio.manametalmod.spell;

/**
 * A spell's figures: its id, the ticks between casts (speed), the mana it costs, what it heals
 * (healPower plus pre_heal_power per spell level) and the damage it deals around the caster.
 */
public class Spell {
    public final int id;
    /**
     * Only id is final. The table's Spell objects are shared, so changing a field changes every
     * later cast.
     */
    public int speed;
    public int needMagic;
    public int healPower;
    public int pre_heal_power;
    public float attack;
    public double range;

    public Spell(int id, int speed, int needMagic, int healPower, int pre_heal_power, float attack, double range) {
        this.id = id;
        this.speed = speed;
        this.needMagic = needMagic;
        this.healPower = healPower;
        this.pre_heal_power = pre_heal_power;
        this.attack = attack;
        this.range = range;
    }
}
