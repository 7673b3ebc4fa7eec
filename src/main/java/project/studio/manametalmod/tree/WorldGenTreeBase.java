package project.studio.manametalmod.tree;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenAbstractTree;

/**
 * A tree of any log and leaf block: a trunk of minHeight plus up to randomHeight blocks, crowned
 * with leaves of leafRadius over its top layers. It grows only on grass or dirt with room above.
 */
public class WorldGenTreeBase extends WorldGenAbstractTree {
	protected final Block log;
	protected final Block leaves;
	protected final int logMeta;
	protected final int leafMeta;
	protected int minHeight;
	protected int randomHeight = 3;
	protected int leafRadius = 2;
	/** Pointed crowns narrow upwards layer by layer, as firs do. */
	protected boolean pointed;

	public WorldGenTreeBase(boolean notify, int minHeight, int logMeta, int leafMeta, boolean vines, Block log, Block leaves) {
		super(notify);
		this.minHeight = minHeight;
		this.logMeta = logMeta;
		this.leafMeta = leafMeta;
		this.log = log;
		this.leaves = leaves;
	}

	/**
	 * Returns false with nothing placed when the spot fails, and true once the tree is placed.
	 */
	@Override
	public boolean func_76484_a(World world, Random rand, int x, int y, int z) {
		// nextInt's bound is exclusive, so the +1 lets randomHeight itself be drawn: 7 plus 0 to 3
		// gives 7 to 10.
		int height = minHeight + rand.nextInt(randomHeight + 1);
		Block soil = world.func_147439_a(x, y - 1, z);
		// The +1 leaves room for the crown layer one above the trunk top, and y of at least 1
		// keeps the soil block inside the world.
		if (y < 1 || y + height + 1 > 255 || (soil != Blocks.field_150349_c && soil != Blocks.field_150346_d)) {
			return false;
		}
		for (int h = 0; h < height; h++) {
			// Only the trunk column is checked; leaves later fill only air cells, so a crowded
			// crown is trimmed, not refused.
			if (!world.func_147437_c(x, y + h, z)) {
				return false;
			}
		}
		// Pointed, height 7: crown 5, with layers from y + 2 up to y + 7, one above the last log.
		// A flat crown has at most 5 layers.
		int crown = pointed ? height - 2 : Math.min(4, height - 1);
		for (int layer = 0; layer <= crown; layer++) {
			int ly = y + height - crown + layer;
			// Pointed, radius 4 and crown 12: radius 4 on the bottom layer, falling to 0 on the
			// top. A flat crown loses one block of radius on its two top layers.
			int radius = pointed ? Math.max(0, leafRadius * (crown - layer) / crown) : layer >= crown - 1 ? leafRadius - 1 : leafRadius;
			for (int dx = -radius; dx <= radius; dx++) {
				for (int dz = -radius; dz <= radius; dz++) {
					// The radius + 1 diamond rounds off the square's corners for radii above 1;
					// blocks that are not air are never replaced.
					if (Math.abs(dx) + Math.abs(dz) <= radius + 1 && world.func_147437_c(x + dx, ly, z + dz)) {
						func_150516_a(world, x + dx, ly, z + dz, leaves, leafMeta);
					}
				}
			}
		}
		// Logs go last, replacing the leaves the crown put in the trunk's own column.
		for (int h = 0; h < height; h++) {
			func_150516_a(world, x, y + h, z, log, logMeta);
		}
		// The block under the trunk is set to one of the two soils accepted above, whichever it
		// was before.
		func_150516_a(world, x, y - 1, z, Blocks.field_150346_d, 0);
		return true;
	}
}
