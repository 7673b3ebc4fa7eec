package net.minecraft.util;

/** Stand-in for Minecraft's texture icon; nothing draws here. */
public interface IIcon {
    /** getIconName */
    String func_94215_i();
}
