/*
 * Decides whether an airship structure may be persisted. The structure must have between one block
 * and the scan-rule maximum. Each block's tile-entity presence must match whether it carries tile
 * data. Compressed tile NBT may not exceed a per-block or a total size.
 */
package project.studio.manametalmod.airship;

import java.io.IOException;
import java.util.List;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/** Size limits for airship structures stored in NBT. */
public final class AirshipPersistenceLimits {

    /**
     * Caps of 256 KiB per block's compressed tile data and 8 MiB across the whole structure.
     */
    public static final int MAX_TILE_NBT_COMPRESSED_BYTES = 256 * 1024;
    public static final int MAX_TOTAL_TILE_NBT_COMPRESSED_BYTES = 8 * 1024 * 1024;
    public static final int MAX_PALETTE_SIZE = 4096;

    private AirshipPersistenceLimits() {
    }

    public static boolean isStructureAllowed(final AirshipStructure structure) {
        if (structure == null || structure.getBlockCount() <= 0
                || structure.getBlockCount() > AirshipScanRules.getMaxBlocks()) {
            return false;
        }
        long totalTileBytes = 0L;
        final List<AirshipBlockData> blocks = structure.getBlocks();
        for (int i = 0; i < blocks.size(); i++) {
            final AirshipBlockData block = blocks.get(i);
            // A block that should have a tile entity but carries no data, or the reverse, fails
            // the structure.
            if (block.getBlock().hasTileEntity(block.getMetadata())
                    != block.hasTileData()) {
                return false;
            }
            final NBTTagCompound tile = block.copyTileData();
            if (tile == null) {
                continue;
            }
            final int size = compressedSize(tile);
            // A serialization failure (-1) counts as too large.
            if (size < 0 || size > MAX_TILE_NBT_COMPRESSED_BYTES) {
                return false;
            }
            totalTileBytes += size;
            // Total is a long, so summing many per-block sizes cannot overflow before it is
            // compared with the 8 MiB cap.
            if (totalTileBytes > MAX_TOTAL_TILE_NBT_COMPRESSED_BYTES) {
                return false;
            }
        }
        return true;
    }

    public static boolean isTileDataAllowed(final NBTTagCompound tile) {
        if (tile == null) {
            return true;
        }
        final int size = compressedSize(tile);
        return size >= 0 && size <= MAX_TILE_NBT_COMPRESSED_BYTES;
    }

    /**
     * Length of the compressed serialized tag; any IO or runtime failure returns -1.
     */
    private static int compressedSize(final NBTTagCompound tag) {
        try {
            return CompressedStreamTools.func_74798_a(tag).length;
        } catch (IOException error) {
            return -1;
        } catch (RuntimeException error) {
            return -1;
        }
    }
}
