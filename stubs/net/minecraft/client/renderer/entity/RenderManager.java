package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

/** Stand-in for Minecraft's render manager: the view and the font. */
public class RenderManager {
    /** instance */
    public static RenderManager field_78727_a = new RenderManager();
    /** playerViewY, playerViewX */
    public float field_78735_i;
    public float field_78732_j;
    /** viewerPosX, viewerPosY, viewerPosZ */
    public double field_78730_l;
    public double field_78731_m;
    public double field_78728_n;

    /** getFontRenderer */
    public FontRenderer func_78716_a() {
        return Minecraft.func_71410_x().field_71466_p;
    }

    /** renderPosX, renderPosY, renderPosZ: the camera position of the frame */
    public static double field_78725_b;
    public static double field_78726_c;
    public static double field_78723_d;
}
