package net.minecraft.world;

/** Stand-in for Minecraft's difficulty levels. */
public enum EnumDifficulty {
    PEACEFUL, EASY, NORMAL, HARD
}
