package project.studio.manametalmod.Lapuda;

import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.magicenergy.MagicEnergy;
import project.studio.manametalmod.tileentity.TileEntityInventoryBase;

/** A Lapuda machine with item slots and a store of magic energy, saved with them. */
public abstract class TileEntityEnergyInventory extends TileEntityInventoryBase {

    /**
     * Starts empty; reading the tile's tag fills it after the slots load.
     */
    public MagicEnergy energy = new MagicEnergy(0);

    protected TileEntityEnergyInventory(int size) {
        super(size);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Energy is read from the same tag as the slots, after them.
        this.energy.readFromNBT(nbt);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        this.energy.writeToNBT(nbt);
    }
}
