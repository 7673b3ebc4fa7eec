/*
 * Pairs a block with one metadata value and makes item stacks of it.
 */
package project.studio.manametalmod.core;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

/** A block with its metadata. */
public class BlockData {
	public Block block;
	public int blockMetadata;

	public BlockData(Block block, int blockMetadata) {
		this.block = block;
		this.blockMetadata = blockMetadata;
	}

	/**
	 * A stack of count items, with the metadata as its damage value.
	 */
	public ItemStack item(int count) {
		return new ItemStack(block, count, blockMetadata);
	}
}
