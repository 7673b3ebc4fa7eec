/*
 * Implements a block split into a 4×4×4 grid of cells that imitates another block stored in its
 * tile entity, borrowing that block's icons, item and colour. A client click with a chisel whose
 * material list covers the stored block's material sends a MessageMultiple to the server. On the
 * server, OnServerBlockActivated marks that cell broken and removes the whole block once no cell
 * is left. Breaking the block drops the stored block instead of this one.
 */
package project.studio.manametalmod.decoration;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.decoration.sculpture.ItmeChiselBase;
import project.studio.manametalmod.network.MessageMultiple;
import project.studio.manametalmod.network.PacketHandlerMana;

import tw.pearki.mcmod.muya.tileentity.ITileEntitySubdiv;

public class BlockMultiple extends BlockBaseSubdiv {

	public BlockMultiple(String name) {
		// The three 4s are the grid size, which createNewTileEntitySubdiv reads back through
		// subdiv[0..2].
		super(4, 4, 4);

		func_149663_c(name);
		func_149647_a(ManaMetalMod.tab_Crop);
		func_149711_c(2F);
		func_149752_b(100F);
		func_149715_a(0F);
		func_149672_a(field_149769_e);
		func_149658_d("stone");
	}

	/**
	 * Returns null when the position holds no tile entity or one of another type; callers then
	 * fall back to stone and to white.
	 */
	private TileEntitySubdivClone getSubdiv(IBlockAccess world, int x, int y, int z) {
		TileEntity tile = world.func_147438_o(x, y, z);
		TileEntitySubdivClone subdiv = tile instanceof TileEntitySubdivClone ? (TileEntitySubdivClone) tile : null;
		return subdiv;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public IIcon func_149673_e(IBlockAccess world, int x, int y, int z, int side) {
		TileEntitySubdivClone subdiv = getSubdiv(world, x, y, z);
		Block b = subdiv == null ? Blocks.field_150348_b : subdiv.getStoredBlock();
		// Asks the stored block for its icon at this same position and side, so that block's
		// world-dependent textures still apply.
		return b.func_149673_e(world, x, y, z, side);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public Item func_149694_d(World world, int x, int y, int z) {
		TileEntitySubdivClone subdiv = getSubdiv(world, x, y, z);
		Block b = subdiv == null ? Blocks.field_150348_b : subdiv.getStoredBlock();
		// The item for this position is the stored block's item, or stone when the tile is
		// missing.
		return Item.func_150898_a(b);
	}

	@Override
	public void func_149749_a(World world, int x, int y, int z, Block block, int metadata) {
		// drop the stored block before the tile entity is removed
		if (!world.field_72995_K) {
			// Server only, so clients spawn no extra item. One stored block is dropped with the
			// saved blockData as damage, and only when that block has an item form. This block's
			// own drop is empty (see func_149650_a).
			TileEntitySubdivClone te = this.getSubdiv(world, x, y, z);
			if (te != null) {
				Block storedBlock = te.getStoredBlock();
				Item item = Item.func_150898_a(storedBlock);
				if (item != null) {
					MMM.spawnItemInWorld(world, new ItemStack(storedBlock, 1, te.blockData), x, y, z);
				}
			}
		}
		super.func_149749_a(world, x, y, z, block, metadata);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public int func_149720_d(IBlockAccess world, int x, int y, int z) {
		TileEntitySubdivClone subdiv = getSubdiv(world, x, y, z);
		// Without a tile the multiplier is 0xffffff, white, which leaves the icon's colours as
		// they are.
		int c = subdiv == null ? 0xffffff : subdiv.color;
		return c;
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int data, float dx, float dy,
			float dz) {
		// Handled only on the client; the server changes the grid only through the MessageMultiple
		// packet. Every other case returns false, so the click is not consumed.
		if (world.field_72995_K) {
			ItemStack item = player.func_71045_bC();
			TileEntitySubdivClone subdiv = getSubdiv(world, x, y, z);
			if (item != null && subdiv != null) {
				if (item.func_77973_b() instanceof ItmeChiselBase) {
					Block bl = subdiv.getStoredBlock();
					ItmeChiselBase chisel = (ItmeChiselBase) item.func_77973_b();
					// The first chisel material equal to the stored block's material sends the
					// packet and consumes the click. A chisel that matches none returns false.
					for (int s = 0; s < chisel.type.length; s++) {
						if (chisel.type[s] == bl.func_149688_o()) {
							PacketHandlerMana.INSTANCE.sendToServer(new MessageMultiple(index, x, y, z));
							return true;
						}
					}
					return false;
				}
			}
		}

		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	@Override
	public boolean func_149662_c() {
		return false;
	}

	@Override
	public Item func_149650_a(int data, Random ran, int fortune) {
		// Drops the air item, so normal harvesting yields nothing; the stored block comes only
		// from func_149749_a.
		return Item.func_150898_a(Blocks.field_150350_a);
	}

	@Override
	public void OnServerBlockActivated(World world, int x, int y, int z, int index) {
		TileEntitySubdivClone subdiv = getSubdiv(world, x, y, z);
		if (subdiv == null)
			return;
		// Marks cell index as broken. Once isNull reports no cell left, the block is set to air,
		// which runs func_149749_a and drops the stored block.
		subdiv.SetState(index, true);//break
		if (subdiv.isNull()) {
			world.func_147468_f(x, y, z);//destroy
		}
	}

	@Override
	public ITileEntitySubdiv createNewTileEntitySubdiv(World world, int data) {
		// New tiles take the grid size passed to the constructor.
		return new TileEntitySubdivClone().SetSubdiv(subdiv[0], subdiv[1], subdiv[2]);
	}
}
