package project.studio.manametalmod.core;

import net.minecraft.block.Block;

/** A block with the metadata it is placed with. */
public class BlockData {
	public Block block;
	public int blockMetadata;

	public BlockData(Block block, int blockMetadata) {
		this.block = block;
		this.blockMetadata = blockMetadata;
	}
}
