package net.minecraft.util;

/** Stand-in for Minecraft's icon in the texture atlas. */
public interface IIcon {
}
