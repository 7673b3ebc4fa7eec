package net.minecraft.util;

/** Stand-in for Minecraft's icon in the texture atlas: its place on the sheet. */
public interface IIcon {
    /** getIconName */
    String func_94215_i();

    /** getIconWidth, getIconHeight */
    int func_94211_a();

    int func_94216_b();

    /** getMinU, getMaxU, getInterpolatedU */
    float func_94209_e();

    float func_94212_f();

    float func_94214_a(double u);

    /** getMinV, getMaxV, getInterpolatedV */
    float func_94206_g();

    float func_94210_h();

    float func_94207_b(double v);
}
