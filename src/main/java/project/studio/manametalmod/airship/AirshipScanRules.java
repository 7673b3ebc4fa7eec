/*
 * Global, mutable rules for airship scans: a deny-list of blocks, tile-entity classes allowed by
 * exact class or by base class, and a cap on block count. All state is static and shared by every
 * caller. The static initializer runs resetDefaults, and registrations made afterwards add to
 * those defaults until the next reset, which discards them.
 */
package project.studio.manametalmod.airship;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import project.studio.manametalmod.api.IBlockUnbreakable;

public final class AirshipScanRules {
    /**
     * Cap used after a reset; setMaxBlocks can raise it only as far as ABSOLUTE_MAX_BLOCKS.
     */
    public static final int DEFAULT_MAX_BLOCKS = 4096;
    public static final int ABSOLUTE_MAX_BLOCKS = 16384;
    public static final int MAX_CANNONS = 4;

    private static final Set<Block> blockedBlocks = new HashSet<Block>();
    private static final Set<Class<? extends TileEntity>> activeTileEntities =
            new HashSet<Class<? extends TileEntity>>();
    /**
     * A list rather than a set, so allowTileEntityFamily checks for duplicates itself and families
     * are tested in the order they were added.
     */
    private static final List<Class<? extends TileEntity>> activeTileEntityFamilies =
            new ArrayList<Class<? extends TileEntity>>();
    private static int maxBlocks = DEFAULT_MAX_BLOCKS;

    static {
        resetDefaults();
    }

    private AirshipScanRules() {
    }

    public static void resetDefaults() {
        blockedBlocks.clear();
        activeTileEntities.clear();
        activeTileEntityFamilies.clear();
        maxBlocks = DEFAULT_MAX_BLOCKS;

        block(Blocks.field_150357_h);
        block(Blocks.field_150483_bI);
        block(Blocks.field_150474_ac);
        block(Blocks.field_150427_aO);
        block(Blocks.field_150384_bq);
        block(Blocks.field_150378_br);
        block(Blocks.field_150480_ab);
        block(Blocks.field_150355_j);
        block(Blocks.field_150358_i);
        block(Blocks.field_150353_l);
        block(Blocks.field_150356_k);
        block(Blocks.field_150326_M);
        block(Blocks.field_150332_K);

        allowTileEntity(TileEntityAirshipConstructionCore.class);
        allowTileEntity(TileEntityAirshipChest.class);
    }

    public static void block(Block block) {
        if (block != null) {
            blockedBlocks.add(block);
        }
    }

    /**
     * Removes a block from the deny-list, including one added by resetDefaults, until the next
     * reset.
     */
    public static void allowBlock(Block block) {
        if (block != null) {
            blockedBlocks.remove(block);
        }
    }

    /**
     * A null block is never allowed.
     */
    public static boolean isBlockAllowed(Block block) {
        return block != null && !blockedBlocks.contains(block);
    }

    /**
     * Null blocks, IBlockUnbreakable blocks, a negative value from func_149712_f, and any
     * RuntimeException thrown while asking for it all count as unbreakable.
     */
    public static boolean isUnbreakable(World world, int x, int y, int z, Block block) {
        if (block == null || block instanceof IBlockUnbreakable) {
            return true;
        }
        try {
            return block.func_149712_f(world, x, y, z) < 0.0f;
        } catch (RuntimeException exception) {
            return true;
        }
    }

    public static void allowTileEntity(Class<? extends TileEntity> tileClass) {
        if (tileClass != null) {
            activeTileEntities.add(tileClass);
        }
    }

    public static void allowTileEntityFamily(Class<? extends TileEntity> baseClass) {
        if (baseClass != null && !activeTileEntityFamilies.contains(baseClass)) {
            activeTileEntityFamilies.add(baseClass);
        }
    }

    /**
     * This and canUseTileEntity give the same answer as isTileEntityActiveAllowed.
     */
    public static boolean isTileEntityAllowed(TileEntity tile) {
        return isTileEntityActiveAllowed(tile);
    }

    public static boolean canUseTileEntity(TileEntity tile) {
        return isTileEntityActiveAllowed(tile);
    }

    /**
     * An exact-class match is checked first through the set; otherwise each family is tested with
     * isAssignableFrom. A subclass of an exactly allowed class is rejected unless a family covers
     * it.
     */
    public static boolean isTileEntityActiveAllowed(TileEntity tile) {
        if (tile == null) {
            return false;
        }
        Class<? extends TileEntity> tileClass = tile.getClass();
        if (activeTileEntities.contains(tileClass)) {
            return true;
        }
        for (int i = 0; i < activeTileEntityFamilies.size(); i++) {
            if (activeTileEntityFamilies.get(i).isAssignableFrom(tileClass)) {
                return true;
            }
        }
        return false;
    }

    public static int getMaxBlocks() {
        return maxBlocks;
    }

    /**
     * The value is clamped to 1 through ABSOLUTE_MAX_BLOCKS: 0 becomes 1, 20000 becomes 16384, and
     * 5000 stays 5000.
     */
    public static void setMaxBlocks(int value) {
        maxBlocks = Math.max(1, Math.min(ABSOLUTE_MAX_BLOCKS, value));
    }
}
