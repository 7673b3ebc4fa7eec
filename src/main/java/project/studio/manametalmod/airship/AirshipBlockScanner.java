/*
 * Flood-fills the solid blocks joined by faces to a construction core, inside the core's build
 * bounds, and returns them as a list of scanned blocks or as a failure carrying a status, a world
 * position and a detail string. A breadth-first search starts at the core's own cell, keeps each
 * cell of the bounds box in flat visited and queue arrays, and checks every solid block it reaches
 * against edit permission, the scan rules, tile entity capture, the core and cannon limits and the
 * block cap. Any solid block touching the hull from just outside the box fails the scan. A helm
 * and a brake are required only after the search has finished. The scan runs on a non-remote world
 * in which the core and the player both sit.
 */
package project.studio.manametalmod.airship;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.api.addon.FTBCore;

public final class AirshipBlockScanner
{
   /**
    * The three offset arrays are read together by one direction index 0..5, giving +X, -X, +Y, -Y,
    * +Z and -Z, the six face neighbours of a cell.
    */
   private static final int[] OFFSET_X = { 1, -1, 0, 0, 0, 0 };

   private static final int[] OFFSET_Y = { 0, 0, 1, -1, 0, 0 };

   private static final int[] OFFSET_Z = { 0, 0, 0, 0, 1, -1 };

   private AirshipBlockScanner()
   {
   }

