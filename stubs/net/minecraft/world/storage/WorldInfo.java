package net.minecraft.world.storage;

/** Stand-in for Minecraft's world info. */
public class WorldInfo {
}
