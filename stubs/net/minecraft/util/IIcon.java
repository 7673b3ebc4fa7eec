package net.minecraft.util;

/** Stand-in for Minecraft's icon: a place on a texture sheet. */
public interface IIcon {
}
