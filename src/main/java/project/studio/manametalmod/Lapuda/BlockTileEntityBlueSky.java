/*
 * Block for the Blue Sky stele: it creates a TileEntityBlueSky, opens screen 310 on a right-click
 * and, when broken, drops both the unfinished craft and the output slot.
 */
package project.studio.manametalmod.Lapuda;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;

/** The Blue Sky stele: a right-click opens its crafting screen. */
public class BlockTileEntityBlueSky extends BlockContainer {
    /**
     * Must stay a compile-time constant, since GuiHandlerMana uses it as a case label.
     */
    public static final int GUI_ID = 310;

    public BlockTileEntityBlueSky() {
        super(Material.field_151576_e);
        this.func_149663_c("BlockTileEntityBlueSky");
        this.func_149647_a(ManaMetalMod.tab_Machine);
        this.func_149711_c(5.0F);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityBlueSky();
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K && world.func_147438_o(x, y, z) instanceof TileEntityBlueSky) {
            player.openGui(ManaMetalMod.instance, GUI_ID, world, x, y, z);
        }
        // Returns true on both sides even when no stele tile is present, so the click always
        // counts as handled.
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
        TileEntity tile = world.func_147438_o(x, y, z);
        // The craft in progress is dropped at the block's centre first, and dropSlots then drops
        // slot 0. Both run before super, while the tile is still there.
        if (tile instanceof TileEntityBlueSky) MMM.spawnItemInWorld(world, ((TileEntityBlueSky) tile).crafting, x + 0.5D, y + 0.5D, z + 0.5D);
        BlockMachine.dropSlots(world, x, y, z);
        super.func_149749_a(world, x, y, z, block, meta);
    }
}
