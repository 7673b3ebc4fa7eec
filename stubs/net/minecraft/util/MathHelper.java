package net.minecraft.util;

/** Stand-in for Minecraft's maths helpers. */
public class MathHelper {
    /** sin */
    public static float func_76126_a(float value) {
        // Exact values here; Minecraft's sin and cos read a 65536-entry lookup table, so their
        // results differ slightly.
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

    /** clamp_int */
    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /** clamp_float */
    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /** sqrt_float */
    public static float func_76129_c(float value) {
        return (float) Math.sqrt(value);
    }

    /** wrapAngleTo180_float */
    public static float func_76142_g(float value) {
        value %= 360.0F;
        if (value >= 180.0F) value -= 360.0F;
        if (value < -180.0F) value += 360.0F;
        return value;
    }

    /** floor_float */
    public static int func_76141_d(float value) {
        return (int) Math.floor(value);
    }

    /** sqrt_double */
    public static float func_76133_a(double value) {
        return (float) Math.sqrt(value);
    }
}
