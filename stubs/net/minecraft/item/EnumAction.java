package net.minecraft.item;

/** Stand-in for Minecraft's ways of using an item. */
public enum EnumAction {
    none, eat, drink, block, bow;
}
