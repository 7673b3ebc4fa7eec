package net.minecraft.profiler;

/** Stand-in for Minecraft's profiler: sections are named, nothing is measured here. */
public class Profiler {}
