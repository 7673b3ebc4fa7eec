package project.studio.manametalmod.Lapuda;

import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.core.NBTHelp;
import project.studio.manametalmod.magicenergy.MagicEnergy;
import project.studio.manametalmod.tileentity.TileEntityInventoryBase;

/** Gilding machine: six slots, its energy and the gold it holds. */
public class TileEntityGilded extends TileEntityInventoryBase {

    public MagicEnergy energy = new MagicEnergy(0);
    public int gold;

    public TileEntityGilded() {
        super(6);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.energy.readFromNBT(nbt);
        this.gold = NBTHelp.getIntSafe("gold", nbt, 0);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        this.energy.writeToNBT(nbt);
        nbt.func_74768_a("gold", this.gold);
    }
}
