package net.minecraft.util;

/** Stand-in for Minecraft's chat line. */
public interface IChatComponent {
    /** getUnformattedText */
    String func_150260_c();
}
