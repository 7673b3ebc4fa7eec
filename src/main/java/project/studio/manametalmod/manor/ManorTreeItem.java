package project.studio.manametalmod.manor;

import net.minecraft.block.Block;

import project.studio.manametalmod.core.BlockData;

/**
 * A tree a manor island can be planted with: its shape, its log (the block, whose item the build
 * screen shows) and its leaf block.
 */
public class ManorTreeItem extends BlockData {
	public enum TreeType {
		Acacia, Big, DarkOak, Jungle, Normal, Pine
	}

	public final TreeType type;
	/**
	 * The log is block and blockMetadata from BlockData. These two fields give the leaves.
	 */
	public final Block leave;
	public final int leaveMetadata;

	/**
	 * The log block comes first and the leaf block second.
	 */
	public ManorTreeItem(TreeType type, Block block, int blockMetadata, Block leave, int leaveMetadata) {
		super(block, blockMetadata);
		this.type = type;
		this.leave = leave;
		this.leaveMetadata = leaveMetadata;
	}
}
