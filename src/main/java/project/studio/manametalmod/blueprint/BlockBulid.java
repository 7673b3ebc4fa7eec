/*
 * A wooden machine block, hardness 2, listed in the machine tab and backed by a new
 * TileEntityBulid. Using it asks the server to open screen 300 at the block's position.
 */
package project.studio.manametalmod.blueprint;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;

/** The blueprint table; using it opens its screen. */
public class BlockBulid extends BlockContainer {
	/**
	 * The screen id passed to openGui along with the block's coordinates.
	 */
	public static final int GUI_ID = 300;

	public BlockBulid() {
		super(Material.field_151575_d);
		func_149663_c("BlockBulid");
		func_149658_d(MMM.getIconTextureName("BlockBulid"));
		func_149647_a(ManaMetalMod.tab_Machine);
		func_149711_c(2.0F);
	}

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileEntityBulid();
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		// The screen is opened only on the server side. Returning true on both sides marks the
		// click as handled there too.
		if (!world.field_72995_K) {
			player.openGui(ManaMetalMod.instance, GUI_ID, world, x, y, z);
		}
		return true;
	}
}
