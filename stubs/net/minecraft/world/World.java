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
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraft.entity.EntityList;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.profiler.Profiler;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Stand-in for Minecraft's world: blocks, metadata and tile entities by position, with its entities
 * and players. Every position from y 0 to 255 counts as loaded. It answers collision queries from
 * its blocks' boxes, and writes and reads its contents as chunks are saved.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class World implements IBlockAccess {
    /** isRemote */
    public boolean field_72995_K;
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

    /** The x, y and z a key was made of. */
    private static int keyX(long key) {
        return (int) (key >> 38);
    }

    private static int keyY(long key) {
        return (int) (key & 0xFFFL);
    }

    private static int keyZ(long key) {
        return (int) (key << 26 >> 38);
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
        // Minecraft changes nothing and returns false when block and metadata are already these;
        // this stub always runs the hooks and returns true.
        long key = key(x, y, z);
        Block old = func_147439_a(x, y, z);
        int oldMeta = func_72805_g(x, y, z);
        if (old != block) old.func_149749_a(this, x, y, z, old, oldMeta);
        if (block == Blocks.field_150350_a) {
            blocks.remove(key);
            metadata.remove(key);
        } else {
            blocks.put(key, block);
            // Minecraft keeps only the low four bits of metadata; this keeps the whole int.
            metadata.put(key, meta);
        }
        if (block.hasTileEntity(meta)) {
            TileEntity tile = tiles.get(key);
            if (tile == null || old != block) func_147455_a(x, y, z, block.createTileEntity(this, meta));
            else tile.func_145836_u();
        }
        if (old != block && !field_72995_K) block.func_149726_b(this, x, y, z);
        onBlockChanged(x, y, z);
        if (!field_72995_K && (flags & 1) != 0) func_147459_d(x, y, z, old);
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
        // Minecraft masks to four bits, returns false for an unchanged value and honours the
        // flags; this stub does none of these.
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
        // Minecraft keeps a tile entity only where the block there has one; this stub keeps it at
        // any position.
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
            other.func_147465_d(keyX(key), keyY(key), keyZ(key), entry.getValue(), metadata.get(key), 3);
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
        // Forge fires EntityJoinWorldEvent here, which a handler may cancel; no event fires in
        // this stub.
        if (!field_72995_K && restoringBlockSnapshots && entity instanceof net.minecraft.entity.item.EntityItem) return false;
        entity.field_70170_p = this;
        entity.field_70175_ag = true;
        updateChunkPosition(entity);
        entity.field_71093_bK = field_73011_w.field_76574_g;
        if (!field_72996_f.contains(entity)) field_72996_f.add(entity);
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) field_73010_i.add(entity);
        return true;
    }

    /** removeEntity */
    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        // Minecraft leaves a dead entity in the loaded list until the next tick; this removes it
        // at once.
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    /** getTotalWorldTime */
    public long func_82737_E() {
        return totalTime;
    }

    /** getWorldTime */
    public long func_72820_D() {
        // Minecraft keeps day time apart from total time, and it can be set; here both are one
        // counter.
        return totalTime;
    }

    /** tick: each live tile entity, then each entity */
    public void func_72835_b() {
        totalTime++;
        // Minecraft updates entities before tile entities; here tile entities go first.
        for (Object value : new ArrayList(field_147482_g)) {
            TileEntity tile = (TileEntity) value;
            if (!tile.func_145837_r() && tile.canUpdate()) tile.func_145845_h();
        }
        for (Object value : new ArrayList(field_72996_f)) {
            Entity entity = (Entity) value;
            if (entity.field_70128_L) field_72996_f.remove(entity);
            else {
                entity.func_70071_h_();
                updateChunkPosition(entity);
            }
        }
    }

    /** Forge's per-world saved data */
    public MapStorage perWorldStorage = new MapStorage();

    /** rayTraceBlocks */
    public MovingObjectPosition func_72901_a(Vec3 start, Vec3 end, boolean stopOnLiquid) {
        return func_147447_a(start, end, stopOnLiquid, false, false);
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

    /** rayTraceBlocks: the first block the segment meets within the block's own bounds (collisionRayTrace), or null */
    public MovingObjectPosition func_147447_a(Vec3 start, Vec3 end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast) {
        double[] from = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] to = {end.field_72450_a, end.field_72448_b, end.field_72449_c};
        int[] cell = new int[3];
        int[] last = new int[3];
        int[] step = new int[3];
        double[] next = new double[3];
        double[] delta = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = MathHelper.func_76128_c(from[a]);
            last[a] = MathHelper.func_76128_c(to[a]);
            double d = to[a] - from[a];
            step[a] = d > 0 ? 1 : d < 0 ? -1 : 0;
            delta[a] = d == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0D / d);
            next[a] = d == 0 ? Double.POSITIVE_INFINITY : ((d > 0 ? cell[a] + 1 : cell[a]) - from[a]) / d;
        }
        // Minecraft stops after 200 cells, skips blocks that cannot be collided with and honours
        // stopOnLiquid and returnLast; this stub walks 1000 cells, tests every block but air and
        // ignores all three flags.
        for (int n = 0; n < 1000; n++) {
            if (!func_147437_c(cell[0], cell[1], cell[2])) {
                MovingObjectPosition hit = func_147439_a(cell[0], cell[1], cell[2]).func_149731_a(this, cell[0], cell[1], cell[2], start, end);
                if (hit != null) return hit;
            }
            if (cell[0] == last[0] && cell[1] == last[1] && cell[2] == last[2]) break;
            int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            cell[a] += step[a];
            next[a] += delta[a];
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

    /** The sounds played in this world, by name, for reading. */
    public final List<String> sounds = new ArrayList<String>();
    /** The particles spawned in this world, by name, for reading. */
    public final List<String> particles = new ArrayList<String>();

    /** notifyBlocksOfNeighborChange: each of the six neighbours hears that this cell changed */
    public void func_147459_d(int x, int y, int z, Block changed) {
        int[][] offsets = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
        for (int[] offset : offsets) {
            int nx = x + offset[0], ny = y + offset[1], nz = z + offset[2];
            if (func_72899_e(nx, ny, nz)) func_147439_a(nx, ny, nz).func_149695_a(this, nx, ny, nz, changed);
        }
    }

    /** playSoundEffect */
    public void func_72908_a(double x, double y, double z, String name, float volume, float pitch) {
        sounds.add(name);
    }

    /** playSoundAtEntity */
    public void func_72956_a(Entity entity, String name, float volume, float pitch) {
        sounds.add(name);
    }

    /** spawnParticle */
    public void func_72869_a(String name, double x, double y, double z, double motionX, double motionY, double motionZ) {
        particles.add(name);
    }

    /** setEntityState: the server sends the status byte to the clients that see the entity */
    public void func_72960_a(Entity entity, byte status) {
    }

    /** getEntityByID */
    public Entity func_73045_a(int id) {
        for (Object value : field_72996_f) {
            if (((Entity) value).func_145782_y() == id) return (Entity) value;
        }
        return null;
    }

    /** weatherEffects */
    public List field_73007_j = new ArrayList();

    /** addWeatherEffect: a lightning bolt, kept in the weather list */
    public boolean func_72942_c(Entity entity) {
        field_73007_j.add(entity);
        return true;
    }

    /** getEntitiesWithinAABB: the entities of a class whose boxes meet the box */
    public List func_72872_a(Class type, AxisAlignedBB box) {
        List found = new ArrayList();
        for (Object entity : func_72839_b(null, box)) {
            if (type.isInstance(entity)) found.add(entity);
        }
        return found;
    }

    /** rayTraceBlocks: the first block on the segment, or null */
    public MovingObjectPosition func_72933_a(Vec3 start, Vec3 end) {
        return func_72901_a(start, end, false);
    }

    /** getBlockLightValue: here only the sky's light, 15 where no opaque block is above, else 0 */
    public int func_72957_l(int x, int y, int z) {
        for (int above = y; above < 256; above++) {
            if (func_147439_a(x, above, z).func_149662_c() && func_147439_a(x, above, z) != Blocks.field_150350_a) return 0;
        }
        return 15;
    }

    private ChunkCoordinates spawnPoint = new ChunkCoordinates(0, 64, 0);

    /** getHeightValue: the height above the highest block of the column, 0 for an empty one */
    public int func_72976_f(int x, int z) {
        for (int y = 255; y >= 0; y--) {
            // Minecraft's height map counts only blocks that stop light, so glass on top does not
            // raise it; here any block but air does.
            if (func_147439_a(x, y, z) != Blocks.field_150350_a) return y + 1;
        }
        return 0;
    }

    /** func_147480_a (destroyBlock): the block drops as items when asked, then the cell becomes air */
    public boolean func_147480_a(int x, int y, int z, boolean drop) {
        Block block = func_147439_a(x, y, z);
        if (block == Blocks.field_150350_a) return false;
        // Minecraft also plays the block's break effect first; this records no sound or particle.
        if (drop) block.func_149697_b(this, x, y, z, func_72805_g(x, y, z), 0);
        func_147468_f(x, y, z);
        return true;
    }

    /** getSpawnPoint: where players log in */
    public ChunkCoordinates func_72861_E() {
        return spawnPoint;
    }

    /** getBiomeGenForCoords: the stand-in world is plains throughout */
    public BiomeGenBase func_72807_a(int x, int z) {
        return BiomeGenBase.field_76772_c;
    }

    /** getSeed */
    public long func_72905_C() {
        // Always 0 here; Minecraft returns the save's seed.
        return 0L;
    }

    /** theProfiler, difficultySetting, skylightSubtracted */
    public Profiler field_72984_F = new Profiler();
    public EnumDifficulty field_73013_u = EnumDifficulty.NORMAL;
    public int field_73008_k;
    /** chunkProvider */
    protected IChunkProvider field_73020_y;

    /** A world over a save, named, with settings and the provider of its dimension. */
    public World(ISaveHandler saveHandler, String name, WorldSettings settings, WorldProvider provider, Profiler profiler) {
        this(provider != null ? provider.field_76574_g : 0, false);
        field_72984_F = profiler;
    }

    /** createChunkProvider: here every chunk is loaded */
    protected IChunkProvider func_72970_h() {
        return new IChunkProvider() {
            @Override
            public void func_73153_a(IChunkProvider provider, int x, int z) {
            }

            @Override
            public boolean func_73149_a(int x, int z) {
                return true;
            }
        };
    }

    /** getChunkProvider */
    public IChunkProvider func_72863_F() {
        if (field_73020_y == null) field_73020_y = func_72970_h();
        return field_73020_y;
    }

    private final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();

    /** getChunkFromChunkCoords: a chunk is made when first asked for */
    public Chunk func_72964_e(int x, int z) {
        long key = (long) x << 32 ^ z & 0xFFFFFFFFL;
        Chunk chunk = chunks.get(key);
        if (chunk == null) chunks.put(key, chunk = new Chunk(this, x, z));
        return chunk;
    }

    /** getRenderDistanceChunks */
    protected int func_152379_p() {
        return 10;
    }

    /** Records which chunk holds the entity, as the chunk lists do. */
    protected void updateChunkPosition(Entity entity) {
        entity.field_70176_ah = MathHelper.func_76128_c(entity.field_70165_t / 16.0D);
        entity.field_70162_ai = MathHelper.func_76128_c(entity.field_70163_u / 16.0D);
        entity.field_70164_aj = MathHelper.func_76128_c(entity.field_70161_v / 16.0D);
    }

    /** Block collision boxes of the blocks that meet the box; blocks up to one below count, for tall shapes. */
    public List func_147461_a(AxisAlignedBB box) {
        List result = new ArrayList();
        addBlockCollisions(box, result, null);
        return result;
    }

    private void addBlockCollisions(AxisAlignedBB box, List result, Entity entity) {
        int maxX = MathHelper.func_76128_c(box.field_72336_d + 1.0D);
        int maxY = MathHelper.func_76128_c(box.field_72337_e + 1.0D);
        int maxZ = MathHelper.func_76128_c(box.field_72334_f + 1.0D);
        for (int x = MathHelper.func_76128_c(box.field_72340_a); x < maxX; x++) {
            for (int z = MathHelper.func_76128_c(box.field_72339_c); z < maxZ; z++) {
                for (int y = MathHelper.func_76128_c(box.field_72338_b) - 1; y < maxY; y++) {
                    if (func_72899_e(x, y, z)) func_147439_a(x, y, z).func_149743_a(this, x, y, z, box, result, entity);
                }
            }
        }
    }

    /** getCollidingBoundingBoxes: the blocks' boxes and the boxes of entities that others collide with */
    public List func_72945_a(Entity entity, AxisAlignedBB box) {
        List result = new ArrayList();
        addBlockCollisions(box, result, entity);
        for (Object value : func_72839_b(entity, box.func_72314_b(0.25D, 0.25D, 0.25D))) {
            Entity other = (Entity) value;
            AxisAlignedBB solid = other.func_70046_E();
            if (solid != null && solid.func_72326_a(box)) result.add(solid);
            solid = entity.func_70114_g(other);
            if (solid != null && solid.func_72326_a(box)) result.add(solid);
        }
        return result;
    }

    /** checkBlockCollision: whether any block but air lies in the box */
    public boolean func_72829_c(AxisAlignedBB box) {
        int maxX = MathHelper.func_76128_c(box.field_72336_d + 1.0D);
        int maxY = MathHelper.func_76128_c(box.field_72337_e + 1.0D);
        int maxZ = MathHelper.func_76128_c(box.field_72334_f + 1.0D);
        for (int x = MathHelper.func_76128_c(box.field_72340_a); x < maxX; x++) {
            for (int y = MathHelper.func_76128_c(box.field_72338_b); y < maxY; y++) {
                for (int z = MathHelper.func_76128_c(box.field_72339_c); z < maxZ; z++) {
                    if (func_147439_a(x, y, z).func_149688_o() != net.minecraft.block.material.Material.field_151579_a) return true;
                }
            }
        }
        return false;
    }

    public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean defaultValue) {
        if (!func_72899_e(x, y, z)) return defaultValue;
        return func_147439_a(x, y, z).isSideSolid(this, x, y, z, side);
    }

    /** getSavedLightValue: no light is computed here, so each kind keeps its default level */
    public int func_72925_a(EnumSkyBlock type, int x, int y, int z) {
        return type.field_77198_c;
    }

    /** getLightBrightnessForSkyBlocks */
    public int func_72802_i(int x, int y, int z, int minimumBlockLight) {
        int sky = func_72925_a(EnumSkyBlock.Sky, x, y, z);
        int block = Math.max(func_72925_a(EnumSkyBlock.Block, x, y, z), minimumBlockLight);
        return sky << 20 | block << 4;
    }

    /** getLightBrightness */
    public float func_72801_o(int x, int y, int z) {
        return field_73011_w.field_76573_f[func_72957_l(x, y, z)];
    }

    /** Writes the total time, as the level's info keeps it, and the blocks, tile entities and entities (but players) as chunks are saved. */
    public void writeLevel(NBTTagCompound tag) {
        tag.func_74772_a("Time", totalTime);
        NBTTagList blockList = new NBTTagList();
        for (Map.Entry<Long, Block> entry : blocks.entrySet()) {
            long key = entry.getKey();
            NBTTagCompound block = new NBTTagCompound();
            block.func_74768_a("x", keyX(key));
            block.func_74768_a("y", keyY(key));
            block.func_74768_a("z", keyZ(key));
            block.func_74778_a("id", Block.field_149771_c.func_148750_c(entry.getValue()));
            block.func_74768_a("meta", metadata.get(key));
            blockList.func_74742_a(block);
        }
        tag.func_74782_a("Blocks", blockList);
        NBTTagList tileList = new NBTTagList();
        for (TileEntity tile : tiles.values()) {
            NBTTagCompound tileTag = new NBTTagCompound();
            tile.func_145841_b(tileTag);
            tileList.func_74742_a(tileTag);
        }
        tag.func_74782_a("TileEntities", tileList);
        NBTTagList entityList = new NBTTagList();
        for (Object value : field_72996_f) {
            NBTTagCompound entityTag = new NBTTagCompound();
            if (!(value instanceof EntityPlayer) && ((Entity) value).func_70039_c(entityTag)) entityList.func_74742_a(entityTag);
        }
        tag.func_74782_a("Entities", entityList);
    }

    /** Reads what writeLevel wrote, as chunks load: blocks are put back without their hooks. */
    public void readLevel(NBTTagCompound tag) {
        totalTime = tag.func_74763_f("Time");
        NBTTagList blockList = tag.func_150295_c("Blocks", 10);
        for (int i = 0; i < blockList.func_74745_c(); i++) {
            NBTTagCompound block = blockList.func_150305_b(i);
            long key = key(block.func_74762_e("x"), block.func_74762_e("y"), block.func_74762_e("z"));
            blocks.put(key, (Block) Block.field_149771_c.func_82594_a(block.func_74779_i("id")));
            metadata.put(key, block.func_74762_e("meta"));
        }
        NBTTagList tileList = tag.func_150295_c("TileEntities", 10);
        for (int i = 0; i < tileList.func_74745_c(); i++) {
            TileEntity tile = TileEntity.func_145827_c(tileList.func_150305_b(i));
            if (tile != null) func_147455_a(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e, tile);
        }
        NBTTagList entityList = tag.func_150295_c("Entities", 10);
        for (int i = 0; i < entityList.func_74745_c(); i++) {
            Entity entity = EntityList.func_75615_a(entityList.func_150305_b(i), this);
            if (entity != null) func_72838_d(entity);
        }
    }

    /** isBlockProvidingPowerTo */
    public int func_72879_k(int x, int y, int z, int side) {
        return func_147439_a(x, y, z).func_149748_c(this, x, y, z, side);
    }
}
