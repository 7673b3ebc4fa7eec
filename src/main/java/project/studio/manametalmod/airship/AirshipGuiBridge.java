/*
 * Routes GUI id 290 to airship chest screens, both for chests placed as ordinary blocks and for
 * chests carried by an airship entity. The open methods encode which kind it is in the
 * coordinates. Both get methods decode them the same way through resolveInventory, returning a
 * container on the server and a screen on the client.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.ManaMetalMod;

/**
 * Opens and resolves airship chest GUIs.
 *
 * <p>A static chest is opened with its block coordinates. A chest on a moving airship is opened
 * with the airship's entity id as x, the chest index as y and {@link #MOVING_CHEST_MARKER} as z.</p>
 */
public final class AirshipGuiBridge {

    /**
     * Sentinel z value; any z equal to it is read as the moving-chest encoding, not as a block
     * position.
     */
    private static final int MOVING_CHEST_MARKER = 0x41534850;

    private AirshipGuiBridge() {}

    public static void openStaticChest(EntityPlayer player, World world, int x, int y, int z) {
        if (player == null || world == null || world.field_72995_K) return;
        player.openGui(ManaMetalMod.instance, 290, world, x, y, z);
    }

    /**
     * Packs the airship's entity id into x and the chest index into y; nothing opens when the
     * airship's world has field_72995_K set.
     */
    static void openMovingChest(
            EntityPlayer player, EntityAirship airship, int chestIndex) {
        if (player == null || airship == null || airship.field_70170_p.field_72995_K) return;
        player.openGui(ManaMetalMod.instance, 290, airship.field_70170_p,
                airship.func_145782_y(), chestIndex, MOVING_CHEST_MARKER);
    }

    public static Object getServerGuiElement(
            EntityPlayer player, World world, int x, int y, int z) {
        IInventory inventory = resolveInventory(player, world, x, y, z);
        return inventory != null
                ? new ContainerAirshipChest(player.field_71071_by, inventory) : null;
    }

    @SideOnly(Side.CLIENT)
    public static Object getClientGuiElement(
            EntityPlayer player, World world, int x, int y, int z) {
        IInventory inventory = resolveInventory(player, world, x, y, z);
        return inventory != null
                ? new GuiAirshipChest(player.field_71071_by, inventory) : null;
    }

    /**
     * Returns null when the id no longer names an EntityAirship or the block holds no airship
     * chest, and then both get methods return null. The chest index is passed to getChestInventory
     * unchecked.
     */
    private static IInventory resolveInventory(
            EntityPlayer player, World world, int x, int y, int z) {
        if (world == null || player == null) return null;
        if (z == MOVING_CHEST_MARKER) {
            Entity entity = world.func_73045_a(x);
            if (!(entity instanceof EntityAirship)) return null;
            return ((EntityAirship) entity).getChestInventory(y);
        }
        TileEntity tileEntity = world.func_147438_o(x, y, z);
        return tileEntity instanceof TileEntityAirshipChest
                ? (TileEntityAirshipChest) tileEntity : null;
    }
}
