package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockWall;
import net.minecraft.util.IIcon;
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
        // Always false here, whereas Minecraft dispatches on the block's render type, tessellates
        // it and reports whether anything was drawn.
        return false;
    }

    /** renderAllFaces, flipTexture */
    public boolean field_147837_f;
    public boolean field_152631_f;
    /** renderMinX, renderMaxX, renderMinY, renderMaxY, renderMinZ, renderMaxZ */
    public double field_147859_h;
    public double field_147861_i;
    public double field_147855_j;
    public double field_147857_k;
    public double field_147851_l;
    public double field_147853_m;

    /** setRenderBounds */
    public void func_147782_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_147859_h = minX;
        field_147855_j = minY;
        field_147851_l = minZ;
        field_147861_i = maxX;
        field_147857_k = maxY;
        field_147853_m = maxZ;
    }

    /** setOverrideBlockTexture */
    public void func_147757_a(IIcon icon) {
    }

    /** clearOverrideBlockTexture */
    public void func_147771_a() {
    }

    /** renderStandardBlock */
    public boolean func_147784_q(Block block, int x, int y, int z) {
        // True with nothing drawn, unlike Minecraft, which returns whether any face was
        // tessellated; the stairs, wall and fence methods below do the same.
        return true;
    }

    /** renderBlockStairs */
    public boolean func_147722_a(BlockStairs block, int x, int y, int z) {
        return true;
    }

    /** renderBlockWall */
    public boolean func_147807_a(BlockWall block, int x, int y, int z) {
        return true;
    }

    /** renderBlockFence */
    public boolean func_147735_a(BlockFence block, int x, int y, int z) {
        return true;
    }

    /** drawCrossedSquares */
    public void func_147765_a(IIcon icon, double x, double y, double z, float scale) {
    }

    public RenderBlocks() {
    }

    public RenderBlocks(IBlockAccess world) {
        field_147845_a = world;
    }
}
