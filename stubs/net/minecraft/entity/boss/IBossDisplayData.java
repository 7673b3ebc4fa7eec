package net.minecraft.entity.boss;

/** Stand-in for Minecraft's marker of a boss with a health bar. */
public interface IBossDisplayData {
    /** getMaxHealth */
    float func_110138_aP();

    /** getHealth */
    float func_110143_aJ();
}
