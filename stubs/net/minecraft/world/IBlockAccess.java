package net.minecraft.world;

import net.minecraft.block.Block;

/** Stand-in for Minecraft's read access to the blocks of a world. */
public interface IBlockAccess {
    /** getBlock */
    Block func_147439_a(int x, int y, int z);
}
