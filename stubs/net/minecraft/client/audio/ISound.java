package net.minecraft.client.audio;

/** Stand-in for Minecraft's sound to play. */
public interface ISound {
}
