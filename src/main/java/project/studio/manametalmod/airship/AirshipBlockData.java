/*
 * Holds one block of an airship structure as offsets from the structure origin, with its block,
 * metadata and optional tile entity NBT.
 */
package project.studio.manametalmod.airship;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public final class AirshipBlockData {
	private final int localX;
	private final int localY;
	private final int localZ;
	private final Block block;
	private final int metadata;
	private final NBTTagCompound tileData;

	public AirshipBlockData(int localX, int localY, int localZ, Block block, int metadata, NBTTagCompound tileData) {
		this.localX = localX;
		this.localY = localY;
		this.localZ = localZ;
		this.block = block;
		// Metadata is masked to 0..15; for example, 18 becomes 2.
		this.metadata = metadata & 15;
		// Both the constructor and copyTileData pass the compound through func_74737_b instead of
		// keeping or returning it directly.
		this.tileData = tileData == null ? null : (NBTTagCompound) tileData.func_74737_b();
	}

	public int getLocalX() {
		return localX;
	}

	public int getLocalY() {
		return localY;
	}

	public int getLocalZ() {
		return localZ;
	}

	public Block getBlock() {
		return block;
	}

	public int getMetadata() {
		return metadata;
	}

	public boolean hasTileData() {
		return tileData != null;
	}

	public NBTTagCompound copyTileData() {
		return tileData == null ? null : (NBTTagCompound) tileData.func_74737_b();
	}
}
