package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.client.Minecraft;

/** Stand-in for Minecraft's entity renderer; nothing draws here. */
public abstract class Render {
    /** doRender */
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }

    /** getEntityTexture */
    protected abstract ResourceLocation func_110775_a(Entity entity);

    /** shadowSize */
    protected float field_76989_e;

    /** bindTexture */
    protected void func_110776_a(ResourceLocation location) {
        // Reaches the texture manager through the Minecraft singleton, not through this renderer's
        // render manager.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(location);
    }
}
