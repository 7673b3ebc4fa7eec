/*
 * Holds one integer amount of a mod energy, with add, remove and set operations, value equality,
 * and storage under the NBT key "MysteriousEnergy". No bounds are kept, so removing more than is
 * held leaves a negative amount.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.core.NBTHelp;

public class MysteriousEnergy {

    public int Energy;

    public MysteriousEnergy(int need) {
        this.Energy = need;
    }

    public MysteriousEnergy(MysteriousEnergy mysteriousEnergy) {
        this.Energy = mysteriousEnergy.getEnergy();
    }

    public int getEnergy() {
        return this.Energy;
    }

    public void removeEnergy(int need) {
        Energy -= need;
    }

    public void addEnergy(int need) {
        Energy += need;
    }

    /**
     * Only exactly zero counts as empty; a negative amount does not.
     */
    public boolean isEmpty() {
        return getEnergy() == 0;
    }

    public void setEnergy(int need) {
        this.Energy = need;
    }

    /**
     * 搬移能量
     * 
     * @param out  出
     * @param in   入
     * @param need 需求
     */
    public void moveEnergy(MysteriousEnergy out, IMysteriousEnergyUse in, int need) {
        // Example: receiver capacity 100 holding 80, source 15, need 50. Need is cut to 20 by the
        // free room, then to 15 by the source, so this object gains 15 and the source drops to 0.
        if (out.getEnergy() > 0) {
            if (need + in.getEnergy().getEnergy() > in.getMaxEnergy())
                need = (in.getMaxEnergy() - in.getEnergy().getEnergy());
            if (need > out.getEnergy()) need = out.getEnergy();
            this.Energy += need;
            out.removeEnergy(need);
        }
    }

    public void readFromNBT(NBTTagCompound n) {
        this.setEnergy(NBTHelp.getIntSafe("MysteriousEnergy", n, 0));
    }

    public void writeToNBT(NBTTagCompound n) {
        // Uses the same key as readFromNBT, so a write followed by a read keeps the value.
        n.func_74768_a("MysteriousEnergy", this.getEnergy());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MysteriousEnergy) {
            MysteriousEnergy mysteriousEnergy = (MysteriousEnergy) obj;
            if (mysteriousEnergy.getEnergy() == getEnergy()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "MysteriousEnergy:" + this.getEnergy();
    }
}
