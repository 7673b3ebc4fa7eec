package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.util.BlockSnapshot;

/**
 * Stand-in for Minecraft's world: blocks, metadata and tile entities by position, with its entities
 * and players. Every position from y 0 to 255 counts as loaded.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class World implements IBlockAccess {
    /** isRemote */
    public final boolean field_72995_K;
    /** rand */
    public Random field_73012_v = new Random();
    /** provider */
    public final WorldProvider field_73011_w = new WorldProvider();
    /** loadedTileEntityList, loadedEntityList, playerEntities */
    public List field_147482_g = new ArrayList();
    public List field_72996_f = new ArrayList();
    public List field_73010_i = new ArrayList();
    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metadata = new HashMap<Long, Integer>();
    private final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();
    private long totalTime;

    protected World(int dimension, boolean remote) {
        this.field_72995_K = remote;
        this.field_73011_w.field_76574_g = dimension;
    }

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (y & 0xFFFL);
    }

    /** blockExists */
    public boolean func_72899_e(int x, int y, int z) {
        return y >= 0 && y < 256;
    }

    /** getBlock */
    public Block func_147439_a(int x, int y, int z) {
        Block block = blocks.get(key(x, y, z));
        return block != null ? block : Blocks.field_150350_a;
    }

    /** getBlockMetadata */
    public int func_72805_g(int x, int y, int z) {
        Integer value = metadata.get(key(x, y, z));
        return value != null ? value : 0;
    }

    /** isAirBlock */
    public boolean func_147437_c(int x, int y, int z) {
        return func_147439_a(x, y, z) == Blocks.field_150350_a;
    }

    /** setBlock: runs the old block's break hook, creates the new tile entity and runs the added hook */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        if (!func_72899_e(x, y, z)) return false;
        if (captureBlockSnapshots && !field_72995_K) capturedBlockSnapshots.add(BlockSnapshot.getBlockSnapshot(this, x, y, z));
        long key = key(x, y, z);
        Block old = func_147439_a(x, y, z);
        int oldMeta = func_72805_g(x, y, z);
        if (old != block) old.func_149749_a(this, x, y, z, old, oldMeta);
        if (block == Blocks.field_150350_a) {
            blocks.remove(key);
            metadata.remove(key);
        } else {
            blocks.put(key, block);
            metadata.put(key, meta);
        }
        if (block.hasTileEntity(meta)) {
            TileEntity tile = tiles.get(key);
            if (tile == null || old != block) func_147455_a(x, y, z, block.createTileEntity(this, meta));
            else tile.func_145836_u();
        }
        if (old != block && !field_72995_K) block.func_149726_b(this, x, y, z);
        onBlockChanged(x, y, z);
        return true;
    }

    /** setBlock with metadata 0 */
    public boolean func_147449_b(int x, int y, int z, Block block) {
        return func_147465_d(x, y, z, block, 0, 3);
    }

    /** setBlockToAir */
    public boolean func_147468_f(int x, int y, int z) {
        return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
    }

    /** setBlockMetadataWithNotify */
    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        if (func_147437_c(x, y, z)) return false;
        metadata.put(key(x, y, z), meta);
        TileEntity tile = tiles.get(key(x, y, z));
        if (tile != null) tile.func_145836_u();
        onBlockChanged(x, y, z);
        return true;
    }

    /** getTileEntity */
    public TileEntity func_147438_o(int x, int y, int z) {
        return tiles.get(key(x, y, z));
    }

    /** setTileEntity */
    public void func_147455_a(int x, int y, int z, TileEntity tile) {
        if (tile == null) return;
        func_147475_p(x, y, z);
        tile.func_145834_a(this);
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tile.func_145829_t();
        tiles.put(key(x, y, z), tile);
        field_147482_g.add(tile);
    }

    /** removeTileEntity */
    public void func_147475_p(int x, int y, int z) {
        TileEntity tile = tiles.remove(key(x, y, z));
        if (tile != null) {
            tile.func_145843_s();
            field_147482_g.remove(tile);
        }
    }

    /** Sets each block of this world in another, as a client receives the chunks it loads. */
    public void copyBlocksTo(World other) {
        for (Map.Entry<Long, Block> entry : blocks.entrySet()) {
            long key = entry.getKey();
            int x = (int) (key >> 38);
            int z = (int) (key << 26 >> 38);
            int y = (int) (key & 0xFFFL);
            other.func_147465_d(x, y, z, entry.getValue(), metadata.get(key), 3);
        }
    }

    /** markBlockForUpdate */
    public void func_147471_g(int x, int y, int z) {
        onBlockChanged(x, y, z);
    }

    /** Hands a changed position on to whatever mirrors this world; the server world overrides it. */
    protected void onBlockChanged(int x, int y, int z) {
    }

    /** spawnEntityInWorld */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        entity.field_71093_bK = field_73011_w.field_76574_g;
        if (!field_72996_f.contains(entity)) field_72996_f.add(entity);
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) field_73010_i.add(entity);
        return true;
    }

    /** removeEntity */
    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    /** getTotalWorldTime */
    public long func_82737_E() {
        return totalTime;
    }

    /** getWorldTime */
    public long func_72820_D() {
        return totalTime;
    }

    /** tick: each live tile entity, then each entity */
    public void func_72835_b() {
        totalTime++;
        for (Object value : new ArrayList(field_147482_g)) {
            TileEntity tile = (TileEntity) value;
            if (!tile.func_145837_r() && tile.canUpdate()) tile.func_145845_h();
        }
        for (Object value : new ArrayList(field_72996_f)) {
            Entity entity = (Entity) value;
            if (entity.field_70128_L) field_72996_f.remove(entity);
            else entity.func_70071_h_();
        }
    }

    /** Forge: set while snapshots are put back, and while a placement records what it changes */
    public boolean restoringBlockSnapshots;
    public boolean captureBlockSnapshots;
    public ArrayList<BlockSnapshot> capturedBlockSnapshots = new ArrayList<BlockSnapshot>();

    /** getHeight */
    public int func_72800_K() {
        return 256;
    }

    /** canPlaceEntityOnSide: the block there gives way and the new block may stand there (entities have no boxes here) */
    public boolean func_147472_a(Block block, int x, int y, int z, boolean skipCollision, int side, Entity entity, ItemStack stack) {
        return func_147439_a(x, y, z).isReplaceable(this, x, y, z) && block.func_149742_c(this, x, y, z);
    }

    /** playSoundEffect: there is no sound here */
    public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) {
    }

    /** playSoundAtEntity: there is no sound here */
    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {
    }

    /** Forge's per-world saved data */
    public MapStorage perWorldStorage = new MapStorage();

    /** rayTraceBlocks */
    public MovingObjectPosition func_72901_a(Vec3 start, Vec3 end, boolean stopOnLiquid) {
        return func_147447_a(start, end, stopOnLiquid, false, false);
    }

    /** rayTraceBlocks: the first block on the segment, each block taken as a full cube (at most 200 steps) */
    public MovingObjectPosition func_147447_a(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast) {
        double[] from = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] delta = {end.field_72450_a - from[0], end.field_72448_b - from[1], end.field_72449_c - from[2]};
        int[] cell = new int[3];
        int[] last = new int[3];
        int[] step = new int[3];
        double[] tMax = new double[3];
        double[] tDelta = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(from[a]);
            last[a] = (int) Math.floor(from[a] + delta[a]);
            step[a] = delta[a] > 0 ? 1 : delta[a] < 0 ? -1 : 0;
            tDelta[a] = step[a] == 0 ? Double.MAX_VALUE : Math.abs(1.0D / delta[a]);
            tMax[a] = step[a] == 0 ? Double.MAX_VALUE : (step[a] > 0 ? cell[a] + 1 - from[a] : from[a] - cell[a]) * tDelta[a];
        }
        for (int n = 0; n <= 200; n++) {
            if (cell[1] >= 0 && cell[1] < 256 && !func_147437_c(cell[0], cell[1], cell[2])) {
                MovingObjectPosition hit = AxisAlignedBB.func_72330_a(cell[0], cell[1], cell[2], cell[0] + 1, cell[1] + 1, cell[2] + 1)
                    .func_72327_a(start, end);
                if (hit != null) return new MovingObjectPosition(cell[0], cell[1], cell[2], hit.field_72310_e, hit.field_72307_f);
            }
            if (cell[0] == last[0] && cell[1] == last[1] && cell[2] == last[2]) break;
            int a = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
            cell[a] += step[a];
            tMax[a] += tDelta[a];
        }
        return null;
    }

    /** getEntitiesWithinAABBExcludingEntity */
    public List func_72839_b(Entity exclude, AxisAlignedBB box) {
        List result = new ArrayList();
        for (Object value : field_72996_f) {
            Entity entity = (Entity) value;
            if (entity != exclude && entity.field_70121_D.func_72326_a(box)) result.add(entity);
        }
        return result;
    }

    private net.minecraft.util.ChunkCoordinates spawnPoint = new net.minecraft.util.ChunkCoordinates(0, 64, 0);

    /** getHeightValue: the height above the highest block of the column, 0 for an empty one */
    public int func_72976_f(int x, int z) {
        for (int y = 255; y >= 0; y--) {
            if (func_147439_a(x, y, z) != Blocks.field_150350_a) return y + 1;
        }
        return 0;
    }

    /** func_147480_a: breaks the block, dropping it as an item when asked */
    public boolean func_147480_a(int x, int y, int z, boolean drop) {
        Block block = func_147439_a(x, y, z);
        if (block == Blocks.field_150350_a) return false;
        int meta = func_72805_g(x, y, z);
        func_147468_f(x, y, z);
        net.minecraft.item.Item item = net.minecraft.item.Item.func_150898_a(block);
        if (drop && !field_72995_K && item != null) {
            func_72838_d(new net.minecraft.entity.item.EntityItem(this, x + 0.5D, y + 0.5D, z + 0.5D,
                new net.minecraft.item.ItemStack(item, 1, block.func_149692_a(meta))));
        }
        return true;
    }

    /** getSpawnPoint */
    public net.minecraft.util.ChunkCoordinates func_72861_E() {
        return spawnPoint;
    }
}
