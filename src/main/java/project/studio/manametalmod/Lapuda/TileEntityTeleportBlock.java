package project.studio.manametalmod.Lapuda;

/** Teleport block: its slot takes a teleport pearl or a super ender pearl; it keeps its energy. */
public class TileEntityTeleportBlock extends TileEntityEnergyInventory {

    public TileEntityTeleportBlock() {
        // One slot, holding the pearl that the block takes.
        super(1);
    }
}
