package net.minecraft.potion;

/** Stand-in for Minecraft's active potion effect: kind, remaining ticks and level. */
public class PotionEffect {
    private final int potionID;
    private int duration;
    private final int amplifier;

    public PotionEffect(int potionID, int duration, int amplifier) {
        this.potionID = potionID;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getPotionID */
    public int func_76456_a() {
        return potionID;
    }

    /** getDuration */
    public int func_76459_b() {
        return duration;
    }

    /** getAmplifier */
    public int func_76458_c() {
        return amplifier;
    }

    /** onUpdate: counts down one tick; false once run out */
    public boolean func_76455_a() {
        return --duration > 0;
    }
}
