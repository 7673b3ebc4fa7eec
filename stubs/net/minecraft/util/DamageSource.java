package net.minecraft.util;

import net.minecraft.entity.Entity;

/** Stand-in for Minecraft's damage source: its kind and who caused it. */
public class DamageSource {
    /** damageType */
    public final String field_76373_n;
    private final Entity source;
    private final Entity indirect;

    public DamageSource(String type, Entity source, Entity indirect) {
        this.field_76373_n = type;
        this.source = source;
        this.indirect = indirect;
    }

    /** causeIndirectMagicDamage */
    public static DamageSource func_76354_b(Entity source, Entity indirect) {
        return new DamageSource("indirectMagic", source, indirect);
    }
}
