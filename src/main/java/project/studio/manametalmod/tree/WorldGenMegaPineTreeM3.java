package project.studio.manametalmod.tree;

import net.minecraft.block.Block;

/** A tall pine with a wide pointed crown. */
public class WorldGenMegaPineTreeM3 extends WorldGenTreeBase {
	public WorldGenMegaPineTreeM3(Block log, Block leaves, int logMeta, int leafMeta) {
		super(true, 14, logMeta, leafMeta, false, log, leaves);
		// Trunk of 14 to 20 blocks, since the height draws nextInt(randomHeight + 1) on top of 14.
		this.randomHeight = 6;
		this.leafRadius = 4;
		this.pointed = true;
	}
}
