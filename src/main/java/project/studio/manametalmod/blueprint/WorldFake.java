package project.studio.manametalmod.blueprint;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * A world that holds only a schematic, placed at an origin: blocks and metadata are read from it
 * and metadata changes are written back, so blocks can be drawn and rotated as they would stand.
 */
public class WorldFake extends World {
	public final Schematic schematic;
	private int originX;
	private int originY;
	private int originZ;
	/**
	 * Tile entities keyed by schematic cell index; each is made on first request and then reused
	 * for that cell.
	 */
	private final Map<Integer, TileEntity> tiles = new HashMap<Integer, TileEntity>();

	/**
	 * The world is used only to read and write the schematic placed at the origin set by
	 * updatePos.
	 */
	public WorldFake(Schematic schematic) {
		super(0, true);
		this.schematic = schematic;
	}

	/** Puts the schematic's first cell at this world position. */
	public void updatePos(int x, int y, int z) {
		originX = x;
		originY = y;
		originZ = z;
	}

	/** The schematic cell of a world position, or -1 outside it. */
	private int cell(int x, int y, int z) {
		x -= originX;
		y -= originY;
		z -= originZ;
		// A coordinate equal to width, height or length is already outside, since cells start at
		// 0.
		if (x < 0 || y < 0 || z < 0 || x >= schematic.width || y >= schematic.height || z >= schematic.length) {
			return -1;
		}
		return schematic.index(x, y, z);
	}

	@Override
	public Block func_147439_a(int x, int y, int z) {
		int cell = cell(x, y, z);
		return cell < 0 ? Blocks.field_150350_a : schematic.getBlock(cell);
	}

	@Override
	public int func_72805_g(int x, int y, int z) {
		int cell = cell(x, y, z);
		return cell < 0 ? 0 : schematic.data[cell];
	}

	@Override
	public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
		int cell = cell(x, y, z);
		// Metadata is written only inside the schematic and only where func_147437_c is false;
		// otherwise nothing changes.
		if (cell < 0 || func_147437_c(x, y, z)) {
			return false;
		}
		// Only the low 8 bits of meta are kept.
		schematic.data[cell] = (byte) meta;
		return true;
	}

	/** The tile entity a cell's block makes, kept per cell for its renderer. */
	@Override
	public TileEntity func_147438_o(int x, int y, int z) {
		int cell = cell(x, y, z);
		Block block = func_147439_a(x, y, z);
		// No tile for cells outside the schematic or for blocks whose metadata makes none.
		if (cell < 0 || !block.hasTileEntity(schematic.data[cell])) {
			return null;
		}
		TileEntity tile = tiles.get(cell);
		if (tile == null) {
			tile = block.createTileEntity(this, schematic.data[cell]);
			if (tile == null) {
				return null;
			}
			tile.func_145834_a(this);
			tiles.put(cell, tile);
		}
		// The position is set on every call, because updatePos can move the origin after the tile
		// was made.
		tile.field_145851_c = x;
		tile.field_145848_d = y;
		tile.field_145849_e = z;
		return tile;
	}
}
