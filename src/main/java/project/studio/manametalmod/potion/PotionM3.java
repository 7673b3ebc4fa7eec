package project.studio.manametalmod.potion;

import java.util.ArrayList;
import java.util.List;

/** The mod's own effects, kept apart from the vanilla potions (see PotionEffectM3). */
public class PotionM3 {
    /** Every effect, so saved ones are found again by name. */
    public static final List<PotionM3> ALL = new ArrayList<PotionM3>();
    /** Takes no damage: bosses wear it while their crystals stand. */
    public static final PotionM3 potionInvincible = new PotionM3("potionInvincible");
    /** Casts no spell. */
    public static final PotionM3 potionSilence = new PotionM3("potionSilence");
    /**
     * Name is the save key; it must differ from every other effect's.
     */
    public static final PotionM3 potionBeat = new PotionM3("potionBeat");
    /** Stacks by level; the Omicron freeze kills at level 7. */
    public static final PotionM3 potionFreezeForever = new PotionM3("potionFreezeForever");
    public static final PotionM3 potionPoison = new PotionM3("potionPoison");
    public static final PotionM3 potionOriginGuardian = new PotionM3("potionOriginGuardian");

    public final String name;

    /**
     * Adds itself to ALL. ALL must stay declared above the effects, since static fields start in
     * order and a null ALL would fail here.
     */
    public PotionM3(String name) {
        this.name = name;
        ALL.add(this);
    }
}
