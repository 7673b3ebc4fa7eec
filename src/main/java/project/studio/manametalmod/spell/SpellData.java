package project.studio.manametalmod.spell;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

import project.studio.manametalmod.core.CareerCore;

/** The spell table, by spell id. */
public class SpellData {
    private static final Map<Integer, Spell> SPELLS = new HashMap<Integer, Spell>();

    static {
        // The Knight heals itself: every 18 ticks, 10 mana, 4 health and 2 more per spell level.
        add(new Spell(SpellID.A101_SlfRecovery.id, 20, 10, 4, 2, 0.0F, 0.0D));
        // The dark power's skills strike every creature within 8 blocks but the caster.
        add(new Spell(2050, 40, 50, 0, 0, 20.0F, 8.0D));
        add(new Spell(2051, 40, 80, 0, 0, 40.0F, 8.0D));
        add(new Spell(2052, 40, 80, 0, 0, 40.0F, 12.0D));
    }

    private static void add(Spell spell) {
        // A second spell with the same id replaces the first.
        SPELLS.put(spell.id, spell);
    }

    public static Spell getData(int id) {
        return SPELLS.get(id);
    }

    /** The career's spell as the player casts it. */
    public static Spell getData(CareerCore career, SpellID spell, EntityPlayer player) {
        // Only the id decides; career and player do not change the result.
        return getData(spell.id);
    }
}
