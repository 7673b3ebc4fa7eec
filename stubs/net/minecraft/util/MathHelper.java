package net.minecraft.util;

/** Stand-in for Minecraft's maths helpers. */
public class MathHelper {
    /** sin */
    public static float func_76126_a(float value) {
        return (float) Math.sin(value);
    }

    /** cos */
    public static float func_76134_b(float value) {
        return (float) Math.cos(value);
    }

    /** floor_double */
    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }

    /** clamp_float */
    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }
}
