/*
 * Holds one mirror builder core's size settings, facing, enabled flag and owner. The tile joins
 * MirrorBuilderRegistry in func_145829_t and leaves it in func_145843_s or on chunk unload, so
 * placement lookups only meet registered cores. Every setter goes through markChanged, and the
 * full saved NBT doubles as the client sync packet, so saved and synced state share one format.
 */
package project.studio.manametalmod.mirrorbuilder;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

public class TileEntityMirrorBuilder extends TileEntity {
    /**
     * Inclusive bounds every size setting is clamped to, whether set by applySettings or read from
     * NBT.
     */
    public static final int MIN_SIZE = 1;
    public static final int MAX_SIZE = 50;

    private int sideWidth = 8;
    private int height = 8;
    private int depth = 16;
    private int facing;
    private boolean enabled = true;
    /**
     * An empty owner name together with an empty UUID means unclaimed; canEdit then lets anyone
     * edit.
     */
    private String owner = "";
    private String ownerUuid = "";

    @Override
    public void func_145829_t() {
        super.func_145829_t();
        MirrorBuilderRegistry.register(this);
    }

    @Override
    public void func_145843_s() {
        MirrorBuilderRegistry.unregister(this);
        super.func_145843_s();
    }

    @Override
    public void onChunkUnload() {
        MirrorBuilderRegistry.unregister(this);
        super.onChunkUnload();
    }

    /**
     * Stores the player's name and UUID string; a missing UUID leaves the UUID empty, so canEdit
     * falls back to the name.
     */
    public void setOwner(EntityPlayer player) {
        if (player == null) {
            return;
        }
        owner = player.func_70005_c_();
        UUID uuid = player.func_110124_au();
        ownerUuid = uuid != null ? uuid.toString() : "";
        markChanged();
    }

    /**
     * Creative players may always edit. Otherwise a stored UUID must equal the player's; without
     * one, the name must match, and an empty name lets anyone edit.
     */
    public boolean canEdit(EntityPlayer player) {
        if (player == null) {
            return false;
        }
        if (player.field_71075_bZ.field_75098_d) {
            return true;
        }

        UUID uuid = player.func_110124_au();
        if (uuid != null && ownerUuid.length() > 0) {
            return ownerUuid.equals(uuid.toString());
        }
        return owner.length() == 0 || owner.equals(player.func_70005_c_());
    }

    /**
     * Each size is clamped to 1..50, e.g. 0 becomes 1 and 80 becomes 50; the enabled flag is
     * stored as given.
     */
    public void applySettings(int sideWidth, int height, int depth, boolean enabled) {
        this.sideWidth = clampSize(sideWidth);
        this.height = clampSize(height);
        this.depth = clampSize(depth);
        this.enabled = enabled;
        markChanged();
    }

    /**
     * Marks the tile changed and, when a world is set, flags its block for update so the
     * description packet resends the settings to clients.
     */
    private void markChanged() {
        func_70296_d();
        if (field_145850_b != null) {
            field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
        }
    }

    private static int clampSize(int value) {
        return Math.max(MIN_SIZE, Math.min(MAX_SIZE, value));
    }

    public int getSideWidth() {
        return sideWidth;
    }

    public int getHeight() {
        return height;
    }

    public int getDepth() {
        return depth;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        // Only the low two bits are kept, so 5 becomes 1 and -1 becomes 3.
        this.facing = facing & 3;
        markChanged();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getOwner() {
        return owner;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        // Missing keys fall back to the field defaults, and stored values are clamped again.
        sideWidth = clampSize(tag.func_74764_b("SideWidth") ? tag.func_74762_e("SideWidth") : 8);
        height = clampSize(tag.func_74764_b("Height") ? tag.func_74762_e("Height") : 8);
        depth = clampSize(tag.func_74764_b("Depth") ? tag.func_74762_e("Depth") : 16);
        facing = tag.func_74771_c("Facing") & 3;
        // Enabled reads as true when the key is absent, matching the field default.
        enabled = !tag.func_74764_b("Enabled") || tag.func_74767_n("Enabled");
        owner = tag.func_74779_i("Owner");
        ownerUuid = tag.func_74779_i("OwnerUUID");
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74768_a("SideWidth", sideWidth);
        tag.func_74768_a("Height", height);
        tag.func_74768_a("Depth", depth);
        tag.func_74774_a("Facing", (byte) facing);
        tag.func_74757_a("Enabled", enabled);
        tag.func_74778_a("Owner", owner);
        tag.func_74778_a("OwnerUUID", ownerUuid);
    }

    /**
     * Sends the whole saved NBT in the update packet, and onDataPacket reads it back through the
     * same load method.
     */
    @Override
    public Packet func_145844_m() {
        NBTTagCompound tag = new NBTTagCompound();
        func_145841_b(tag);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 1, tag);
    }

    @Override
    public void onDataPacket(NetworkManager network, S35PacketUpdateTileEntity packet) {
        func_145839_a(packet.func_148857_g());
    }

    /**
     * Infinite render bounds stop the renderer from culling this tile by its own block bounds.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public AxisAlignedBB getRenderBoundingBox() {
        return INFINITE_EXTENT_AABB;
    }
}
