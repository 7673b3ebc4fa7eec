package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's playable sound. */
public interface ISound {
    /** getPositionedSoundLocation */
    ResourceLocation func_147650_b();
}
