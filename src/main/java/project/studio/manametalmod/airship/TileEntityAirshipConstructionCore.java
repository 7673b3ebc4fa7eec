/*
 * Stores the owner and build-volume settings of an airship construction core and keeps clients in
 * sync with them. Ownership is claimed once, by name or by player, and canEdit checks a player
 * against it. Bounds are either the shared defaults or custom values, and getBuildBounds rotates
 * them by the block's facing metadata. Every setter that changes state calls markAndSync, so on
 * the server a block update sends clients the description packet, a full NBT snapshot that the
 * client reads back through the same load method.
 */
package project.studio.manametalmod.airship;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

public class TileEntityAirshipConstructionCore extends TileEntity
{
    /**
     * An empty string means unowned; both setOwner overloads act only while it is empty, so the
     * first owner set stays.
     */
    private String owner = "";
    private String ownerUuid = "";
    private int width;
    private int height;
    private int length;
    private int below;
    private boolean customBounds;
    private boolean showBounds;

    /**
     * These values only take effect once customBounds is set; until then getStoredBuildBounds
     * returns AirshipBuildBounds.createDefault() instead.
     */
    public TileEntityAirshipConstructionCore()
    {
        width = 30;
        height = 30;
        length = 60;
        below = 10;
    }

    @Override
    public boolean canUpdate()
    {
        return false;
    }

    public String getOwner()
    {
        return owner;
    }

    public void setOwner(String owner)
    {
        // Sets only the name and leaves ownerUuid empty, so canEdit later matches this owner by
        // player name.
        if(this.owner.length() == 0 && owner != null && owner.length() > 0)
        {
            this.owner = owner;
            markAndSync();
        }
    }

    public String getOwnerUuid()
    {
        return ownerUuid;
    }

    public void setOwner(EntityPlayer player)
    {
        if(player != null && owner.length() == 0)
        {
            this.owner = player.func_70005_c_();
            this.ownerUuid = player.func_110124_au() != null ? player.func_110124_au().toString() : "";
            markAndSync();
        }
    }

    public boolean canEdit(EntityPlayer player)
    {
        if(player == null)
        {
            return false;
        }
        // Creative-mode players pass, and so does anyone while the core is unowned. When a UUID is
        // stored and the player has one, the UUIDs must match exactly; only otherwise is the name
        // compared.
        if(player.field_71075_bZ.field_75098_d || owner.length() == 0)
        {
            return true;
        }
        if(ownerUuid.length() > 0 && player.func_110124_au() != null)
        {
            return ownerUuid.equals(player.func_110124_au().toString());
        }
        return owner.equals(player.func_70005_c_());
    }

    public AirshipBuildBounds getBuildBounds()
    {
        AirshipBuildBounds bounds = getStoredBuildBounds();
        // Facings 1 and 3 turn the volume a quarter turn, so width and length swap: a stored 30
        // wide by 60 long becomes 60 wide by 30 long.
        if(getFacing() == 1 || getFacing() == 3)
        {
            return new AirshipBuildBounds(bounds.getLength(), bounds.getHeight(), bounds.getWidth(), bounds.getBelow());
        }
        return bounds;
    }

    private AirshipBuildBounds getStoredBuildBounds()
    {
        return customBounds ? new AirshipBuildBounds(width, height, length, below) : AirshipBuildBounds.createDefault();
    }

