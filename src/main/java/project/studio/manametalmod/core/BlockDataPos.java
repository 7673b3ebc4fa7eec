package project.studio.manametalmod.core;

import net.minecraft.block.Block;

/** A block with its metadata at x, y, z. */
public class BlockDataPos {
	public Block block;
	public int meta;
	public int x;
	public int y;
	public int z;

	/**
	 * All fields are public and stored as given; nothing checks them.
	 */
	public BlockDataPos(Block block, int meta, int x, int y, int z) {
		this.block = block;
		this.meta = meta;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
