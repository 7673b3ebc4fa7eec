package net.minecraft.client.renderer;

import net.minecraft.util.AxisAlignedBB;

/** Stand-in for Minecraft's world renderer; nothing draws here. */
public class RenderGlobal {
    /** drawOutlinedBoundingBox */
    public static void func_147590_a(AxisAlignedBB box, int color) {
    }
}
