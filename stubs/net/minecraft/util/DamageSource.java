package net.minecraft.util;

import net.minecraft.entity.Entity;

/** Stand-in for Minecraft's damage source: its kind and who caused it. */
public class DamageSource {
    /** generic */
    public static final DamageSource field_76377_j = new DamageSource("generic");
    /** magic */
    public static final DamageSource field_76376_m = new DamageSource("magic");
    /** damageType */
    public String field_76373_n;

    public DamageSource(String type) {
        this.field_76373_n = type;
    }

    /** getEntity: who caused the damage, or null */
    public Entity func_76346_g() {
        return null;
    }
}
