package net.minecraftforge.common.util;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** Stand-in for Forge's record of one position before a change: block, metadata and tile entity data. */
public class BlockSnapshot {
    public final int x;
    public final int y;
    public final int z;
    public final World world;
    public final Block replacedBlock;
    public final int meta;
    private final NBTTagCompound nbt;

    public BlockSnapshot(World world, int x, int y, int z, Block block, int meta) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.replacedBlock = block;
        this.meta = meta;
        TileEntity tile = world.func_147438_o(x, y, z);
        if (tile != null) {
            nbt = new NBTTagCompound();
            tile.func_145841_b(nbt);
        } else {
            nbt = null;
        }
    }

    public static BlockSnapshot getBlockSnapshot(World world, int x, int y, int z) {
        return new BlockSnapshot(world, x, y, z, world.func_147439_a(x, y, z), world.func_72805_g(x, y, z));
    }

    public Block getCurrentBlock() {
        return world.func_147439_a(x, y, z);
    }

    /** Puts the recorded state back; without force only when the block is still the recorded one. */
    public boolean restore(boolean force, boolean notifyNeighbors) {
        if (getCurrentBlock() != replacedBlock || world.func_72805_g(x, y, z) != meta) {
            if (!force) return false;
            world.func_147465_d(x, y, z, replacedBlock, meta, notifyNeighbors ? 3 : 2);
        }
        world.func_72921_c(x, y, z, meta, notifyNeighbors ? 3 : 2);
        world.func_147471_g(x, y, z);
        TileEntity tile = nbt != null ? world.func_147438_o(x, y, z) : null;
        if (tile != null) tile.func_145839_a(nbt);
        return true;
    }
}
