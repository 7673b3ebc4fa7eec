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
    private final String name;

    protected Potion(int id, String name) {
        this.field_76415_H = id;
        this.name = name;
        field_76425_a[id] = this;
    }

    /** getId */
    public int func_76396_c() {
        return field_76415_H;
    }

    /** getName */
    public String func_76393_a() {
        return name;
    }
}
