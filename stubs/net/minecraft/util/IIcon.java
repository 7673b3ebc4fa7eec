package net.minecraft.util;

/** Stand-in for Minecraft's icon: a texture's name. */
public interface IIcon {
    /** getIconName */
    String func_94215_i();
}
