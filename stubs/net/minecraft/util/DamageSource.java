package net.minecraft.util;

/** Stand-in for Minecraft's damage source. */
public class DamageSource {
}
