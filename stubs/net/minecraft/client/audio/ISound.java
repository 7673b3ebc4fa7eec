package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's sound to play. */
public interface ISound {
    /** getPositionedSoundLocation */
    ResourceLocation func_147650_b();
}
