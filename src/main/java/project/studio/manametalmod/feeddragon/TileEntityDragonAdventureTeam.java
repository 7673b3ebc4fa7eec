package project.studio.manametalmod.feeddragon;

import project.studio.manametalmod.tileentity.TileEntityInventoryBase;

/** Where a dragon adventure team leaves what it brings back: 36 slots to take from. */
public class TileEntityDragonAdventureTeam extends TileEntityInventoryBase {

    public TileEntityDragonAdventureTeam() {
        // A fixed slot count; indexes run 0 to 35.
        super(36);
    }
}
