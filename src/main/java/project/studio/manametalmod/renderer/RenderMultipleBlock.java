package project.studio.manametalmod.renderer;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.IBlockAccess;

import project.studio.manametalmod.decoration.TileEntitySubdivClone;

import tw.pearki.mcmod.muya.util.BlockHelper;

public class RenderMultipleBlock implements ISimpleBlockRenderingHandler {

	@Override
	public void renderInventoryBlock(Block block, int blockType, int modelID, RenderBlocks renderer) {

	}

	@Override
	public boolean renderWorldBlock(IBlockAccess blockAccess, int x, int y, int z, Block block, int modelID,
			RenderBlocks renderer) {
		TileEntity tile = blockAccess.func_147438_o(x, y, z);
		// Returns false without drawing when the tile is not a subdivided clone.
		if (!(tile instanceof TileEntitySubdivClone)) return false;
		TileEntitySubdivClone clnoe = (TileEntitySubdivClone) tile;

		// Saves the renderer's shared face and bounds settings, because the loop overwrites them
		// for every cell and later blocks would otherwise draw with the last cell's box.
		boolean oldRenderAllFaces = renderer.field_147837_f;
		boolean oldMirror = renderer.field_152631_f;
		double oldMinX = renderer.field_147859_h;
		double oldMinY = renderer.field_147855_j;
		double oldMinZ = renderer.field_147851_l;
		double oldMaxX = renderer.field_147861_i;
		double oldMaxY = renderer.field_147857_k;
		double oldMaxZ = renderer.field_147853_m;
		try {
			int[] subdiv = clnoe.GetSubdiv();
			renderer.field_147837_f = true;
			renderer.field_152631_f = true;

			// Cell count is the product of the three subdivisions; for example 2, 2 and 2 gives 8
			// cells, and a zero in any axis draws nothing.
			int count = subdiv[0] * subdiv[1] * subdiv[2];

			// Only cells whose state is false are drawn.
			for (int i = 0; i < count; i++) if (clnoe.GetState(i) == false) {
				AxisAlignedBB aabb = BlockHelper.GetSubdivBox(i, subdiv[0], subdiv[1], subdiv[2]);
				startRenderChunkFX(renderer, block, x, y, z, aabb);
			}
		} finally {
			renderer.field_147837_f = oldRenderAllFaces;
			renderer.field_152631_f = oldMirror;
			renderer.func_147782_a(oldMinX, oldMinY, oldMinZ, oldMaxX, oldMaxY, oldMaxZ);
		}

		return true;
	}

	/**
	 * Sets the renderer bounds to the box, then draws the block as a standard cube within those
	 * bounds.
	 */
	public void startRenderChunkFX(RenderBlocks renderer, Block block, int x, int y, int z, AxisAlignedBB box) {
		renderer.func_147782_a(box.field_72340_a, box.field_72338_b, box.field_72339_c, box.field_72336_d,
				box.field_72337_e, box.field_72334_f);
		renderer.func_147784_q(block, x, y, z);
	}

	@Override
	public boolean shouldRender3DInInventory(int modelId) {
		return false;
	}

	@Override
	public int getRenderId() {
		return 80092;
	}

}
