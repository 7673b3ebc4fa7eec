/*
 * Immutable outcome of an airship scan, built only through two factories. A success holds a
 * copied, unmodifiable block list and a tile-entity count, with zero error coordinates. A failure
 * holds a Status, the position of the block that caused it and a detail text, with an empty list
 * and a count of 0.
 */
package project.studio.manametalmod.airship;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AirshipScanResult {
    public enum Status {
        SUCCESS, INVALID_WORLD, CORE_NOT_FOUND, OUT_OF_BOUNDS, TOO_MANY_BLOCKS, BLOCKED_BLOCK, UNBREAKABLE_BLOCK,
        NO_EDIT_PERMISSION, MISSING_TILE_ENTITY, UNSUPPORTED_TILE_ENTITY, MULTIPLE_CORES, MISSING_HELM,
        MISSING_BRAKE, TOO_MANY_CANNONS
    }

    private final Status status;
    private final List<AirshipScannedBlock> blocks;
    private final int errorX;
    private final int errorY;
    private final int errorZ;
    private final String detail;
    private final int tileEntityCount;

    private AirshipScanResult(Status status, List<AirshipScannedBlock> blocks, int errorX, int errorY,
            int errorZ, String detail, int tileEntityCount) {
        this.status = status;
        this.blocks = blocks;
        this.errorX = errorX;
        this.errorY = errorY;
        this.errorZ = errorZ;
        // A null detail is stored as an empty string, so getDetail never returns null.
        this.detail = detail != null ? detail : "";
        this.tileEntityCount = tileEntityCount;
    }

    public static AirshipScanResult success(List<AirshipScannedBlock> blocks, int tileEntityCount) {
        // The list is copied before being wrapped, so later changes to the caller's list do not
        // show up in the result.
        List<AirshipScannedBlock> copy = new ArrayList<AirshipScannedBlock>(blocks);
        return new AirshipScanResult(Status.SUCCESS, Collections.unmodifiableList(copy), 0, 0, 0, "",
                tileEntityCount);
    }

    /**
     * Callers pass the position of the offending block; the status should be one of the
     * non-SUCCESS values, since isSuccess only checks for SUCCESS.
     */
    public static AirshipScanResult failure(Status status, int x, int y, int z, String detail) {
        return new AirshipScanResult(status, Collections.<AirshipScannedBlock>emptyList(), x, y, z, detail, 0);
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    public Status getStatus() {
        return status;
    }

    public List<AirshipScannedBlock> getBlocks() {
        return blocks;
    }

    /**
     * This is 0 for every failure, because failures always carry the empty list.
     */
    public int getBlockCount() {
        return blocks.size();
    }

    public int getTileEntityCount() {
        return tileEntityCount;
    }

    public int getErrorX() {
        return errorX;
    }

    public int getErrorY() {
        return errorY;
    }

    public int getErrorZ() {
        return errorZ;
    }

    public String getDetail() {
        return detail;
    }
}
