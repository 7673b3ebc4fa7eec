package project.studio.manametalmod.tree;

import net.minecraft.block.Block;

/** A slim pine with a pointed crown. */
public class WorldGenPineTree extends WorldGenTreeBase {
	public WorldGenPineTree(Block log, Block leaves, int logMeta, int leafMeta) {
		super(true, 7, logMeta, leafMeta, false, log, leaves);
		// With the default randomHeight of 3, trunks are 7 to 10 blocks tall.
		this.pointed = true;
	}
}
