package net.minecraft.util;

/** Stand-in for Minecraft's icon in the texture atlas: its place on the sheet. */
public interface IIcon {
    /** getMinU, getMaxU, getMinV, getMaxV */
    float func_94209_e();

    float func_94212_f();

    float func_94206_g();

    float func_94210_h();
}
