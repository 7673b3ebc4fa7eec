package net.minecraftforge.event;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.world.BlockEvent;

/** Stand-in for Forge's event factory: builds an event and posts it on the Forge bus. */
public class ForgeEventFactory {
    public static BlockEvent.PlaceEvent onPlayerBlockPlace(EntityPlayer player, BlockSnapshot snapshot, ForgeDirection direction) {
        ForgeDirection against = direction.getOpposite();
        BlockEvent.PlaceEvent event = new BlockEvent.PlaceEvent(snapshot, snapshot.world.func_147439_a(snapshot.x + against.offsetX,
            snapshot.y + against.offsetY, snapshot.z + against.offsetZ), player);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    public static BlockEvent.MultiPlaceEvent onPlayerMultiBlockPlace(EntityPlayer player, List<BlockSnapshot> snapshots,
        ForgeDirection direction) {
        BlockSnapshot first = snapshots.get(0);
        ForgeDirection against = direction.getOpposite();
        BlockEvent.MultiPlaceEvent event = new BlockEvent.MultiPlaceEvent(snapshots, first.world.func_147439_a(first.x + against.offsetX,
            first.y + against.offsetY, first.z + against.offsetZ), player);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }
}
