package net.minecraft.profiler;

/** Stand-in for Minecraft's profiler, which a world is given; nothing is measured here. */
public class Profiler {
}
