package net.minecraft.world.gen;

import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.IChunkProvider;

import cpw.mods.fml.common.registry.GameRegistry;

/**
 * Stand-in for Minecraft's server chunk provider. Blocks are held by the world itself, so the only
 * part kept is population: a chunk is handed to the registered world generators, as FML does.
 */
public class ChunkProviderServer implements IChunkProvider {
    /** worldObj */
    public final WorldServer field_73251_h;

    public ChunkProviderServer(WorldServer world) {
        this.field_73251_h = world;
    }

    @Override
    public void func_73153_a(IChunkProvider provider, int chunkX, int chunkZ) {
        // Minecraft also runs vanilla decoration and marks the chunk populated; here only
        // registered generators run.
        GameRegistry.generateWorld(chunkX, chunkZ, field_73251_h, this, provider);
    }

    /** chunkExists: every chunk of the stand-in's worlds is loaded */
    @Override
    public boolean func_73149_a(int x, int z) {
        return true;
    }
}
