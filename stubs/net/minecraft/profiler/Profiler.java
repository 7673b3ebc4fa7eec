package net.minecraft.profiler;

/** Stand-in for Minecraft's profiler: sections are named, nothing is measured here. */
public class Profiler {
    /** startSection */
    public void func_76320_a(String name) {
    }

    /** endSection */
    public void func_76319_b() {
    }
}
