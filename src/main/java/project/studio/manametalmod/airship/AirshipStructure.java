/*
 * Holds a captured airship as block entries in local coordinates. The entries are kept inside an
 * AirshipBuildBounds volume. capture turns a successful scan into a structure, and
 * writeToNBT/readFromNBT store it as a string palette plus packed block entries. Every path,
 * including withTileData, ends in the constructor. The constructor drops invalid, out-of-bounds
 * and duplicate entries, caps the count at AirshipScanRules.getMaxBlocks(), and fills the flat
 * lookup array, the per-block counts and the surface list. Once built, the structure never
 * changes, and all lists handed out are unmodifiable.
 */
package project.studio.manametalmod.airship;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public final class AirshipStructure {
    /**
     * readFromNBT rejects any saved tag whose Version byte differs from this value.
     */
    public static final int FORMAT_VERSION = 1;

    private final AirshipBuildBounds bounds;
    private final List<AirshipBlockData> blocks;
    /**
     * Subset of blocks that have at least one face with no stored neighbour, in the same order as
     * blocks.
     */
    private final List<AirshipBlockData> surfaceBlocks;
    /**
     * Flat grid indexed by indexOf; a null cell means no block is stored at that position.
     */
    private final AirshipBlockData[] lookup;
    /**
     * Number of accepted entries per block, used by getBlockCount(Block) and to skip scanning in
     * getBlocks(Block).
     */
    private final Map<Block, Integer> blockCounts;

    public AirshipStructure(AirshipBuildBounds bounds, List<AirshipBlockData> capturedBlocks) {
        // A null bounds falls back to the default bounds, so this.bounds is never null afterwards.
        this.bounds = bounds != null ? bounds : AirshipBuildBounds.createDefault();
        this.lookup = new AirshipBlockData[this.bounds.getVolume()];
        this.blockCounts = new HashMap<Block, Integer>();
        List<AirshipBlockData> acceptedBlocks = new ArrayList<AirshipBlockData>();

        if (capturedBlocks != null) {
            // Only accepted entries count toward the cap, so skipped entries do not use up the
            // limit.
            for (int index = 0; index < capturedBlocks.size()
                    && acceptedBlocks.size() < AirshipScanRules.getMaxBlocks(); index++) {
                AirshipBlockData data = capturedBlocks.get(index);
                // Entries with no block, with the Blocks.field_150350_a block, or positioned
                // outside the bounds are dropped without being counted.
                if (data == null || data.getBlock() == null || data.getBlock() == Blocks.field_150350_a
                        || !this.bounds.containsLocal(data.getLocalX(), data.getLocalY(), data.getLocalZ())) {
                    continue;
                }

                int blockIndex = indexOf(data.getLocalX(), data.getLocalY(), data.getLocalZ());
                // The first entry at a cell wins; later entries at the same position are ignored
                // and not counted.
                if (this.lookup[blockIndex] != null) {
                    continue;
                }

                this.lookup[blockIndex] = data;
                acceptedBlocks.add(data);
                Integer count = this.blockCounts.get(data.getBlock());
                this.blockCounts.put(data.getBlock(), count != null ? count + 1 : 1);
            }
        }

        // List order is acceptance order, and indexOfBlock, getBlockByIndex and withTileData all
        // rely on these positions.
        this.blocks = Collections.unmodifiableList(acceptedBlocks);
        List<AirshipBlockData> visibleSurface = new ArrayList<AirshipBlockData>();
        for (int index = 0; index < acceptedBlocks.size(); index++) {
            AirshipBlockData block = acceptedBlocks.get(index);
            int localX = block.getLocalX();
            int localY = block.getLocalY();
            int localZ = block.getLocalZ();
            // getBlockData returns null outside the bounds, so a block on the edge of the volume
            // is always surface; in a solid 3x3x3 cube, 26 blocks are surface and only the centre
            // is not.
            boolean hasAirFace = getBlockData(localX + 1, localY, localZ) == null
                    || getBlockData(localX - 1, localY, localZ) == null
                    || getBlockData(localX, localY + 1, localZ) == null
                    || getBlockData(localX, localY - 1, localZ) == null
                    || getBlockData(localX, localY, localZ + 1) == null
                    || getBlockData(localX, localY, localZ - 1) == null;
            if (hasAirFace) {
                visibleSurface.add(block);
            }
        }
        this.surfaceBlocks = Collections.unmodifiableList(visibleSurface);
    }

    /**
     * Returns null if an argument is null, if the scan failed, if a scanned tile entity is missing
     * from the world, or if writing its data throws. A single bad tile entity therefore aborts the
     * whole capture.
     */
    public static AirshipStructure capture(World world, TileEntityAirshipConstructionCore core,
            AirshipScanResult result) {
        if (world == null || core == null || result == null || !result.isSuccess()) {
            return null;
        }

        List<AirshipBlockData> captured = new ArrayList<AirshipBlockData>(result.getBlockCount());
        List<AirshipScannedBlock> scannedBlocks = result.getBlocks();
        for (int index = 0; index < scannedBlocks.size(); index++) {
            AirshipScannedBlock scannedBlock = scannedBlocks.get(index);
            NBTTagCompound tileData = null;
            if (scannedBlock.hasTileEntity()) {
                // The world position is the core's coordinates plus the scanned local offset.
                TileEntity tileEntity = world.func_147438_o(core.field_145851_c + scannedBlock.getLocalX(),
                        core.field_145848_d + scannedBlock.getLocalY(),
                        core.field_145849_e + scannedBlock.getLocalZ());
                if (tileEntity == null) {
                    return null;
                }
                try {
                    tileData = new NBTTagCompound();
                    tileEntity.func_145841_b(tileData);
                    // The stored x, y and z become local offsets, so the saved tag does not depend
                    // on where the ship was built; AirshipTileEntityFactory.create writes world
                    // coordinates back in.
                    tileData.func_74768_a("x", scannedBlock.getLocalX());
                    tileData.func_74768_a("y", scannedBlock.getLocalY());
                    tileData.func_74768_a("z", scannedBlock.getLocalZ());
                } catch (Throwable error) {
                    // A tile entity that fails to serialize cancels the whole capture.
                    return null;
                }
            }

            captured.add(new AirshipBlockData(
                    scannedBlock.getLocalX(), scannedBlock.getLocalY(), scannedBlock.getLocalZ(),
                    scannedBlock.getBlock(), scannedBlock.getMetadata(), tileData));
        }

        return new AirshipStructure(core.getBuildBounds(), captured);
    }

    public AirshipBuildBounds getBounds() {
        return this.bounds;
    }

    public List<AirshipBlockData> getBlocks() {
        return this.blocks;
    }

    public int getBlockCount() {
        return this.blocks.size();
    }

    public int getBlockCount(Block block) {
        Integer count = block != null ? this.blockCounts.get(block) : null;
        return count != null ? count.intValue() : 0;
    }

    /**
     * Looks the cell up in the grid, then searches the block list for that entry, so the cost
     * grows with the block count; it returns -1 for empty or out-of-bounds cells.
     */
    public int indexOfBlock(int localX, int localY, int localZ) {
        AirshipBlockData target = getBlockData(localX, localY, localZ);
        return target != null ? this.blocks.indexOf(target) : -1;
    }

    public AirshipBlockData getBlockByIndex(int index) {
        return index >= 0 && index < this.blocks.size() ? this.blocks.get(index) : null;
    }

    public List<AirshipBlockData> getBlocks(Block block) {
        // The count map lets absent blocks return the shared empty list without scanning.
        if (block == null || getBlockCount(block) == 0) {
            return Collections.emptyList();
        }

        List<AirshipBlockData> matches = new ArrayList<AirshipBlockData>();
        for (int index = 0; index < this.blocks.size(); index++) {
            AirshipBlockData data = this.blocks.get(index);
            if (data.getBlock() == block) {
                matches.add(data);
            }
        }
        return Collections.unmodifiableList(matches);
    }

    /**
     * Creates a new structure whose tile data is replaced by the given entries, keyed by block index.
     * Blocks without an entry keep a copy of their current tile data.
     */
    AirshipStructure withTileData(Map<Integer, NBTTagCompound> replacementByBlockIndex) {
        if (replacementByBlockIndex == null || replacementByBlockIndex.isEmpty()) {
            return this;
        }

        List<AirshipBlockData> updated = new ArrayList<AirshipBlockData>(this.blocks.size());
        for (int index = 0; index < this.blocks.size(); index++) {
            AirshipBlockData source = this.blocks.get(index);
            // containsKey is tested rather than relying on get, so a key mapped to null clears
            // that block's tile data instead of keeping a copy.
            NBTTagCompound tileData = replacementByBlockIndex.containsKey(Integer.valueOf(index))
                    ? replacementByBlockIndex.get(Integer.valueOf(index))
                    : source.copyTileData();
            updated.add(new AirshipBlockData(source.getLocalX(), source.getLocalY(), source.getLocalZ(),
                    source.getBlock(), source.getMetadata(), tileData));
        }
        // The rebuilt list goes back through the constructor, so lookup, counts and surface are
        // recomputed for the new entries.
        return new AirshipStructure(this.bounds, updated);
    }

    /**
     * Returns the metadata of the earliest matching entry in block-list order, or the fallback
     * when none match or block is null.
     */
    public int getFirstMetadata(Block block, int fallbackMetadata) {
        if (block != null) {
            for (int index = 0; index < this.blocks.size(); index++) {
                AirshipBlockData data = this.blocks.get(index);
                if (data.getBlock() == block) {
                    return data.getMetadata();
                }
            }
        }
        return fallbackMetadata;
    }

    public List<AirshipBlockData> getSurfaceBlocks() {
        return this.surfaceBlocks;
    }

    public AirshipBlockData getBlockData(int localX, int localY, int localZ) {
        // The bounds check keeps indexOf from producing a position outside the lookup array.
        if (!this.bounds.containsLocal(localX, localY, localZ)) {
            return null;
        }
        return this.lookup[indexOf(localX, localY, localZ)];
    }

    public void writeToNBT(NBTTagCompound root) {
        // The four dimensions are stored as single bytes; readFromNBT masks them with 0xff and
        // accepts only width and length of 1 to 64 and height of 1 to 48.
        root.func_74774_a("Version", (byte) FORMAT_VERSION);
        root.func_74774_a("Width", (byte) this.bounds.getWidth());
        root.func_74774_a("Height", (byte) this.bounds.getHeight());
        root.func_74774_a("Length", (byte) this.bounds.getLength());
        root.func_74774_a("Below", (byte) this.bounds.getBelow());

        NBTTagList palette = new NBTTagList();
        NBTTagList blockList = new NBTTagList();
        Map<Block, Integer> paletteIndex = new HashMap<Block, Integer>();

        for (int index = 0; index < this.blocks.size(); index++) {
            AirshipBlockData data = this.blocks.get(index);
            Integer encodedBlockId = paletteIndex.get(data.getBlock());
            if (encodedBlockId == null) {
                // Palette slots are assigned in order of first use, so the first distinct block
                // gets 0, the next 1, and so on.
                String identifier = Block.field_149771_c.func_148750_c(data.getBlock());
                // A block with no registry name gets no palette slot, and every entry of that
                // block is left out of the saved list.
                if (identifier == null || identifier.length() == 0) {
                    continue;
                }
                encodedBlockId = paletteIndex.size();
                paletteIndex.put(data.getBlock(), encodedBlockId);
                palette.func_74742_a(new NBTTagString(identifier));
            }

            NBTTagCompound entry = new NBTTagCompound();
            // P holds the flat grid index from indexOf, which readFromNBT decodes back into
            // coordinates.
            entry.func_74768_a("P", indexOf(data.getLocalX(), data.getLocalY(), data.getLocalZ()));
            // Palette index in the upper bits, metadata in the low four bits.
            entry.func_74768_a("D", encodedBlockId.intValue() << 4 | data.getMetadata());
            NBTTagCompound tileData = data.copyTileData();
            if (tileData != null) {
                entry.func_74782_a("T", tileData);
            }
            blockList.func_74742_a(entry);
        }

        root.func_74782_a("Palette", palette);
        root.func_74782_a("Blocks", blockList);
    }

    /**
     * Never returns null. A missing or invalid header gives an empty structure with default
     * bounds. A bad palette or block list, or disallowed tile data, gives an empty structure with
     * the saved bounds.
     */
    public static AirshipStructure readFromNBT(NBTTagCompound root) {
        // Tag type 1 is the NBT byte type, so each header field must be present and stored as a
        // byte.
        if (root == null || !root.func_150297_b("Version", 1)
                || root.func_74771_c("Version") != FORMAT_VERSION
                || !root.func_150297_b("Width", 1) || !root.func_150297_b("Height", 1)
                || !root.func_150297_b("Length", 1)
                || !root.func_150297_b("Below", 1)) {
            return new AirshipStructure(AirshipBuildBounds.createDefault(), null);
        }

        int width = root.func_74771_c("Width") & 0xff;
        int height = root.func_74771_c("Height") & 0xff;
        int length = root.func_74771_c("Length") & 0xff;
        int below = root.func_74771_c("Below") & 0xff;
        if (width < 1 || width > 64
                || height < 1 || height > 48
                || length < 1 || length > 64
                || below >= height) {
            return new AirshipStructure(AirshipBuildBounds.createDefault(), null);
        }

        AirshipBuildBounds savedBounds = new AirshipBuildBounds(width, height, length, below);
        NBTTagList palette = root.func_150295_c("Palette", 8);
        NBTTagList blockList = root.func_150295_c("Blocks", 10);
        // Both lists must be non-empty; the palette may hold at most 4096 names and the block list
        // at most the scan cap.
        if (palette.func_74745_c() <= 0 || palette.func_74745_c() > 4096
                || blockList.func_74745_c() <= 0 || blockList.func_74745_c() > AirshipScanRules.getMaxBlocks()) {
            return new AirshipStructure(savedBounds, null);
        }

        List<Block> loadedPalette = new ArrayList<Block>(palette.func_74745_c());
        for (int index = 0; index < palette.func_74745_c(); index++) {
            Object entry = Block.field_149771_c.func_82594_a(palette.func_150307_f(index));
            // Names that no longer resolve to a Block map to Blocks.field_150350_a, and entries
            // using them are skipped below.
            loadedPalette.add(entry instanceof Block ? (Block) entry : Blocks.field_150350_a);
        }

        List<AirshipBlockData> loadedBlocks = new ArrayList<AirshipBlockData>(
                Math.min(blockList.func_74745_c(), AirshipScanRules.getMaxBlocks()));
        for (int index = 0; index < blockList.func_74745_c()
                && loadedBlocks.size() < AirshipScanRules.getMaxBlocks(); index++) {
            NBTTagCompound entry = blockList.func_150305_b(index);
            int encodedBlock = entry.func_74762_e("D");
            // The unsigned shift keeps the slot non-negative even when the top bit of D is set.
            int paletteEntry = encodedBlock >>> 4;
            if (paletteEntry < 0 || paletteEntry >= loadedPalette.size()
                    || loadedPalette.get(paletteEntry) == Blocks.field_150350_a) {
                continue;
            }
            int flatIndex = entry.func_74762_e("P");
            if (flatIndex < 0 || flatIndex >= savedBounds.getVolume()) {
                continue;
            }

            int volumeWidth = savedBounds.getWidth();
            int volumeLength = savedBounds.getLength();
            // Inverts indexOf with X varying fastest, then Z, then Y; with width 5 and length 4,
            // index 37 gives x = 37 % 5 = 2, then 7 % 4 = 3 for z, and 7 / 4 = 1 for y.
            int localX = flatIndex % volumeWidth;
            int remaining = flatIndex / volumeWidth;
            int localZ = remaining % volumeLength;
            int localY = remaining / volumeLength;
            NBTTagCompound tileData = entry.func_150297_b("T", 10) ? entry.func_74775_l("T") : null;
            if (!AirshipPersistenceLimits.isTileDataAllowed(tileData)) {
                // Tile data outside the persistence limits discards all saved blocks.
                return new AirshipStructure(savedBounds, null);
            }
            // Decoded coordinates are relative to the bounds minimum, so the minimum local offsets
            // are added back.
            loadedBlocks.add(new AirshipBlockData(
                    savedBounds.getMinLocalX() + localX,
                    savedBounds.getMinLocalY() + localY,
                    savedBounds.getMinLocalZ() + localZ,
                    loadedPalette.get(paletteEntry), encodedBlock & 0xf, tileData));
        }

        // The constructor still removes duplicate cells and applies the block cap to the loaded
        // entries.
        return new AirshipStructure(savedBounds, loadedBlocks);
    }

    /**
     * The result is row-major with X fastest, then Z, then Y; for width 5 and length 4, relative
     * (2, 1, 3) gives (1 * 4 + 3) * 5 + 2 = 37.
     */
    private int indexOf(int localX, int localY, int localZ) {
        int relativeX = localX - this.bounds.getMinLocalX();
        int relativeY = localY - this.bounds.getMinLocalY();
        int relativeZ = localZ - this.bounds.getMinLocalZ();
        return (relativeY * this.bounds.getLength() + relativeZ) * this.bounds.getWidth() + relativeX;
    }
}
