/*
 * Draws blocks whose tile entity is a TileEntityBlockCore so they look like the camouflage block
 * it stores, in the shape named by its BlockCoreType. Box shapes narrow the render bounds and draw
 * the camouflage block inside them. Stairs, walls and fences keep this block's own shape code and
 * only borrow the camouflage texture. Nothing is drawn in inventories.
 */
package project.studio.manametalmod.decoration;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockWall;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

public class RenderCoreBlock implements ISimpleBlockRenderingHandler {
   @Override
   public void renderInventoryBlock(Block block, int metadata, int modelId, RenderBlocks renderer) {
   }

   @Override
   public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId,
         RenderBlocks renderer) {
      return renderCamouflageBlock(block, x, y, z, renderer, world);
   }

   private boolean renderCamouflageBlock(Block block, int x, int y, int z, RenderBlocks renderer, IBlockAccess world) {
      TileEntity blockEntity = world.func_147438_o(x, y, z);
      // A missing tile entity, or one of another type, draws nothing and reports false.
      if (!(blockEntity instanceof TileEntityBlockCore)) {
         return false;
      }

      TileEntityBlockCore tile = (TileEntityBlockCore) blockEntity;
      Block camouflage = tile.getCamouflageBlock();
      int camouflageMetadata = tile.getCamouflageMetadata();
      // A null type is drawn as a full cube.
      BlockCoreType type = tile.type == null ? BlockCoreType.Cube : tile.type;
      boolean overrideTexture = false;
      try {
         switch (type) {
         case Cube:
            renderer.func_147784_q(camouflage, x, y, z);
            break;
         case Carpet:
            // Carpet is one tenth of a block high, Half is the lower half and UpHalf is the upper
            // half.
            renderer.func_147782_a(0, 0, 0, 1, 0.1, 1);
            renderer.func_147784_q(camouflage, x, y, z);
            break;
         case Half:
            renderer.func_147782_a(0, 0, 0, 1, 0.5, 1);
            renderer.func_147784_q(camouflage, x, y, z);
            break;
         case UpHalf:
            renderer.func_147782_a(0, 0.5, 0, 1, 1, 1);
            renderer.func_147784_q(camouflage, x, y, z);
            break;
         case Pillar:
            // Pillars are centred posts: 0.6 wide here and 0.4 wide for PillarSmo.
            renderer.func_147782_a(0.2, 0, 0.2, 0.8, 1, 0.8);
            renderer.func_147784_q(camouflage, x, y, z);
            break;
         case PillarSmo:
            renderer.func_147782_a(0.3, 0, 0.3, 0.7, 1, 0.7);
            renderer.func_147784_q(camouflage, x, y, z);
            break;
         case Stairs:
            // The camouflage icon overrides every face while this block is drawn with the stair
            // routine. The cast needs the block to be a BlockStairs, just as the Wall and Fence
            // cases need BlockWall and BlockFence.
            renderer.func_147757_a(getCamouflageIcon(camouflage, camouflageMetadata));
            overrideTexture = true;
            renderer.func_147722_a((BlockStairs) block, x, y, z);
            break;
         case Wall:
            renderer.func_147757_a(getCamouflageIcon(camouflage, camouflageMetadata));
            overrideTexture = true;
            renderer.func_147807_a((BlockWall) block, x, y, z);
            break;
         case Fence:
            renderer.func_147757_a(getCamouflageIcon(camouflage, camouflageMetadata));
            overrideTexture = true;
            renderer.func_147735_a((BlockFence) block, x, y, z);
            break;
         case BoardA:
            // Boards are 1/8 thick (0.4375–0.5625) and centred in the block. BoardA spans x and
            // BoardB spans z.
            renderer.func_147782_a(0, 0, 0.4375, 1, 1, 0.5625);
            renderer.func_147784_q(camouflage, x, y, z);
            break;
         case BoardB:
            renderer.func_147782_a(0.4375, 0, 0, 0.5625, 1, 1);
            renderer.func_147784_q(camouflage, x, y, z);
            break;
         }
      } catch (RuntimeException ignored) {
         // A failed cast or any other runtime error while drawing is swallowed and reported as
         // nothing drawn.
         return false;
      } finally {
         // The override is cleared even after an error; otherwise the borrowed icon would also be
         // used for the blocks drawn after this one.
         if (overrideTexture) {
            renderer.func_147771_a();
         }
      }

      return true;
   }

   private IIcon getCamouflageIcon(Block camouflage, int metadata) {
      // Prefers the icon for side 2 and falls back to side 0 when that gives null.
      IIcon icon = camouflage.func_149691_a(2, metadata);
      return icon == null ? camouflage.func_149691_a(0, metadata) : icon;
   }

   @Override
   public boolean shouldRender3DInInventory(int modelId) {
      return false;
   }

   @Override
   public int getRenderId() {
      // Blocks meant for this handler return this number as their render type.
      return 80101;
   }
}
