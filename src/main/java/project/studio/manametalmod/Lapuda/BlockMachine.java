/*
 * One block class serves every Lapuda machine, and LapudaCore passes the tile entity class and the
 * screen id for each. The block builds its tiles by reflection, opens the screen through the mod's
 * GUI handler, and spills the tile's slots when broken. dropSlots is shared with the Blue Sky
 * block.
 */
package project.studio.manametalmod.Lapuda;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.defensive_tower.TileEntityDefensiveTower;

/**
 * A machine's block: it creates its tile entity, and a right-click opens the screen guiID (none
 * when it is -1). A defensive tower is owned by the player who places it.
 */
public class BlockMachine extends BlockContainer {
    /**
     * Instantiated with newInstance, so each class given must have a public no-argument
     * constructor.
     */
    private final Class<? extends TileEntity> tile;
    private final int guiID;

    public BlockMachine(String name, Class<? extends TileEntity> tile, int guiID) {
        super(Material.field_151573_f);
        this.func_149663_c(name);
        this.func_149647_a(ManaMetalMod.tab_Machine);
        this.func_149711_c(5.0F);
        this.tile = tile;
        this.guiID = guiID;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        try {
            return tile.newInstance();
        } catch (ReflectiveOperationException e) {
            // A class without such a constructor fails here, at the moment a tile is needed, not
            // at registration.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // A block with no screen reports the click as unhandled.
        if (guiID < 0) return false;
        // The screen is opened on the server only, but both sides still return true.
        if (!world.field_72995_K) player.openGui(ManaMetalMod.instance, guiID, world, x, y, z);
        return true;
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
        TileEntity te = world.func_147438_o(x, y, z);
        // Only a defensive tower placed by a player gets an owner; any other placer leaves it
        // unset.
        if (te instanceof TileEntityDefensiveTower && placer instanceof EntityPlayer) {
            ((TileEntityDefensiveTower) te).owner = placer.func_70005_c_();
        }
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
        dropSlots(world, x, y, z);
        super.func_149749_a(world, x, y, z, block, meta);
    }

    /** Drops what the tile's slots hold; on the server and before super, while the tile entity still exists. */
    static void dropSlots(World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        if (!world.field_72995_K && tile instanceof IInventory) {
            IInventory inventory = (IInventory) tile;
            for (int i = 0; i < inventory.func_70302_i_(); i++) {
                if (inventory.func_70301_a(i) != null) MMM.spawnItemInWorld(world, inventory.func_70301_a(i), x, y, z);
                // Each slot is emptied after it is dropped, so the stack does not stay in the tile
                // as well as in the world. For a six-slot gilding machine, i runs from 0 to 5.
                inventory.func_70299_a(i, null);
            }
        }
    }
}
