package net.minecraft.client.renderer.entity;

/** Stand-in for Minecraft's render manager: the angles the viewer looks at. */
public class RenderManager {
    /** instance */
    public static RenderManager field_78727_a = new RenderManager();
    /** playerViewY, playerViewX */
    public float field_78735_i;
    public float field_78732_j;
}
