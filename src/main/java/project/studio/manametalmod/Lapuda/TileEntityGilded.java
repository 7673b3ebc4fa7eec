/*
 * Gilding machine tile that saves its gold count alongside the slots and energy kept by the parent
 * class.
 */
package project.studio.manametalmod.Lapuda;

import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.core.NBTHelp;

/** Gilding machine: six slots, its energy and the gold it holds. */
public class TileEntityGilded extends TileEntityEnergyInventory {

    public int gold;

    public TileEntityGilded() {
        super(6);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        // The parent reads the slots and energy first, and the gold is read after them.
        super.func_145839_a(nbt);
        this.gold = NBTHelp.getIntSafe("gold", nbt, 0);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        nbt.func_74768_a("gold", this.gold);
    }
}
