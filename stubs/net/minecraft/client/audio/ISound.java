package net.minecraft.client.audio;

/** Stand-in for Minecraft's playable sound. */
public interface ISound {
}
