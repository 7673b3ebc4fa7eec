package net.minecraft.client.model;

import net.minecraft.entity.Entity;

/** Stand-in for Minecraft's model; nothing draws here. */
public abstract class ModelBase {
    /** render */
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float age, float yaw, float pitch, float scale) {
    }
}
