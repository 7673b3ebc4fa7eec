/*
 * Immutable record of one scanned block: its local offset, block and metadata, plus a flag for
 * whether it had a tile entity. No tile data is kept here, only the flag.
 */
package project.studio.manametalmod.airship;

import net.minecraft.block.Block;

public final class AirshipScannedBlock {
    private final int localX;
    private final int localY;
    private final int localZ;
    private final Block block;
    private final int metadata;
    /**
     * Only records that a tile entity was present; AirshipScanResult counts tile entities
     * separately.
     */
    private final boolean hasTileEntity;

    public AirshipScannedBlock(int localX, int localY, int localZ, Block block, int metadata,
            boolean hasTileEntity) {
        this.localX = localX;
        this.localY = localY;
        this.localZ = localZ;
        this.block = block;
        this.metadata = metadata;
        this.hasTileEntity = hasTileEntity;
    }

    public int getLocalX() {
        return localX;
    }

    public int getLocalY() {
        return localY;
    }

    public int getLocalZ() {
        return localZ;
    }

    public Block getBlock() {
        return block;
    }

    public int getMetadata() {
        return metadata;
    }

    public boolean hasTileEntity() {
        return hasTileEntity;
    }
}
