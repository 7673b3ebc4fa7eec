package project.studio.manametalmod.Lapuda;

/** Effect Water: a tank that works a weapon's strengthening; one slot and its energy. */
public class TileEntityEffectWater extends TileEntityEnergyInventory {

    public TileEntityEffectWater() {
        // One slot; energy and its saving come from TileEntityEnergyInventory.
        super(1);
    }
}
