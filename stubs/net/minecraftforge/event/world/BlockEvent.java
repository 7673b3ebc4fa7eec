package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.BlockSnapshot;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

/** Stand-in for Forge's block events, posted on the Forge bus. */
public class BlockEvent extends Event {
    public final int x;
    public final int y;
    public final int z;
    public final World world;
    public final Block block;
    public final int blockMetadata;

    public BlockEvent(int x, int y, int z, World world, Block block, int blockMetadata) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
        this.block = block;
        this.blockMetadata = blockMetadata;
    }

    /** A player placed a block; the snapshot holds what was there before. Canceling undoes it. */
    @Cancelable
    public static class PlaceEvent extends BlockEvent {
        public final EntityPlayer player;
        public final ItemStack itemInHand;
        public final BlockSnapshot blockSnapshot;
        public final Block placedBlock;
        public final Block placedAgainst;

        public PlaceEvent(BlockSnapshot blockSnapshot, Block placedAgainst, EntityPlayer player) {
            super(blockSnapshot.x, blockSnapshot.y, blockSnapshot.z, blockSnapshot.world, blockSnapshot.getCurrentBlock(),
                blockSnapshot.meta);
            this.player = player;
            this.itemInHand = player.func_71045_bC();
            this.blockSnapshot = blockSnapshot;
            this.placedBlock = blockSnapshot.getCurrentBlock();
            this.placedAgainst = placedAgainst;
        }
    }

    /** One placement set several blocks (a door, a bed). */
    @Cancelable
    public static class MultiPlaceEvent extends PlaceEvent {
        public final List<BlockSnapshot> blockSnapshots;

        public MultiPlaceEvent(List<BlockSnapshot> blockSnapshots, Block placedAgainst, EntityPlayer player) {
            super(blockSnapshots.get(0), placedAgainst, player);
            this.blockSnapshots = blockSnapshots;
        }
    }

    /** A player is about to break a block. Canceling keeps it. */
    @Cancelable
    public static class BreakEvent extends BlockEvent {
        /**
         * The event carries no experience to drop here; Forge's break event also has getExpToDrop
         * and setExpToDrop.
         */
        private final EntityPlayer player;

        public BreakEvent(int x, int y, int z, World world, Block block, int blockMetadata, EntityPlayer player) {
            super(x, y, z, world, block, blockMetadata);
            this.player = player;
        }

        public EntityPlayer getPlayer() {
            return player;
        }
    }
}
