package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.world.IBlockAccess;

/** Stand-in for Minecraft's block renderer; nothing draws here. */
public class RenderBlocks {
    private static RenderBlocks instance;
    /** blockAccess: the world the blocks are read from */
    public IBlockAccess field_147845_a;

    /** Forge: the shared renderer */
    public static RenderBlocks getInstance() {
        if (instance == null) instance = new RenderBlocks();
        return instance;
    }

    /** renderBlockByRenderType: false, as for a block that draws nothing */
    public boolean func_147805_b(Block block, int x, int y, int z) {
        return false;
    }
}
