/*
 * Builds and registers the drawer box block in init. Its tile entity is a TileEntityMetalChest: a
 * right-click opens it on the server, and when the block is broken every non-null stack is dropped
 * before the block goes. BlockdrawerBoxs stays null until init runs.
 */
package project.studio.manametalmod.furniture;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import cpw.mods.fml.common.registry.GameRegistry;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.tileentity.TileEntityMetalChest;

/** Furniture blocks: the drawer boxes, a metal chest that opens on a right-click and drops its contents when broken. */
public class FurnitureCore {
	public static Block BlockdrawerBoxs;

	public static void init() {
		BlockdrawerBoxs = new BlockContainer(Material.field_151573_f) {
			@Override
			public TileEntity func_149915_a(World world, int meta) {
				return new TileEntityMetalChest();
			}

			@Override
			public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
				// The stacks are dropped before the call to super, which removes the tile entity;
				// in the other order the contents would be lost.
				TileEntity tile = world.func_147438_o(x, y, z);
				if (tile instanceof TileEntityMetalChest) {
					for (ItemStack stack : ((TileEntityMetalChest) tile).items) {
						if (stack != null) {
							MMM.spawnItemInWorld(world, stack, x, y, z);
						}
					}
				}
				super.func_149749_a(world, x, y, z, block, meta);
			}

			@Override
			public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
				TileEntity tile = world.func_147438_o(x, y, z);
				// The chest opens only on the server, since field_72995_K is true on the client.
				// Returning true on both sides lets the block take the click.
				if (!world.field_72995_K && tile instanceof TileEntityMetalChest) {
					player.func_71007_a((TileEntityMetalChest) tile);
				}
				return true;
			}
		}.func_149663_c("BlockdrawerBoxs").func_149647_a(ManaMetalMod.tab_Machine);
		BlockdrawerBoxs.func_149658_d(MMM.getIconTextureName("BlockdrawerBoxs"));
		GameRegistry.registerBlock(BlockdrawerBoxs, "BlockdrawerBoxs");
		GameRegistry.registerTileEntity(TileEntityMetalChest.class, "TileEntityMetalChest");
	}
}
