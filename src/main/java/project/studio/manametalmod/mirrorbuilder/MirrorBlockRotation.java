/*
 * Rewrites a placed block's metadata to its mirror image across a vertical plane, either along the
 * world X axis or along Z. A handler registered for that exact Block instance takes priority.
 * Otherwise a chain of vanilla type checks picks a bit layout, swaps the paired facing values and
 * keeps the remaining bits. A result of -1 leaves the block as it is, and the world is written
 * only when the new value differs from the current one.
 */
package project.studio.manametalmod.mirrorbuilder;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAnvil;
import net.minecraft.block.BlockBed;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockCocoa;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockEndPortalFrame;
import net.minecraft.block.BlockEnderChest;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockFurnace;
import net.minecraft.block.BlockHopper;
import net.minecraft.block.BlockHugeMushroom;
import net.minecraft.block.BlockLadder;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockPistonBase;
import net.minecraft.block.BlockPumpkin;
import net.minecraft.block.BlockRail;
import net.minecraft.block.BlockRailDetector;
import net.minecraft.block.BlockRailPowered;
import net.minecraft.block.BlockRedstoneComparator;
import net.minecraft.block.BlockRedstoneRepeater;
import net.minecraft.block.BlockSkull;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.BlockTripWireHook;
import net.minecraft.block.BlockVine;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public final class MirrorBlockRotation {

    /**
     * Returns new metadata for the source metadata, or a negative value to leave the block alone;
     * the caller masks the result to 0..15.
     */
    public interface MetadataMirror {
        int getMirroredMetadata(int metadata, boolean mirrorWorldX);
    }

    /**
     * Keyed by reference, so a handler applies to exactly that Block instance and not to its
     * subclasses; registering the same block again replaces the earlier handler.
     */
    private static final Map<Block, MetadataMirror> CUSTOM_HANDLERS =
            new IdentityHashMap<Block, MetadataMirror>();

    private MirrorBlockRotation() {}

    public static void register(Block block, MetadataMirror handler) {
        if (block == null || handler == null) {
            return;
        }
        CUSTOM_HANDLERS.put(block, handler);
    }

    public static void mirrorPlacedBlock(World world, int x, int y, int z, Block block,
                                         int sourceMetadata, boolean mirrorWorldX) {
        MetadataMirror custom = CUSTOM_HANDLERS.get(block);
        int metadata = custom != null
                ? custom.getMirroredMetadata(sourceMetadata, mirrorWorldX)
                : getVanillaMetadata(block, sourceMetadata, mirrorWorldX);
        if (metadata < 0) {
            return;
        }
        // Keeps the value in the 4-bit metadata range; for example, a handler returning 17 writes
        // 1.
        metadata &= 15;
        // Skips the write when nothing changes; flag 3 notifies neighbours and sends the change to
        // clients.
        if (world.func_72805_g(x, y, z) != metadata) {
            world.func_72921_c(x, y, z, metadata, 3);
        }
    }

    private static int getVanillaMetadata(Block block, int metadata, boolean mirrorWorldX) {
        // Here the low two bits are the facing and bits 4 and 8 are kept. For example, 5 mirrored
        // along X keeps bit 4 and turns facing 1 into 0, giving 4.
        if (block instanceof BlockStairs) {
            int facing = metadata & 3;
            facing = mirrorWorldX ? swap(facing, 0, 1) : swap(facing, 2, 3);
            return (metadata & 12) | facing;
        }
        if (block instanceof BlockTorch
                || block instanceof BlockButton) {
            // Facing sits in the low three bits: X swaps 1 and 2, Z swaps 3 and 4, and other
            // values such as 5 pass through.
            int facing = metadata & 7;
            facing = mirrorWorldX ? swap(facing, 1, 2) : swap(facing, 3, 4);
            return (metadata & 8) | facing;
        }
        if (block instanceof BlockPistonBase
                || block == Blocks.field_150326_M
                || block instanceof BlockDispenser
                || block instanceof BlockHopper) {
            int facing = metadata & 7;
            // A facing above 5 makes this branch return -1, so the block is skipped.
            facing = mirrorCardinalFacing(facing, mirrorWorldX);
            return facing < 0 ? -1 : (metadata & 8) | facing;
        }
        if (block instanceof BlockFurnace
                || block instanceof BlockChest
                || block instanceof BlockEnderChest
                || block instanceof BlockLadder
                || block == Blocks.field_150444_as
                || block instanceof BlockSkull) {
            int facing = metadata & 7;
            facing = mirrorCardinalFacing(facing, mirrorWorldX);
            return facing < 0 ? -1 : (metadata & 8) | facing;
        }
        // Facing sits in the low two bits: X swaps 1 and 3, Z swaps 0 and 2, and bits 4 and 8 are
        // kept.
        if (block instanceof BlockBed
                || block instanceof BlockPumpkin
                || block instanceof BlockFenceGate
                || block instanceof BlockEndPortalFrame
                || block instanceof BlockTripWireHook
                || block instanceof BlockCocoa) {
            int facing = metadata & 3;
            facing = mirrorWorldX ? swap(facing, 1, 3) : swap(facing, 0, 2);
            return (metadata & 12) | facing;
        }
        if (block instanceof BlockDoor) {
            // The upper door half (bit 8) has no facing bits; only its hinge bit (1) is flipped.
            if ((metadata & 8) != 0) {
                return metadata ^ 1;
            }
            int facing = metadata & 3;
            // Lower half: for example, 4 mirrored along X keeps bit 4 and turns facing 0 into 2,
            // giving 6.
            facing = mirrorWorldX ? swap(facing, 0, 2) : swap(facing, 1, 3);
            return (metadata & 12) | facing;
        }
        if (block instanceof BlockTrapDoor) {
            int facing = metadata & 3;
            // Trapdoor facings pair differently: X swaps 2 and 3, and Z swaps 0 and 1.
            facing = mirrorWorldX ? swap(facing, 2, 3) : swap(facing, 0, 1);
            return (metadata & 12) | facing;
        }
        if (block instanceof BlockRedstoneRepeater
                || block instanceof BlockRedstoneComparator) {
            int facing = metadata & 3;
            facing = mirrorWorldX ? swap(facing, 1, 3) : swap(facing, 0, 2);
            return (metadata & 12) | facing;
        }
        if (block instanceof BlockLever) {
            int facing = metadata & 7;
            facing = mirrorWorldX ? swap(facing, 1, 2) : swap(facing, 3, 4);
            return (metadata & 8) | facing;
        }
        if (block instanceof BlockRailPowered
                || block instanceof BlockRailDetector) {
            // These rails only use shapes 0-7, so bit 8 is kept and the curve values are not
            // remapped.
            int shape = metadata & 7;
            return (metadata & 8) | mirrorRailShape(shape, mirrorWorldX, false);
        }
        if (block instanceof BlockRail) {
            // Here all four bits are the shape, including the curve values 6-9.
            return mirrorRailShape(metadata & 15, mirrorWorldX, true);
        }
        if (block == Blocks.field_150472_an) {
            // Sixteen-step rotation. Along X the value becomes -m & 15, so 4 turns into 12. Along
            // Z it becomes (8 - m) & 15, so 2 turns into 6 and 12 maps back to 12.
            return mirrorWorldX ? (-metadata & 15) : ((8 - metadata) & 15);
        }
        if (block instanceof BlockVine) {
            // Each bit stands for one side: X swaps bits 2 and 8, and Z swaps bits 1 and 4. For
            // example, 3 with X becomes 9.
            return mirrorWorldX ? swapBits(metadata, 2, 8) : swapBits(metadata, 1, 4);
        }
        if (block instanceof BlockHugeMushroom) {
            return mirrorMushroom(metadata, mirrorWorldX);
        }
        if (block instanceof BlockAnvil) {
            // Returns the source value rather than -1, so the world block is set back to the
            // source metadata if it differs.
            return metadata;
        }
        // For any other block, -1 leaves its placed metadata alone.
        return -1;
    }

    /**
     * Shapes 0 and 1 never change. X swaps 2 and 3, plus 6/7 and 8/9 when curves apply. Z swaps 4
     * and 5, plus 6/9 and 7/8 when curves apply.
     */
    private static int mirrorRailShape(int value, boolean mirrorWorldX, boolean curves) {
        if (mirrorWorldX) {
            value = swap(value, 2, 3);
            if (curves) {
                value = swap(value, 6, 7);
                value = swap(value, 8, 9);
            }
            return value;
        }
        value = swap(value, 4, 5);
        if (curves) {
            value = swap(value, 6, 9);
            value = swap(value, 7, 8);
        }
        return value;
    }

    /**
     * Treats values 1-9 as a 3x3 grid read row by row. X swaps the outer columns (1/3, 4/6, 7/9),
     * Z swaps the outer rows (1/7, 2/8, 3/9), and every other value passes through.
     */
    private static int mirrorMushroom(int value, boolean mirrorWorldX) {
        if (mirrorWorldX) {
            value = swap(value, 1, 3);
            value = swap(value, 4, 6);
            return swap(value, 7, 9);
        }
        value = swap(value, 1, 7);
        value = swap(value, 2, 8);
        return swap(value, 3, 9);
    }

    /**
     * Moves each flag to the other's position. Both bits are cleared first so that a flag set in
     * only one place does not end up in both.
     */
    private static int swapBits(int value, int first, int second) {
        boolean firstSet = (value & first) != 0;
        boolean secondSet = (value & second) != 0;
        value &= ~first & ~second;
        if (firstSet) {
            value |= second;
        }
        if (secondSet) {
            value |= first;
        }
        return value;
    }

    /**
     * Values 0 and 1 are kept, and anything above 5 gives -1. Otherwise X swaps 4 and 5, and Z
     * swaps 2 and 3.
     */
    private static int mirrorCardinalFacing(int facing, boolean mirrorWorldX) {
        if (facing == 0 || facing == 1) {
            return facing;
        }
        if (facing > 5) {
            return -1;
        }
        return mirrorWorldX ? swap(facing, 4, 5) : swap(facing, 2, 3);
    }

    /**
     * Returns the partner when the value is first or second, and the value itself otherwise.
     */
    private static int swap(int value, int first, int second) {
        if (value == first) {
            return second;
        }
        if (value == second) {
            return first;
        }
        return value;
    }
}
