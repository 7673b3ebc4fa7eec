package net.minecraft.client.renderer.entity;

/** Stand-in for Minecraft's render manager: the camera position of the frame. */
public class RenderManager {
    /** renderPosX, renderPosY, renderPosZ */
    public static double field_78725_b;
    public static double field_78726_c;
    public static double field_78723_d;
}
