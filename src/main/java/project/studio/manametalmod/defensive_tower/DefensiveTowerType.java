package project.studio.manametalmod.defensive_tower;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

import project.studio.manametalmod.core.Pos;

/** A defensive tower's kind: its base delay between attacks, search range, attack and energy cost. */
public enum DefensiveTowerType {
    /** Strikes the nearest target it may attack with magic. */
    Crystal(50, 16, 4.0F, 20);

    /**
     * The constructor arguments come in this order; Crystal is 50, 16, 4.0F, 20.
     */
    private final int speed;
    private final int range;
    private final float attack;
    private final int power;

    DefensiveTowerType(int speed, int range, float attack, int power) {
        this.speed = speed;
        this.range = range;
        this.attack = attack;
        this.power = power;
    }

    public int getSpeed() {
        return speed;
    }

    public int getRange() {
        return range;
    }

    public float getAttack() {
        return attack;
    }

    /** One attack: the nearest entity of the list the tower may attack takes its attack, and the tower pays its energy. */
    public void update(List<EntityLivingBase> list, TileEntityDefensiveTower tower) {
        EntityLivingBase target = tower.getCloseEntityCanAttack(list,
            new Pos(tower.field_145851_c, tower.field_145848_d, tower.field_145849_e));
        // The damage is magic and comes from tower.getAttack(); energy is paid only when the hit
        // lands, so a target that takes no damage costs nothing.
        if (target != null && target.func_70097_a(DamageSource.field_76376_m, tower.getAttack())) {
            // renovePower is charged this type's power for each attack that lands.
            tower.renovePower(power);
        }
    }
}
