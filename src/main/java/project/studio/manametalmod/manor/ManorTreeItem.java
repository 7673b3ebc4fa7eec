package project.studio.manametalmod.manor;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

/** A tree a manor island can be planted with: its shape and its log and leaf blocks. */
public class ManorTreeItem {
	public enum TreeType {
		Acacia, Big, DarkOak, Jungle, Normal, Pine
	}

	public final TreeType type;
	public final Block block;
	public final Block leave;
	public final int blockMetadata;
	public final int leaveMetadata;

	public ManorTreeItem(TreeType type, Block block, int blockMetadata, Block leave, int leaveMetadata) {
		this.type = type;
		this.block = block;
		this.blockMetadata = blockMetadata;
		this.leave = leave;
		this.leaveMetadata = leaveMetadata;
	}

	/** The tree's log, as shown on the build screen. */
	public ItemStack item(int count) {
		return new ItemStack(block, count, blockMetadata);
	}
}
