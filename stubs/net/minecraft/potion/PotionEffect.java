package net.minecraft.potion;

/** Stand-in for Minecraft's active potion effect: kind and remaining ticks. */
public class PotionEffect {
    private final int potionID;
    private int duration;

    public PotionEffect(int potionID, int duration, int amplifier) {
        this.potionID = potionID;
        // The amplifier is ignored, unlike Minecraft.
        this.duration = duration;
    }

    /** getPotionID */
    public int func_76456_a() {
        return potionID;
    }

    /** getDuration */
    public int func_76459_b() {
        return duration;
    }

    /** onUpdate: counts down one tick; false once run out */
    public boolean func_76455_a() {
        return --duration > 0;
    }
}
