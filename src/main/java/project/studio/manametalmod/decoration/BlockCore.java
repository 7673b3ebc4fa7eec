package project.studio.manametalmod.decoration;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.ManaMetalMod;

/** A camouflage core block of one shape: its tile keeps the type, RenderCoreBlock (80101) draws it. */
public class BlockCore extends BlockContainer {
	public final BlockCoreType type;

	public BlockCore(BlockCoreType type) {
		super(Material.field_151576_e);
		this.type = type;
		func_149663_c("BlockCore" + type);
		func_149647_a(ManaMetalMod.tab_Decorate);
		func_149711_c(1.5F);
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
}
