package project.studio.manametalmod.decoration;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockWall;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** A camouflage core block of one shape: its tile keeps the type, RenderCoreBlock (80101) draws it. */
public class BlockCore extends BlockContainer {
	public final BlockCoreType type;

	public BlockCore(BlockCoreType type) {
		super(Material.field_151576_e);
		this.type = type;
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
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	/** Stairs, walls and fences are cores of the vanilla class RenderCoreBlock draws that shape by. */
	public static class Stairs extends BlockStairs implements ITileEntityProvider {
		public Stairs() {
			super(Blocks.field_150348_b, 0);
		}

		@Override
		public TileEntity func_149915_a(World world, int meta) {
			return new TileEntityBlockCore(BlockCoreType.Stairs);
		}

		@Override
		public int func_149645_b() {
			return 80101;
		}
	}

	public static class Wall extends BlockWall implements ITileEntityProvider {
		public Wall() {
			super(Blocks.field_150348_b);
		}

		@Override
		public TileEntity func_149915_a(World world, int meta) {
			return new TileEntityBlockCore(BlockCoreType.Wall);
		}

		@Override
		public int func_149645_b() {
			return 80101;
		}
	}

	public static class Fence extends BlockFence implements ITileEntityProvider {
		public Fence() {
			super("stone", Material.field_151576_e);
		}

		@Override
		public TileEntity func_149915_a(World world, int meta) {
			return new TileEntityBlockCore(BlockCoreType.Fence);
		}

		@Override
		public int func_149645_b() {
			return 80101;
		}
	}
}