    public int getFacing()
    {
        // Facing comes from the low two metadata bits of the core's block, or 0 when the tile has
        // no world.
        return field_145850_b != null ? (field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e) & 3) : 0;
    }

    public void setBuildBounds(int width, int height, int length, int below)
    {
        // The fields take the values read back from the constructed bounds, so whatever the
        // AirshipBuildBounds constructor produces is what gets stored and synced.
        AirshipBuildBounds bounds = new AirshipBuildBounds(width, height, length, below);
        this.width = bounds.getWidth();
        this.height = bounds.getHeight();
        this.length = bounds.getLength();
        this.below = bounds.getBelow();
        this.customBounds = true;
        markAndSync();
    }

    public void resetBuildBounds()
    {
        AirshipBuildBounds bounds = AirshipBuildBounds.createDefault();
        this.width = bounds.getWidth();
        this.height = bounds.getHeight();
        this.length = bounds.getLength();
        this.below = bounds.getBelow();
        this.customBounds = false;
        markAndSync();
    }

    public boolean isShowingBounds()
    {
        return showBounds;
    }

    public boolean toggleBounds()
    {
        showBounds = !showBounds;
        markAndSync();
        return showBounds;
    }

    private void markAndSync()
    {
        func_70296_d();
        // Only the server schedules the block update, which resends the description packet to
        // clients.
        if(field_145850_b != null && !field_145850_b.field_72995_K)
        {
            field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound tag)
    {
        super.func_145839_a(tag);
        owner = tag.func_74779_i("Owner");
        // Caps a loaded name at 64 characters and drops a UUID string longer than 36, the length
        // of a standard UUID string; this load path also handles data arriving from the network.
        if(owner.length() > 64)
        {
            owner = owner.substring(0, 64);
        }
        ownerUuid = tag.func_74779_i("OwnerUUID");
        if(ownerUuid.length() > 36)
        {
            ownerUuid = "";
        }

        // CustomBounds must be a byte tag (type 1) holding true. Without it, or without Width,
        // Height or Length, the defaults are used and customBounds is cleared. Below is not
        // required and reads as 0 when absent.
        customBounds = tag.func_150297_b("CustomBounds", 1) && tag.func_74767_n("CustomBounds");
        AirshipBuildBounds bounds;
        if(customBounds && tag.func_74764_b("Width") && tag.func_74764_b("Height") && tag.func_74764_b("Length"))
        {
            bounds = new AirshipBuildBounds(tag.func_74762_e("Width"), tag.func_74762_e("Height"), tag.func_74762_e("Length"), tag.func_74762_e("Below"));
        }
        else
        {
            customBounds = false;
            bounds = AirshipBuildBounds.createDefault();
        }
        width = bounds.getWidth();
        height = bounds.getHeight();
        length = bounds.getLength();
        below = bounds.getBelow();
        showBounds = tag.func_74767_n("ShowBounds");
    }

    @Override
    public void func_145841_b(NBTTagCompound tag)
    {
        super.func_145841_b(tag);
        // Writes the stored, unrotated bounds, so facing is applied fresh on each getBuildBounds
        // call after loading.
        AirshipBuildBounds bounds = getStoredBuildBounds();
        tag.func_74778_a("Owner", owner);
        tag.func_74778_a("OwnerUUID", ownerUuid);
        tag.func_74768_a("Width", bounds.getWidth());
        tag.func_74768_a("Height", bounds.getHeight());
        tag.func_74768_a("Length", bounds.getLength());
        tag.func_74768_a("Below", bounds.getBelow());
        tag.func_74757_a("CustomBounds", customBounds);
        tag.func_74757_a("ShowBounds", showBounds);
    }

    @Override
    public Packet func_145844_m()
    {
        NBTTagCompound tag = new NBTTagCompound();
        func_145841_b(tag);
        // The description packet carries the full saved NBT, which onDataPacket feeds back into
        // the load method on the client.
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, tag);
    }

    @Override
    public void onDataPacket(NetworkManager network, S35PacketUpdateTileEntity packet)
    {
        func_145839_a(packet.func_148857_g());
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox()
    {
        // Extends the render box to the whole rotated build volume plus 0.25, so the overlay isn't
        // culled while the core block itself is off screen.
        return getBuildBounds().getWorldAABB(field_145851_c, field_145848_d, field_145849_e).func_72314_b(0.25D, 0.25D, 0.25D);
    }

    @Override
    public double func_145833_n()
    {
        // Squared distance: 16384, meaning 128 blocks.
        return 128.0D * 128.0D;
    }
}
