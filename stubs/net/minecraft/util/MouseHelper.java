package net.minecraft.util;

/** Stand-in for Minecraft's mouse reader: the movement since the last read, here none. */
public class MouseHelper {
    /** deltaX, deltaY */
    public int field_74377_a;
    public int field_74375_b;

    /** mouseXYChange */
    public void func_74374_c() {
        field_74377_a = 0;
        field_74375_b = 0;
    }
}
