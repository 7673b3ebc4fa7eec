package net.minecraft.block;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** Stand-in for Minecraft's marker of blocks that hold a tile entity. */
public interface ITileEntityProvider {
    /** createNewTileEntity */
    TileEntity func_149915_a(World world, int metadata);
}
