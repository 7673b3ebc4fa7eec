package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/** Stand-in for Minecraft's GL allocation helper. */
public class GLAllocation {
    /** generateDisplayLists */
    public static int func_74526_a(int count) {
        return GL11.glGenLists(count);
    }
}
