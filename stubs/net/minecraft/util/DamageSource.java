package net.minecraft.util;

/** Stand-in for Minecraft's damage source: its type. */
public class DamageSource {
    /** generic */
    public static final DamageSource field_76377_j = new DamageSource("generic");
    /** damageType */
    public final String field_76373_n;

    protected DamageSource(String type) {
        field_76373_n = type;
    }
}
