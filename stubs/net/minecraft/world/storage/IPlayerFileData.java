package net.minecraft.world.storage;

/** Stand-in for Minecraft's player data store. */
public interface IPlayerFileData {
}
