/*
 * A client-only, read-only World that shows an airship's stored blocks around a fixed origin of
 * (128, 96, 128), so renderers and tile entities can query the ship as if it were a real world.
 * Block, metadata and tile-entity lookups subtract that origin and read the AirshipStructure.
 * Light, biome, time and entity lookups go to the host world at the position shifted by the
 * current anchor, and block light is raised to the ship's own AirshipLocalLight where that is
 * brighter. Callers move the anchor with updateAnchor as the ship moves, and call
 * tickActiveTileEntities to update allowed tile entities at most once per host tick. Writes are
 * refused, and the save handler stores nothing.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.MinecraftException;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.chunk.storage.IChunkLoader;
import net.minecraft.world.storage.IPlayerFileData;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.util.ForgeDirection;

import org.apache.logging.log4j.Level;

@SideOnly(Side.CLIENT)
public final class AirshipRenderWorld extends World
{
    public static final int ORIGIN_X = 128;
    public static final int ORIGIN_Y = 96;
    public static final int ORIGIN_Z = 128;
    private static final WorldSettings SETTINGS =
            new WorldSettings(0L, WorldSettings.GameType.CREATIVE, false, false, WorldType.field_77138_c);
    /**
     * The real world the ship flies in; every light, biome, time and entity query is answered from
     * here.
     */
    private final World hostWorld;
    private final AirshipStructure structure;
    /**
     * Tile entities keyed by key(x, y, z) of their render-world position; they are filled once in
     * the constructor and never added or removed afterwards.
     */
    private final Map<Integer, TileEntity> tileEntities = new HashMap<Integer, TileEntity>();
    /**
     * Tile-entity classes that threw during an update; every instance of such a class is skipped
     * from then on in this render world.
     */
    private final Set<Class<?>> failedActiveTileEntities = new HashSet<Class<?>>();
    private final AirshipLocalLight localLight;
    /**
     * Host block position that render-world ORIGIN maps to; these are zero until updateAnchor is
     * first called.
     */
    private int anchorX;
    private int anchorY;
    private int anchorZ;
    /**
     * Host total-world-time of the last tick run, so that repeated calls within one host tick do
     * nothing.
     */
    private long lastActiveTileTick = Long.MIN_VALUE;

    /**
     * Tile entities are built before localLight exists, so any light query made while they are
     * created gets 0 local light through the null check in getLocalLight.
     */
    public AirshipRenderWorld(World hostWorld, AirshipStructure structure)
    {
        super(new EmptySaveHandler(), "AirshipRender", SETTINGS,
                createProvider(hostWorld), hostWorld.field_72984_F);
        this.hostWorld = hostWorld;
        this.structure = structure;
        this.field_72995_K = true;
        this.field_73013_u = hostWorld.field_73013_u;
        this.field_73011_w.func_76558_a(this);
        buildTileEntities();
        this.localLight = new AirshipLocalLight(this, structure);
    }

    /**
     * Uses the provider for the host's dimension id, falling back to the provider for id 0 when
     * that lookup returns null.
     */
    private static WorldProvider createProvider(World hostWorld)
    {
        WorldProvider provider = WorldProvider.func_76570_a(
                hostWorld.field_73011_w.field_76574_g);
        return provider != null ? provider : WorldProvider.func_76570_a(0);
    }

    /**
     * Positions are floored, so an anchor of (500.7, 64.2, -3.5) becomes (500, 64, -4); a render x
     * of 130 (local 2) then maps to host x 502.
     */
    public void updateAnchor(double x, double y, double z)
    {
        this.anchorX = (int) Math.floor(x);
        this.anchorY = (int) Math.floor(y);
        this.anchorZ = (int) Math.floor(z);
        this.field_73008_k = hostWorld.field_73008_k;
    }

    public List<AirshipBlockData> getBlocks()
    {
        return structure.getBlocks();
    }

    /**
     * Runs each stored tile entity's update when it is present, passes its own checks, is allowed
     * by AirshipScanRules and its class has not failed before.
     */
    public void tickActiveTileEntities()
    {
        long tick = hostWorld.func_82737_E();
        if (tick == lastActiveTileTick)
        {
            return;
        }
        lastActiveTileTick = tick;
        for (TileEntity tile : tileEntities.values())
        {
            if (tile != null && !tile.func_145837_r() && tile.canUpdate()
                    && AirshipScanRules.isTileEntityActiveAllowed(tile)
                    && !failedActiveTileEntities.contains(tile.getClass()))
            {
                try
                {
                    tile.func_145845_h();
                }
                catch (Throwable error)
                {
                    failedActiveTileEntities.add(tile.getClass());
                    FMLLog.log(Level.ERROR, error,
                            "Disabled client airship TileEntity %s after an update failure",
                            tile.getClass().getName());
                }
            }
        }
    }

    /**
     * Only blocks whose copyTileData is non-null get a tile entity, placed at ORIGIN plus the
     * block's local offset; a null result from the factory leaves that position with none.
     */
    private void buildTileEntities()
    {
        List<AirshipBlockData> blocks = structure.getBlocks();
        for (int i = 0; i < blocks.size(); i++)
        {
            AirshipBlockData data = blocks.get(i);
            NBTTagCompound tileData = data.copyTileData();
            if (tileData != null)
            {
                int x = ORIGIN_X + data.getLocalX();
                int y = ORIGIN_Y + data.getLocalY();
                int z = ORIGIN_Z + data.getLocalZ();
                TileEntity tile = AirshipTileEntityFactory.create(this, data, x, y, z);
                if (tile != null)
                {
                    // The tile is handed this render world, not the host, so its own block and
                    // light lookups resolve inside the ship.
                    tile.func_145834_a(this);
                    tileEntities.put(Integer.valueOf(key(x, y, z)), tile);
                }
            }
        }
    }

    @Override
    public Block func_147439_a(int x, int y, int z)
    {
        // Positions outside the structure give Blocks.field_150350_a and metadata 0.
        AirshipBlockData data = getData(x, y, z);
        return data != null ? data.getBlock() : Blocks.field_150350_a;
    }

    @Override
    public int func_72805_g(int x, int y, int z)
    {
        AirshipBlockData data = getData(x, y, z);
        return data != null ? data.getMetadata() : 0;
    }

    @Override
    public TileEntity func_147438_o(int x, int y, int z)
    {
        return tileEntities.get(Integer.valueOf(key(x, y, z)));
    }

    @Override
    public boolean func_147437_c(int x, int y, int z)
    {
        return func_147439_a(x, y, z).isAir(this, x, y, z);
    }

    /**
     * Reports every position with y from 0 to 255 as available, for any x and z.
     */
    @Override
    public boolean func_72899_e(int x, int y, int z)
    {
        return y >= 0 && y < 256;
    }

    /**
     * Unpacks the host's combined value into sky light (bits 20 and up) and block light (bits 4
     * and up), keeps the brighter of host and local block light, then applies the minimum.
     * Example: host (12 << 20) | (3 << 4), local light 9, minimum 0 gives (12 << 20) | (9 << 4).
     */
    @Override
    public int func_72802_i(int x, int y, int z, int minimumBlockLight)
    {
        int host = hostWorld.func_72802_i(hostX(x), hostY(y), hostZ(z), minimumBlockLight);
        int sky = host >>> 20 & 15;
        int block = Math.max(host >>> 4 & 15, getLocalLight(x, y, z));
        return sky << 20 | Math.max(block, minimumBlockLight) << 4;
    }

    @Override
    public int func_72925_a(EnumSkyBlock type, int x, int y, int z)
    {
        int host = hostWorld.func_72925_a(type, hostX(x), hostY(y), hostZ(z));
        // Only the block channel is merged with local light; the sky channel comes from the host
        // unchanged.
        return type == EnumSkyBlock.Block ? Math.max(host, getLocalLight(x, y, z)) : host;
    }

    @Override
    public float func_72801_o(int x, int y, int z)
    {
        // Local light is used as an index into the provider's table, so the ship's own lights
        // brighten the result even where the host position is dark.
        return Math.max(hostWorld.func_72801_o(hostX(x), hostY(y), hostZ(z)),
                field_73011_w.field_76573_f[getLocalLight(x, y, z)]);
    }

    @Override
    public int func_72957_l(int x, int y, int z)
    {
        return Math.max(hostWorld.func_72957_l(hostX(x), hostY(y), hostZ(z)),
                getLocalLight(x, y, z));
    }

    @Override
    public BiomeGenBase func_72807_a(int x, int z)
    {
        return hostWorld.func_72807_a(hostX(x), hostZ(z));
    }

    @Override
    public long func_72820_D()
    {
        return hostWorld.func_72820_D();
    }

    @Override
    public long func_82737_E()
    {
        return hostWorld.func_82737_E();
    }

    /**
     * Empty positions answer defaultValue instead of asking the empty block.
     */
    @Override
    public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean defaultValue)
    {
        Block block = func_147439_a(x, y, z);
        return block == Blocks.field_150350_a ? defaultValue : block.isSideSolid(this, x, y, z, side);
    }

    /**
     * Every block, metadata and tile-entity write below is refused or ignored, so the ship's
     * contents stay exactly what the structure holds.
     */
    @Override
    public boolean func_147465_d(int x, int y, int z, Block block, int metadata, int flags)
    {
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

    @Override
    public int func_72879_k(int x, int y, int z, int side)
    {
        return 0;
    }

    @Override
    protected IChunkProvider func_72970_h()
    {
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
        return hostWorld.func_73045_a(id);
    }

    private AirshipBlockData getData(int x, int y, int z)
    {
        return structure.getBlockData(x - ORIGIN_X, y - ORIGIN_Y, z - ORIGIN_Z);
    }

    private int hostX(int x)
    {
        return this.anchorX + x - ORIGIN_X;
    }

    private int hostY(int y)
    {
        return this.anchorY + y - ORIGIN_Y;
    }

    private int hostZ(int z)
    {
        return this.anchorZ + z - ORIGIN_Z;
    }

    /**
     * Takes render-world coordinates and converts them to local offsets; it returns 0 while
     * localLight is still null during construction.
     */
    private int getLocalLight(int x, int y, int z)
    {
        return localLight != null ? localLight.get(x - ORIGIN_X, y - ORIGIN_Y, z - ORIGIN_Z) : 0;
    }

    // Packs render-world coordinates into a single map key (10 bits x, 8 bits y, 10 bits z)
    private int key(int x, int y, int z)
    {
        return (x & 0x3FF) | ((y & 0xFF) << 10) | ((z & 0x3FF) << 18);
    }

    /**
     * Supplies no save data: every getter returns null except the name, and every write does
     * nothing.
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

        public void func_75755_a(WorldInfo info, NBTTagCompound tag)
        {
        }

        public void func_75761_a(WorldInfo info)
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
            return "AirshipRender";
        }
    }
}
