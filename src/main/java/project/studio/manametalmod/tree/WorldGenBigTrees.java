package project.studio.manametalmod.tree;

import net.minecraft.block.Block;

/** A large broad-crowned tree. */
public class WorldGenBigTrees extends WorldGenTreeBase {
	public WorldGenBigTrees(Block log, Block leaves, int logMeta, int leafMeta) {
		super(true, 8, logMeta, leafMeta, false, log, leaves);
		this.leafRadius = 4;
	}

	/** Limits the height to between min and max blocks. */
	public WorldGenBigTrees lockHeightLimit(int max, int min) {
		this.minHeight = min;
		// Clamped at zero so a max below min gives a fixed height of min instead of a negative
		// nextInt bound.
		this.randomHeight = Math.max(0, max - min);
		return this;
	}
}