   public static AirshipScanResult scan(World world, TileEntityAirshipConstructionCore core, EntityPlayer player)
   {
      // Fails on a missing argument, on a remote (client) world, or when the core or the player
      // belongs to a different world than the one being scanned.
      if (world == null || core == null || player == null || world.field_72995_K || core.func_145831_w() != world
            || player.field_70170_p != world)
      {
         return AirshipScanResult.failure(AirshipScanResult.Status.INVALID_WORLD, 0, 0, 0, "");
      }
      // The tile entity at the core's position must be this exact core object, so a core that was
      // removed or replaced is not scanned.
      if (world.func_147438_o(core.field_145851_c, core.field_145848_d,
            core.field_145849_e) != core)
      {
         return AirshipScanResult.failure(AirshipScanResult.Status.CORE_NOT_FOUND, core.field_145851_c,
               core.field_145848_d, core.field_145849_e, "");
      }

      AirshipBuildBounds bounds = core.getBuildBounds();
      int width = bounds.getWidth();
      int length = bounds.getLength();
      int minX = bounds.getMinLocalX();
      int minY = bounds.getMinLocalY();
      int minZ = bounds.getMinLocalZ();
      int volume = bounds.getVolume();

      // Both arrays are sized to the box volume, and because a cell is marked visited before it is
      // enqueued, each cell enters the queue at most once and queueWrite can never pass the
      // volume; the default 30x30x60 box gives 54000 cells.
      boolean[] visited = new boolean[volume];
      int[] queue = new int[volume];
      int queueRead = 0;
      int queueWrite = 0;

      // The search starts at the core itself, local (0,0,0) shifted by the box minimum; with
      // default bounds minX=-15, minY=-10, minZ=-30 this is indexOf(15,10,30,30,60) =
      // (10*60+30)*30+15 = 18915.
      int start = indexOf(-minX, -minY, -minZ, width, length);
      visited[start] = true;
      queue[queueWrite++] = start;

      // The initial capacity is capped at 512 so a large block limit does not preallocate a large
      // list.
      List<AirshipScannedBlock> blocks = new ArrayList(Math.min(AirshipScanRules.getMaxBlocks(), 512));
      int tileEntityCount = 0;
      int cannonCount = 0;
      boolean hasHelm = false;
      boolean hasBrake = false;

      while (queueRead < queueWrite)
      {
         int index = queue[queueRead++];
         // Undoes indexOf: x varies fastest, then z, then y.
         int ix = index % width;
         int rest = index / width;
         int iz = rest % length;
         int iy = rest / length;
         int localX = minX + ix;
         int localY = minY + iy;
         int localZ = minZ + iz;
         int worldX = core.field_145851_c + localX;
         int worldY = core.field_145848_d + localY;
         int worldZ = core.field_145849_e + localZ;

         Block block = world.func_147439_a(worldX, worldY, worldZ);
         // Air cells are dropped without expanding their neighbours, so only blocks joined to the
         // core through solid blocks are collected.
         if (isAir(world, block, worldX, worldY, worldZ))
         {
            continue;
         }
         // The checks run in a fixed order, and the first block that fails any of them ends the
         // whole scan with that block's registry name.
         if (!canPlayerModify(player, worldX, worldY, worldZ, block))
         {
            return AirshipScanResult.failure(AirshipScanResult.Status.NO_EDIT_PERMISSION, worldX, worldY, worldZ,
                  Block.field_149771_c.func_148750_c(block));
         }
         if (AirshipScanRules.isUnbreakable(world, worldX, worldY, worldZ, block))
         {
            return AirshipScanResult.failure(AirshipScanResult.Status.UNBREAKABLE_BLOCK, worldX, worldY, worldZ,
                  Block.field_149771_c.func_148750_c(block));
         }
         if (!AirshipScanRules.isBlockAllowed(block))
         {
            return AirshipScanResult.failure(AirshipScanResult.Status.BLOCKED_BLOCK, worldX, worldY, worldZ,
                  Block.field_149771_c.func_148750_c(block));
         }

         int metadata = world.func_72805_g(worldX, worldY, worldZ);
         TileEntity tile = world.func_147438_o(worldX, worldY, worldZ);
         // A block whose metadata calls for a tile entity but has none in the world fails the
         // scan.
         if (block.hasTileEntity(metadata) && tile == null)
         {
            return AirshipScanResult.failure(AirshipScanResult.Status.MISSING_TILE_ENTITY, worldX, worldY, worldZ,
                  Block.field_149771_c.func_148750_c(block));
         }
         // A second construction core anywhere in the connected hull fails the scan.
         if (tile instanceof TileEntityAirshipConstructionCore && tile != core)
         {
            return AirshipScanResult.failure(AirshipScanResult.Status.MULTIPLE_CORES, worldX, worldY, worldZ,
                  tile.getClass().getName());
         }
         if (!AirshipTileEntityFactory.canCapture(tile))
         {
            return AirshipScanResult.failure(AirshipScanResult.Status.UNSUPPORTED_TILE_ENTITY, worldX, worldY, worldZ,
                  tile.getClass().getName());
         }
         if (tile != null)
         {
            ++tileEntityCount;
         }

         // Helm, brake and cannon are exclusive branches, and the cannon counter rises only for
         // cannon blocks; the fifth cannon fails the scan with the limit 4 as its detail.
         if (block == AirshipCore.helm)
         {
            hasHelm = true;
         }
         else if (block == AirshipCore.brake)
         {
            hasBrake = true;
         }
         else if (block == AirshipCore.cannon && ++cannonCount > 4)
         {
            return AirshipScanResult.failure(AirshipScanResult.Status.TOO_MANY_CANNONS, worldX, worldY, worldZ,
                  Integer.toString(4));
         }

         // Positions are stored relative to the core, together with whether a tile entity was
         // present.
         blocks.add(new AirshipScannedBlock(localX, localY, localZ, block, metadata, tile != null));
         // The size is checked after the add, so the scan fails when one block more than the limit
         // is found and a successful list never holds more than the limit.
         if (blocks.size() > AirshipScanRules.getMaxBlocks())
         {
            return AirshipScanResult.failure(AirshipScanResult.Status.TOO_MANY_BLOCKS, worldX, worldY, worldZ,
                  Integer.toString(AirshipScanRules.getMaxBlocks()));
         }

         for (int direction = 0; direction < 6; ++direction)
         {
            int nextX = localX + OFFSET_X[direction];
            int nextY = localY + OFFSET_Y[direction];
            int nextZ = localZ + OFFSET_Z[direction];
            // Neighbours inside the box are enqueued once; those outside go to the boundary check
            // below.
            if (bounds.containsLocal(nextX, nextY, nextZ))
            {
               int nextIndex = indexOf(nextX - minX, nextY - minY, nextZ - minZ, width, length);
               if (!visited[nextIndex])
               {
                  visited[nextIndex] = true;
                  queue[queueWrite++] = nextIndex;
               }
            }
            else
            {
               // A block joined to the hull outside the box would be cut off, so the scan is
               // refused at its position instead.
               int outX = core.field_145851_c + nextX;
               int outY = core.field_145848_d + nextY;
               int outZ = core.field_145849_e + nextZ;
               Block outside = world.func_147439_a(outX, outY, outZ);
               if (!isAir(world, outside, outX, outY, outZ))
               {
                  return AirshipScanResult.failure(AirshipScanResult.Status.OUT_OF_BOUNDS, outX, outY, outZ,
                        Block.field_149771_c.func_148750_c(outside));
               }
            }
         }
      }

      // The helm is checked first, so a hull missing both reports MISSING_HELM.
      if (!hasHelm)
      {
         return AirshipScanResult.failure(AirshipScanResult.Status.MISSING_HELM, core.field_145851_c,
               core.field_145848_d, core.field_145849_e, "");
      }
      if (!hasBrake)
      {
         return AirshipScanResult.failure(AirshipScanResult.Status.MISSING_BRAKE, core.field_145851_c,
               core.field_145848_d, core.field_145849_e, "");
      }
      return AirshipScanResult.success(blocks, tileEntityCount);
   }

   private static int indexOf(int x, int y, int z, int width, int length)
   {
      // Flat index with x fastest, then z, then y; with width 30 and length 60, cell (1,2,3) gives
      // (2*60+3)*30+1 = 3691.
      return (y * length + z) * width + x;
   }

   private static boolean isAir(World world, Block block, int x, int y, int z)
   {
      // A null block is treated as air.
      return block == null || block.isAir(world, x, y, z);
   }

   private static boolean canPlayerModify(EntityPlayer player, int x, int y, int z, Block block)
   {
      // Runs the player's own edit check for the position, passing face 1 and the currently held
      // item.
      if (!player.func_82247_a(x, y, z, 1, player.func_71045_bC()))
      {
         return false;
      }
      // The FTB claim check runs only when that integration is active; a denial is logged with the
      // player name, dimension, block name and position before refusing.
      if (MMM.isFTBU && !FTBCore.canbreakBlock(x, y, z, player))
      {
         MMM.Logg("[AirshipSecurity] ASSEMBLE_DENIED_FTB player="
               + player.func_70005_c_()
               + " dimension="
               + player.field_70170_p.field_73011_w.field_76574_g
               + " block="
               + Block.field_149771_c.func_148750_c(block)
               + " position="
               + x
               + ","
               + y
               + ","
               + z);
         return false;
      }
      return true;
   }
}
