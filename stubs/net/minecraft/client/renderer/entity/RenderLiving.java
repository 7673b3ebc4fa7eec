package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;

/** Stand-in for Minecraft's renderer of mobs. */
public abstract class RenderLiving extends RendererLivingEntity {
    public RenderLiving(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
