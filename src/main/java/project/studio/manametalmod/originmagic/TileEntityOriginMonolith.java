package project.studio.manametalmod.originmagic;

import net.minecraft.entity.player.EntityPlayer;

/** The origin monolith holds the mysterious energy that the Origin Guardian blessing costs. */
public class TileEntityOriginMonolith extends TileEntityOriginMachine {

    public static final int ACTIVATE_ENERGY = 2000;

    public TileEntityOriginMonolith() {
        // No slots. A full store of 10000 pays for five blessings at 2000.
        super(0, 10000);
    }

    /** Spends the blessing's energy; false if there is not enough. */
    public boolean activate(EntityPlayer player) {
        if (!useEnergy(ACTIVATE_ENERGY)) {
            return false;
        }
        // useEnergy does not mark the tile changed itself, so it is marked here.
        func_70296_d();
        return true;
    }
}
