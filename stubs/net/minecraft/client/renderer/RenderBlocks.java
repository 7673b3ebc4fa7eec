package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.world.IBlockAccess;

/** Stand-in for Minecraft's block renderer; nothing draws here. */
public class RenderBlocks {
    /** blockAccess */
    public IBlockAccess field_147845_a;

    public RenderBlocks(IBlockAccess world) {
        field_147845_a = world;
    }

    /** renderBlockByRenderType: nothing is drawn */
    public boolean func_147805_b(Block block, int x, int y, int z) {
        return false;
    }
}
