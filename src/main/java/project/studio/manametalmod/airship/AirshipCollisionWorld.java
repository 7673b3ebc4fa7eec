/*
 * Presents one airship structure as a standalone read-only World, placing each block at ORIGIN
 * plus its local offset, so ordinary block and tile entity code can run against it. The
 * constructor builds tile entities first and then asks each block for its collision boxes, storing
 * those boxes translated back to structure-local coordinates for getLocalCollisionBoxes. Block,
 * metadata and tile reads are answered from the structure, and writes are refused. Tile entities
 * allowed to be active are ticked at most once per host world time value. writeActiveTileData then
 * saves their NBT into a map keyed by block index, falling back to the last accepted tag for any
 * class that has failed. A dirty flag, set by ticks and by tile change notifications, tells
 * callers when saving is worthwhile.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.MinecraftException;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.chunk.storage.IChunkLoader;
import net.minecraft.world.storage.IPlayerFileData;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.util.ForgeDirection;

import org.apache.logging.log4j.Level;

public final class AirshipCollisionWorld extends World
{
    /**
     * Offsets that move local block positions into positive coordinates. Both key and getData
     * depend on them, so they must stay consistent with each other.
     */
    public static final int ORIGIN_X = 128;
    public static final int ORIGIN_Y = 96;
    public static final int ORIGIN_Z = 128;

    private static final WorldSettings SETTINGS = new WorldSettings(0L, WorldSettings.GameType.CREATIVE,
            false, false, WorldType.field_77138_c);

    /**
     * Upper bound on the collision boxes kept for a single block.
     */
    private static final int MAX_BOXES_PER_BLOCK = 16;
    /**
     * Shared empty result for blocks with no usable boxes, so no new empty array is made per
     * block.
     */
    private static final AxisAlignedBB[] NO_COLLISION = new AxisAlignedBB[0];

    private final World hostWorld;
    private final AirshipStructure structure;
    /**
     * Keyed by the packed world position from key, and used to answer tile entity lookups from
     * block code.
     */
    private final Map<Integer, TileEntity> tileEntities = new HashMap<Integer, TileEntity>();
    /**
     * Unlike tileEntities, these two maps are keyed by the block's index in the structure's block
     * list, the same index that getBlockByIndex and the saved replacements use.
     */
    private final Map<Integer, TileEntity> activeTileEntities = new HashMap<Integer, TileEntity>();
    private final Map<Integer, NBTTagCompound> lastValidActiveTileData = new HashMap<Integer, NBTTagCompound>();
    /**
     * Holds classes, not instances, so one failure disables every tile entity of that class in
     * this world, both for ticking and for saving fresh data.
     */
    private final Set<Class<?>> failedActiveTileEntities = new HashSet<Class<?>>();
    /**
     * Keyed by object identity, so lookups must pass the same AirshipBlockData instance that the
     * structure's list holds.
     */
    private final Map<AirshipBlockData, AxisAlignedBB[]> collisionBoxes =
            new IdentityHashMap<AirshipBlockData, AxisAlignedBB[]>();
    private boolean activeTileDirty;
    /**
     * Starting at Long.MIN_VALUE guarantees that the first call to tickActiveTileEntities sees a
     * new tick and runs.
     */
    private long lastActiveTileTick = Long.MIN_VALUE;

    public AirshipCollisionWorld(World hostWorld, AirshipStructure structure)
    {
        super(new EmptySaveHandler(), "AirshipCollision", SETTINGS,
                createProvider(hostWorld), hostWorld.field_72984_F);
        this.hostWorld = hostWorld;
        this.structure = structure;
        // These host values are copied so block and tile code sees the same values in this world
        // as in the host world.
        this.field_72995_K = hostWorld.field_72995_K;
        this.field_73013_u = hostWorld.field_73013_u;
        this.field_73011_w.func_76558_a(this);
        // Tile entities are built before collision boxes, so block code that looks up a tile
        // entity while computing its boxes finds it.
        this.buildTileEntities();
        this.buildCollisionBoxes();
    }

    private static WorldProvider createProvider(World hostWorld)
    {
        WorldProvider provider = WorldProvider.func_76570_a(hostWorld.field_73011_w.field_76574_g);
        // If the host's provider id yields no provider, the provider for id 0 is used, so the
        // superclass always gets a non-null provider.
        return provider != null ? provider : WorldProvider.func_76570_a(0);
    }

    private void buildTileEntities()
    {
        List<AirshipBlockData> blocks = this.structure.getBlocks();
        for (int i = 0; i < blocks.size(); ++i)
        {
            AirshipBlockData data = blocks.get(i);
            NBTTagCompound tag = data.copyTileData();
            // Blocks without tile data, and those for which the factory returns null, get no tile
            // entity here.
            if (tag == null)
            {
                continue;
            }
            int x = ORIGIN_X + data.getLocalX();
            int y = ORIGIN_Y + data.getLocalY();
            int z = ORIGIN_Z + data.getLocalZ();
            TileEntity tile = AirshipTileEntityFactory.create(this, data, x, y, z);
            if (tile == null)
            {
                continue;
            }
            tile.func_145834_a(this);
            this.tileEntities.put(Integer.valueOf(this.key(x, y, z)), tile);
            if (AirshipScanRules.isTileEntityActiveAllowed(tile))
            {
                Integer blockIndex = Integer.valueOf(i);
                this.activeTileEntities.put(blockIndex, tile);
                // The tag copied from the structure serves as the first known-good data, so a tile
                // that fails before ever being saved can still fall back to it.
                this.lastValidActiveTileData.put(blockIndex, tag);
            }
        }
    }

    boolean tickActiveTileEntities()
    {
        // Calls within the same host world time value return false without ticking, so several
        // callers in one tick update each tile only once.
        long tick = this.hostWorld.func_82737_E();
        if (tick == this.lastActiveTileTick || this.activeTileEntities.isEmpty())
        {
            return false;
        }
        this.lastActiveTileTick = tick;
        boolean updated = false;
        for (TileEntity tile : this.activeTileEntities.values())
        {
            if (tile == null || tile.func_145837_r() || !tile.canUpdate()
                    || this.failedActiveTileEntities.contains(tile.getClass()))
            {
                continue;
            }
            try
            {
                tile.func_145845_h();
                updated = true;
            }
            catch (Throwable error)
            {
                // Any throwable disables the tile's whole class for later ticks, and other tiles
                // still update in this pass.
                this.failedActiveTileEntities.add(tile.getClass());
                FMLLog.log(Level.ERROR, error, "Disabled active airship TileEntity %s after an update failure",
                        tile.getClass().getName());
            }
        }
        // Uses OR so a dirty flag that is already set stays set when no tile updated in this pass.
        this.activeTileDirty |= updated;
        return updated;
    }

    void writeActiveTileData(Map<Integer, NBTTagCompound> replacements)
    {
        if (replacements == null || this.activeTileEntities.isEmpty())
        {
            return;
        }
        for (Map.Entry<Integer, TileEntity> entry : this.activeTileEntities.entrySet())
        {
            int blockIndex = entry.getKey().intValue();
            AirshipBlockData data = this.structure.getBlockByIndex(blockIndex);
            TileEntity tile = entry.getValue();
            if (data == null || tile == null)
            {
                continue;
            }
            NBTTagCompound previous = this.lastValidActiveTileData.get(entry.getKey());
            if (this.failedActiveTileEntities.contains(tile.getClass()))
            {
                if (previous != null)
                {
                    // A disabled class keeps writing its last accepted tag, so the saved data
                    // stays at the last good state and is not dropped.
                    replacements.put(entry.getKey(), (NBTTagCompound) previous.func_74737_b());
                }
                continue;
            }
            try
            {
                NBTTagCompound tag = new NBTTagCompound();
                tile.func_145841_b(tag);
                // The tile wrote its ORIGIN-offset position, and these keys are overwritten with
                // local coordinates so the saved tag is relative to the structure. For example, a
                // tile at local (1, 0, -2) sits at (129, 96, 126) here but is saved as 1, 0, -2.
                tag.func_74768_a("x", data.getLocalX());
                tag.func_74768_a("y", data.getLocalY());
                tag.func_74768_a("z", data.getLocalZ());
                if (AirshipPersistenceLimits.isTileDataAllowed(tag))
                {
                    this.lastValidActiveTileData.put(entry.getKey(), tag);
                    // Copies go into replacements, so later changes to those tags cannot alter the
                    // cached last-valid data.
                    replacements.put(Integer.valueOf(blockIndex), (NBTTagCompound) tag.func_74737_b());
                }
                else if (previous != null)
                {
                    // Set.add returns true only the first time, so the error is logged once per
                    // class. When a too-large tag has no earlier tag to fall back on, nothing is
                    // written for that block and the class stays enabled.
                    if (this.failedActiveTileEntities.add(tile.getClass()))
                    {
                        FMLLog.log(Level.ERROR,
                                "Disabled active airship TileEntity %s because its NBT exceeded the safety limit",
                                tile.getClass().getName());
                    }
                    replacements.put(entry.getKey(), (NBTTagCompound) previous.func_74737_b());
                }
            }
            catch (Throwable error)
            {
                if (this.failedActiveTileEntities.add(tile.getClass()))
                {
                    FMLLog.log(Level.ERROR, error, "Unable to save active airship TileEntity %s",
                            tile.getClass().getName());
                }
                if (previous != null)
                {
                    replacements.put(entry.getKey(), (NBTTagCompound) previous.func_74737_b());
                }
            }
        }
        // Clears the flag even for blocks that were skipped, because every active tile has now
        // been handled.
        this.activeTileDirty = false;
    }

    boolean hasActiveTileEntities()
    {
        return !this.activeTileEntities.isEmpty();
    }

    boolean consumeActiveTileDirty()
    {
        boolean dirty = this.activeTileDirty;
        this.activeTileDirty = false;
        return dirty;
    }

    private void buildCollisionBoxes()
    {
        // One list is reused across all blocks and cleared before each one.
        List rawBoxes = new ArrayList(MAX_BOXES_PER_BLOCK);
        List<AirshipBlockData> blocks = this.structure.getBlocks();
        for (int i = 0; i < blocks.size(); ++i)
        {
            AirshipBlockData data = blocks.get(i);
            int x = ORIGIN_X + data.getLocalX();
            int y = ORIGIN_Y + data.getLocalY();
            int z = ORIGIN_Z + data.getLocalZ();
            rawBoxes.clear();
            try
            {
                // The mask reaches two blocks past each side of the position, from x-2 to x+3, so
                // boxes that extend into neighbouring space are still collected.
                AxisAlignedBB mask = AxisAlignedBB.func_72330_a(
                        (double) x - 2.0D,
                        (double) y - 2.0D,
                        (double) z - 2.0D,
                        (double) x + 3.0D,
                        (double) y + 3.0D,
                        (double) z + 3.0D
                );
                // Block code is given this world and the ORIGIN-offset position, so any neighbour
                // or tile lookups it makes go through the overrides below.
                data.getBlock().func_149719_a(this, x, y, z);
                data.getBlock().func_149743_a(this, x, y, z, mask, rawBoxes, null);
            }
            catch (Throwable ignored)
            {
                rawBoxes.clear();
                // If the block's code throws, a full unit cube is used when its material's
                // func_76230_c returns true, and no boxes otherwise.
                if (data.getBlock().func_149688_o().func_76230_c())
                {
                    rawBoxes.add(AxisAlignedBB.func_72330_a(
                            (double) x,
                            (double) y,
                            (double) z,
                            (double) x + 1.0D,
                            (double) y + 1.0D,
                            (double) z + 1.0D
                    ));
                }
            }
            // Only the first MAX_BOXES_PER_BLOCK raw entries are examined, and any beyond that are
            // ignored.
            int count = Math.min(rawBoxes.size(), MAX_BOXES_PER_BLOCK);
            if (count <= 0)
            {
                this.collisionBoxes.put(data, NO_COLLISION);
                continue;
            }
            AxisAlignedBB[] local = new AxisAlignedBB[count];
            int accepted = 0;
            for (int boxIndex = 0; boxIndex < count; ++boxIndex)
            {
                Object value = rawBoxes.get(boxIndex);
                if (!(value instanceof AxisAlignedBB))
                {
                    continue;
                }
                AxisAlignedBB box = (AxisAlignedBB) value;
                // Boxes with any NaN or infinite coordinate, or with zero or negative size on any
                // axis, are dropped.
                if (!isFiniteBox(box) || box.field_72336_d <= box.field_72340_a
                        || box.field_72337_e <= box.field_72338_b || box.field_72334_f <= box.field_72339_c)
                {
                    continue;
                }
                // Translates back to structure-local space. A full cube at world (129, 96, 126) to
                // (130, 97, 127) becomes (1, 0, -2) to (2, 1, -1).
                local[accepted++] = AxisAlignedBB.func_72330_a(
                        box.field_72340_a - (double) ORIGIN_X,
                        box.field_72338_b - (double) ORIGIN_Y,
                        box.field_72339_c - (double) ORIGIN_Z,
                        box.field_72336_d - (double) ORIGIN_X,
                        box.field_72337_e - (double) ORIGIN_Y,
                        box.field_72334_f - (double) ORIGIN_Z
                );
            }
            // When some boxes were dropped, the filled part is copied into an array of exact
            // length, so callers never see null slots.
            if (accepted == count)
            {
                this.collisionBoxes.put(data, local);
            }
            else if (accepted == 0)
            {
                this.collisionBoxes.put(data, NO_COLLISION);
            }
            else
            {
                AxisAlignedBB[] trimmed = new AxisAlignedBB[accepted];
                System.arraycopy(local, 0, trimmed, 0, accepted);
                this.collisionBoxes.put(data, trimmed);
            }
        }
    }

    AxisAlignedBB[] getLocalCollisionBoxes(AirshipBlockData data)
    {
        AxisAlignedBB[] boxes = this.collisionBoxes.get(data);
        // Blocks that were never processed get the shared empty array. The stored array itself is
        // returned, so callers must not write into it.
        return boxes != null ? boxes : NO_COLLISION;
    }

    private static boolean isFiniteBox(AxisAlignedBB box)
    {
        return isFinite(box.field_72340_a) && isFinite(box.field_72338_b) && isFinite(box.field_72339_c)
                && isFinite(box.field_72336_d) && isFinite(box.field_72337_e) && isFinite(box.field_72334_f);
    }

    private static boolean isFinite(double value)
    {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    @Override
    public Block func_147439_a(int x, int y, int z)
    {
        AirshipBlockData data = this.getData(x, y, z);
        // Positions with no structure block return Blocks.field_150350_a, and metadata for them is
        // 0.
        return data != null ? data.getBlock() : Blocks.field_150350_a;
    }

    @Override
    public int func_72805_g(int x, int y, int z)
    {
        AirshipBlockData data = this.getData(x, y, z);
        return data != null ? data.getMetadata() : 0;
    }

    @Override
    public TileEntity func_147438_o(int x, int y, int z)
    {
        // Any position is packed with key before the lookup, so only positions stored in
        // buildTileEntities can return a tile.
        return this.tileEntities.get(Integer.valueOf(this.key(x, y, z)));
    }

    @Override
    public boolean func_147437_c(int x, int y, int z)
    {
        return this.func_147439_a(x, y, z).isAir(this, x, y, z);
    }

    @Override
    public boolean func_72899_e(int x, int y, int z)
    {
        // Returns true for any y from 0 to 255, whatever x and z are.
        return y >= 0 && y < 256;
    }

    @Override
    public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean defaultValue)
    {
        Block block = this.func_147439_a(x, y, z);
        // For positions with no structure block, the caller's default is returned rather than
        // asking that block.
        return block == Blocks.field_150350_a ? defaultValue : block.isSideSolid(this, x, y, z, side);
    }

    @Override
    public boolean func_147465_d(int x, int y, int z, Block block, int metadata, int flags)
    {
        // All block, metadata and tile entity writes are refused or ignored, so the structure seen
        // through this world never changes. Returning false reports that nothing was set.
        return false;
    }

    @Override
    public boolean func_72921_c(int x, int y, int z, int metadata, int flags)
    {
        return false;
    }

    @Override
    public boolean func_147468_f(int x, int y, int z)
    {
        return false;
    }

    @Override
    public void func_147455_a(int x, int y, int z, TileEntity tile)
    {
    }

    @Override
    public void func_147475_p(int x, int y, int z)
    {
    }

    public void func_147476_b(int x, int y, int z, TileEntity tile)
    {
        // A tile entity reporting a change here only sets the dirty flag, which
        // consumeActiveTileDirty or writeActiveTileData later clears.
        this.activeTileDirty = true;
    }

    public int func_72879_k(int x, int y, int z, int side)
    {
        return 0;
    }

    @Override
    protected IChunkProvider func_72970_h()
    {
        // There are no chunks. Block, metadata and tile reads are served by the overrides above.
        return null;
    }

    @Override
    protected int func_152379_p()
    {
        return 0;
    }

    @Override
    public Entity func_73045_a(int id)
    {
        // Entity ids are looked up in the host world, since this world holds no entities of its
        // own.
        return this.hostWorld.func_73045_a(id);
    }

    private AirshipBlockData getData(int x, int y, int z)
    {
        // Reverses the ORIGIN offset so the structure is queried in local coordinates.
        return this.structure.getBlockData(x - ORIGIN_X, y - ORIGIN_Y, z - ORIGIN_Z);
    }

    private int key(int x, int y, int z)
    {
        // Packs x and z into 10 bits each and y into 8, so keys stay distinct only for x and z in
        // 0..1023 and y in 0..255. For example, (129, 97, 130) gives 129 + 97*1024 + 130*262144 =
        // 34178177.
        return (x & 0x3FF) | ((y & 0xFF) << 10) | ((z & 0x3FF) << 18);
    }

    /**
     * Gives the superclass a save handler that stores nothing: each method either does nothing or
     * returns null, apart from the fixed name.
     */
    private static final class EmptySaveHandler implements ISaveHandler
    {
        public WorldInfo func_75757_d()
        {
            return null;
        }

        public void func_75762_c() throws MinecraftException
        {
        }

        public IChunkLoader func_75763_a(WorldProvider provider)
        {
            return null;
        }

        public void func_75755_a(WorldInfo worldInfo, NBTTagCompound tag)
        {
        }

        public void func_75761_a(WorldInfo worldInfo)
        {
        }

        public IPlayerFileData func_75756_e()
        {
            return null;
        }

        public void func_75759_a()
        {
        }

        public File func_75765_b()
        {
            return null;
        }

        public File func_75758_b(String name)
        {
            return null;
        }

        public String func_75760_g()
        {
            return "AirshipCollision";
        }
    }
}
