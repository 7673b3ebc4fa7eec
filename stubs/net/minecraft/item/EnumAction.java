package net.minecraft.item;

/** Stand-in for Minecraft's item use actions. */
public enum EnumAction {
    none, eat, drink, block, bow
}
