/*
 * Draws a block in the world as three stacked layers of crossed squares, draws nothing in the
 * inventory, and reports a fixed render id.
 */
package project.studio.manametalmod.renderer;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.world.IBlockAccess;

/** Draws the tall plant as crossed squares three blocks high, in the texture its metadata picks. */
public class RenderTallPlant implements ISimpleBlockRenderingHandler {

	@Override
	public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderer) {
	}

	@Override
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId,
			RenderBlocks renderer) {
		int meta = world.func_72805_g(x, y, z);
		for (int level = 0; level < 3; level++) {
			// The icon comes from side 0 and the block's metadata, and the same icon is drawn at
			// y, y+1 and y+2.
			renderer.func_147765_a(block.func_149691_a(0, meta), x, y + level, z, 1.0F);
		}
		return true;
	}

	@Override
	public boolean shouldRender3DInInventory(int modelId) {
		return false;
	}

	@Override
	public int getRenderId() {
		return 80090;
	}
}
