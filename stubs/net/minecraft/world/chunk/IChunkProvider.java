package net.minecraft.world.chunk;

/** Stand-in for Minecraft's chunk provider. */
public interface IChunkProvider {
    /** chunkExists */
    boolean func_73149_a(int x, int z);

    /** provideChunk */
    Chunk func_73154_d(int x, int z);
}
