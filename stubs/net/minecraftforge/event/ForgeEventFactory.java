package net.minecraftforge.event;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.world.BlockEvent;

/** Stand-in for Forge's event factory: builds an event and posts it on the Forge bus. */
public class ForgeEventFactory {
    public static BlockEvent.PlaceEvent onPlayerBlockPlace(EntityPlayer player, BlockSnapshot snapshot, ForgeDirection direction) {
        BlockEvent.PlaceEvent event = new BlockEvent.PlaceEvent(snapshot, placedAgainst(snapshot, direction), player);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    public static BlockEvent.MultiPlaceEvent onPlayerMultiBlockPlace(EntityPlayer player, List<BlockSnapshot> snapshots,
        ForgeDirection direction) {
        BlockEvent.MultiPlaceEvent event = new BlockEvent.MultiPlaceEvent(snapshots, placedAgainst(snapshots.get(0), direction), player);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /** The block behind the face the snapshot's block was placed on. */
    private static Block placedAgainst(BlockSnapshot snapshot, ForgeDirection side) {
        ForgeDirection against = side.getOpposite();
        return snapshot.world.func_147439_a(snapshot.x + against.offsetX, snapshot.y + against.offsetY, snapshot.z + against.offsetZ);
    }
}
