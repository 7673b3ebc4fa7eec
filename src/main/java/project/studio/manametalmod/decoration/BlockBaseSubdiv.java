package project.studio.manametalmod.decoration;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import tw.pearki.mcmod.muya.tileentity.ITileEntitySubdiv;
import tw.pearki.mcmod.muya.util.BlockHelper;

/**
 * Block split into a grid of cells, each of which can be broken on its own. A ray trace picks the
 * whole cell nearest the eye and remembers its index, which the client sends when it clicks.
 */
public abstract class BlockBaseSubdiv extends BlockContainer {
	/** Cells along x, y and z. */
	public int[] subdiv;
	/** The cell the last ray trace hit, -1 when it hit none. */
	public int index = -1;

	public BlockBaseSubdiv(int sx, int sy, int sz) {
		super(Material.field_151576_e);
		subdiv = new int[] { sx, sy, sz };
	}

	@Override
	public TileEntity func_149915_a(World world, int meta) {
		// Subclasses must return a TileEntity from createNewTileEntitySubdiv, or this cast throws
		// ClassCastException.
		return (TileEntity) createNewTileEntitySubdiv(world, meta);
	}

	public abstract ITileEntitySubdiv createNewTileEntitySubdiv(World world, int data);

	/** Runs on the server for a cell the client clicked. */
	public void OnServerBlockActivated(World world, int x, int y, int z, int index) {
	}

	@Override
	public MovingObjectPosition func_149731_a(World world, int x, int y, int z, Vec3 start, Vec3 end) {
		TileEntity tile = world.func_147438_o(x, y, z);
		// A block whose tile isn't subdivided is traced as one whole box.
		if (!(tile instanceof ITileEntitySubdiv)) return super.func_149731_a(world, x, y, z, start, end);
		ITileEntitySubdiv cells = (ITileEntitySubdiv) tile;
		int[] size = cells.GetSubdiv();
		MovingObjectPosition nearest = null;
		// Reset before the loop, so a trace that hits no cell leaves -1.
		index = -1;
		// Cells are indexed 0 to sx*sy*sz-1; for example, a 2x2x2 grid has indices 0 to 7.
		for (int i = 0; i < size[0] * size[1] * size[2]; i++) {
			// Cells whose GetState is true are skipped, so the ray passes through them.
			if (cells.GetState(i)) continue;
			// The cell box is in block-local units and is shifted to the block's world position
			// before tracing.
			MovingObjectPosition hit = BlockHelper.GetSubdivBox(i, size[0], size[1], size[2]).func_72317_d(x, y, z)
					.func_72327_a(start, end);
			// Distances are squared distances from the ray start; the closest hit wins.
			if (hit != null && (nearest == null
					|| start.func_72436_e(hit.field_72307_f) < start.func_72436_e(nearest.field_72307_f))) {
				// The hit is rebuilt to report this block's coordinates, with the cell's side and
				// hit point.
				nearest = new MovingObjectPosition(x, y, z, hit.field_72310_e, hit.field_72307_f);
				index = i;
			}
		}
		return nearest;
	}

	@Override
	public int func_149645_b() {
		return 80092;
	}
}
