package net.minecraft.world.chunk;

/** Stand-in for Minecraft's chunk provider: here it only populates chunks; the world holds them. */
public interface IChunkProvider {
    /** populate: decorates a generated chunk */
    void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ);

    /** chunkExists */
    boolean func_73149_a(int x, int z);
}
