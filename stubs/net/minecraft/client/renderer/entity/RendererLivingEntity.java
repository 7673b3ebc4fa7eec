package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.EntityLivingBase;

/** Stand-in for Minecraft's living-entity renderer: the hooks subclasses override. */
public abstract class RendererLivingEntity extends Render {
    /**
     * The model is dropped, unlike Minecraft, which keeps it as the main model.
     */
    public RendererLivingEntity(ModelBase model, float shadowSize) {
        field_76989_e = shadowSize;
    }

    /** preRenderCallback */
    protected void func_77041_b(EntityLivingBase entity, float partialTicks) {
    }

    /** getColorMultiplier */
    protected int func_77030_a(EntityLivingBase entity, float brightness, float partialTicks) {
        return 0;
    }
}
