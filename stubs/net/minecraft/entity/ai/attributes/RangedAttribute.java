package net.minecraft.entity.ai.attributes;

/** Stand-in for Minecraft's attribute kind kept within a range. */
public class RangedAttribute implements IAttribute {
    private final double defaultValue;
    private final double min;
    private final double max;

    public RangedAttribute(String name, double defaultValue, double min, double max) {
        // Unlike Minecraft, a default outside min and max is not rejected.
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    @Override
    public double func_111110_b() {
        return defaultValue;
    }

    /** clampValue */
    public double func_111109_a(double value) {
        return Math.max(min, Math.min(max, value));
    }
}
