package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;

/** Stand-in for Minecraft's read access to blocks. */
public interface IBlockAccess {
    /** getBlock */
    Block func_147439_a(int x, int y, int z);

    /** getBlockMetadata */
    int func_72805_g(int x, int y, int z);

    /** getTileEntity */
    TileEntity func_147438_o(int x, int y, int z);

    /** isAirBlock */
    boolean func_147437_c(int x, int y, int z);
}
