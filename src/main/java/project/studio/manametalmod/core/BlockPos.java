package project.studio.manametalmod.core;

import net.minecraft.block.Block;

/** A block, where it is and its metadata. */
public class BlockPos {
	public Block block;
	public Pos pos;
	public int meta;

	public BlockPos(Block block, Pos pos, int meta) {
		this.block = block;
		// The Pos is kept by reference, not copied; Pos.copy gives a separate one.
		this.pos = pos;
		this.meta = meta;
	}
}
