package net.minecraft.util;

import net.minecraft.entity.Entity;

/** Stand-in for Minecraft's damage caused by an entity. */
public class EntityDamageSource extends DamageSource {
    /** damageSourceEntity */
    protected Entity field_76386_o;

    public EntityDamageSource(String type, Entity entity) {
        super(type);
        this.field_76386_o = entity;
    }

    @Override
    public Entity func_76346_g() {
        return field_76386_o;
    }
}
