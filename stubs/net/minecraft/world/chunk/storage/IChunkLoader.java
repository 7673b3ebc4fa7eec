package net.minecraft.world.chunk.storage;

/** Stand-in for Minecraft's chunk loader; the stand-in's worlds keep their chunks in memory. */
public interface IChunkLoader {
}
