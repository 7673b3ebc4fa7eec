package project.studio.manametalmod.decoration;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockWall;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** A camouflage core block of one shape: its tile keeps the type, RenderCoreBlock (80101) draws it. */
public class BlockCore extends BlockContainer {
	/**
	 * Final, and handed to each new TileEntityBlockCore, so a block's shape never changes.
	 */
	public final BlockCoreType type;

	public BlockCore(BlockCoreType type) {
		super(Material.field_151576_e);
		this.type = type;
		// The bounds RenderCoreBlock draws the shape with.
		switch (type) {
		// Types with no case, Cube among them, keep the default full-block bounds.
		case Carpet: this.func_149676_a(0F, 0F, 0F, 1F, 0.1F, 1F); break;
		case Half: this.func_149676_a(0F, 0F, 0F, 1F, 0.5F, 1F); break;
		case UpHalf: this.func_149676_a(0F, 0.5F, 0F, 1F, 1F, 1F); break;
		case Pillar: this.func_149676_a(0.2F, 0F, 0.2F, 0.8F, 1F, 0.8F); break;
		case PillarSmo: this.func_149676_a(0.3F, 0F, 0.3F, 0.7F, 1F, 0.7F); break;
		// The boards are 2/16 thick and centred: from 0.4375 to 0.5625, along z for BoardA and
		// along x for BoardB.
		case BoardA: this.func_149676_a(0F, 0F, 0.4375F, 1F, 1F, 0.5625F); break;
		case BoardB: this.func_149676_a(0.4375F, 0F, 0F, 0.5625F, 1F, 1F); break;
		}
	}

	/**
	 * A right-click holding a block's item camouflages the core as that block, with the item's
	 * metadata, and the client is sent the change. The held block is not placed; any other item
	 * leaves the core as it was.
	 */
	static boolean camouflage(World world, int x, int y, int z, EntityPlayer player) {
		// Null when the hand is empty.
		ItemStack held = player.func_71045_bC();
		Block block = held == null ? null : Block.func_149634_a(held.func_77973_b());
		// Items that aren't blocks resolve to air, so both checks reject them; returning false
		// leaves the click unhandled.
		if (block == null || block == Blocks.field_150350_a) return false;
		// Only the server changes the tile and metadata, but the client also returns true, so both
		// sides treat the click as handled.
		if (!world.field_72995_K) {
			((TileEntityBlockCore) world.func_147438_o(x, y, z)).setCamouflageBlock(block, held.func_77960_j());
			// The box shapes are drawn with the camouflage's icon for the world metadata at the core.
			if (world.func_147439_a(x, y, z) instanceof BlockCore) world.func_72921_c(x, y, z, held.func_77960_j(), 2);
			world.func_147471_g(x, y, z);
		}
		return true;
	}

	@Override
	public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		// Every core class, including Stairs, Wall and Fence, shares the same camouflage handling.
		return camouflage(world, x, y, z, player);
	}

	@Override
	public TileEntity func_149915_a(World world, int meta) {
		return new TileEntityBlockCore(type);
	}

	@Override
	public int func_149645_b() {
		return 80101;
	}

	@Override
	public boolean func_149662_c() {
		// Not opaque, so faces of neighbouring blocks are still drawn around the smaller shapes.
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	/** Stairs, walls and fences are cores of the vanilla class RenderCoreBlock draws that shape by. */
	public static class Stairs extends BlockStairs implements ITileEntityProvider {
		public Stairs() {
			// Modelled on stone with metadata 0; the look the player sees comes from the
			// camouflage.
			super(Blocks.field_150348_b, 0);
			// Marks the block as holding a tile entity; without it, no TileEntityBlockCore is
			// created or removed with the block.
			this.field_149758_A = true;
		}

		@Override
		public TileEntity func_149915_a(World world, int meta) {
			return new TileEntityBlockCore(BlockCoreType.Stairs);
		}

		@Override
		public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
			return camouflage(world, x, y, z, player);
		}

		@Override
		public int func_149645_b() {
			return 80101;
		}
	}

	public static class Wall extends BlockWall implements ITileEntityProvider {
		public Wall() {
			super(Blocks.field_150348_b);
			// As in Stairs: without the container flag the wall gets no tile entity.
			this.field_149758_A = true;
		}

		@Override
		public TileEntity func_149915_a(World world, int meta) {
			return new TileEntityBlockCore(BlockCoreType.Wall);
		}

		@Override
		public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
			return camouflage(world, x, y, z, player);
		}

		@Override
		public int func_149645_b() {
			return 80101;
		}
	}

	public static class Fence extends BlockFence implements ITileEntityProvider {
		public Fence() {
			super("stone", Material.field_151576_e);
			// As in Stairs: without the container flag the fence gets no tile entity.
			this.field_149758_A = true;
		}

		@Override
		public TileEntity func_149915_a(World world, int meta) {
			return new TileEntityBlockCore(BlockCoreType.Fence);
		}

		@Override
		public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
			return camouflage(world, x, y, z, player);
		}

		@Override
		public int func_149645_b() {
			return 80101;
		}
	}
}
