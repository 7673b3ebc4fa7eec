/*
 * Holds a machine's magic energy as a single int, and saves and loads it under the key
 * MagicEnergy.
 */
package project.studio.manametalmod.magicenergy;

import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.core.NBTHelp;

/** A machine's magic energy: a plain amount, saved under "MagicEnergy". */
public class MagicEnergy {

    public int Energy;

    public MagicEnergy(int energy) {
        this.Energy = energy;
    }

    public int getEnergy() {
        return this.Energy;
    }

    public void removeEnergy(int need) {
        this.Energy -= need;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        this.Energy = NBTHelp.getIntSafe("MagicEnergy", nbt, 0);
    }

    public void writeToNBT(NBTTagCompound nbt) {
        // This writes under the same key that readFromNBT reads, so the two must change together.
        nbt.func_74768_a("MagicEnergy", this.Energy);
    }
}
