package project.studio.manametalmod.potion;

import java.util.LinkedHashMap;
import java.util.Map;

/** The mod's own potions, known by name so effects on players can be saved. */
public class PotionM3 {
    private static final Map<String, PotionM3> byName = new LinkedHashMap<String, PotionM3>();

    /** The Origin Monolith's blessing. */
    public static final PotionM3 potionOriginGuardian = new PotionM3("OriginGuardian");

    public final String name;

    public PotionM3(String name) {
        this.name = name;
        byName.put(name, this);
    }

    public static PotionM3 get(String name) {
        return byName.get(name);
    }
}
