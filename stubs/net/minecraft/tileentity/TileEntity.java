package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/** Stand-in for Minecraft's tile entity: position, world, saving by registered id. */
public class TileEntity {
    private static final Map<String, Class<? extends TileEntity>> byId = new HashMap<String, Class<? extends TileEntity>>();
    private static final Map<Class<? extends TileEntity>, String> idOf = new HashMap<Class<? extends TileEntity>, String>();

    /** worldObj */
    protected World field_145850_b;
    /** xCoord, yCoord, zCoord */
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;
    /** blockMetadata */
    public int field_145847_g = -1;
    /** tileEntityInvalid */
    protected boolean field_145846_f;

    public static void register(Class<? extends TileEntity> type, String id) {
        if (byId.containsKey(id)) throw new IllegalArgumentException("Duplicate tile entity id " + id);
        byId.put(id, type);
        idOf.put(type, id);
    }

    /** createAndLoadEntity */
    public static TileEntity func_145827_c(NBTTagCompound tag) {
        Class<? extends TileEntity> type = byId.get(tag.func_74779_i("id"));
        if (type == null) return null;
        try {
            TileEntity tile = type.newInstance();
            tile.func_145839_a(tag);
            return tile;
        } catch (ReflectiveOperationException e) {
            // A failed instantiation throws here; Minecraft's createAndLoadEntity prints the
            // exception and returns null instead.
            throw new IllegalStateException(e);
        }
    }

    /** getWorldObj */
    public World func_145831_w() {
        return field_145850_b;
    }

    /** setWorldObj */
    public void func_145834_a(World world) {
        field_145850_b = world;
    }

    /** readFromNBT */
    public void func_145839_a(NBTTagCompound tag) {
        field_145851_c = tag.func_74762_e("x");
        field_145848_d = tag.func_74762_e("y");
        field_145849_e = tag.func_74762_e("z");
    }

    /** writeToNBT */
    public void func_145841_b(NBTTagCompound tag) {
        String id = idOf.get(getClass());
        if (id == null) throw new IllegalStateException(getClass() + " is missing a mapping");
        tag.func_74778_a("id", id);
        tag.func_74768_a("x", field_145851_c);
        tag.func_74768_a("y", field_145848_d);
        tag.func_74768_a("z", field_145849_e);
    }

    /** updateEntity */
    public void func_145845_h() {
    }

    /** getBlockMetadata */
    public int func_145832_p() {
        if (field_145847_g == -1 && field_145850_b != null) {
            field_145847_g = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
        }
        return field_145847_g;
    }

    /** markDirty */
    public void func_70296_d() {
    }

    /** isInvalid */
    public boolean func_145837_r() {
        return field_145846_f;
    }

    /** invalidate */
    public void func_145843_s() {
        field_145846_f = true;
    }

    /** validate */
    public void func_145829_t() {
        field_145846_f = false;
    }

    /** updateContainingBlockInfo */
    public void func_145836_u() {
        field_145847_g = -1;
    }

    /** getDescriptionPacket */
    public Packet func_145844_m() {
        return null;
    }

    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {
    }

    public boolean canUpdate() {
        return true;
    }

    /** The box that must be on screen for the tile to be drawn: its cell. */
    public AxisAlignedBB getRenderBoundingBox() {
        // This stub always gives the one-block cell; Forge uses the block's collision box where
        // there is one, and otherwise a box that is never culled.
        return AxisAlignedBB.func_72330_a(field_145851_c, field_145848_d, field_145849_e, field_145851_c + 1,
            field_145848_d + 1, field_145849_e + 1);
    }

    /** Forge: the render box that is never culled */
    public static final AxisAlignedBB INFINITE_EXTENT_AABB = AxisAlignedBB.func_72330_a(Double.NEGATIVE_INFINITY,
        Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);

    /** Forge: the chunk holding this tile is unloading */
    public void onChunkUnload() {
    }

    /** getDistanceFrom: squared, from the block's centre */
    public double func_145835_a(double x, double y, double z) {
        double dx = field_145851_c + 0.5D - x;
        double dy = field_145848_d + 0.5D - y;
        double dz = field_145849_e + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getMaxRenderDistanceSquared */
    public double func_145833_n() {
        return 4096.0D;
    }
}
