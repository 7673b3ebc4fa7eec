package net.minecraft.potion;

/** Stand-in for Minecraft's potion kinds, by id. */
public class Potion {
    /** potionTypes */
    public static final Potion[] field_76425_a = new Potion[32];
    /** moveSlowdown */
    public static final Potion field_76421_d = new Potion(2, "potion.moveSlowdown");
    /** blindness */
    public static final Potion field_76440_q = new Potion(15, "potion.blindness");
    /** id */
    public final int field_76415_H;

    protected Potion(int id, String name) {
        this.field_76415_H = id;
        // Duplicate ids overwrite; Minecraft throws.
        field_76425_a[id] = this;
    }
}
