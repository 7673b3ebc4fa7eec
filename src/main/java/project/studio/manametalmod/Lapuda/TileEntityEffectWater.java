package project.studio.manametalmod.Lapuda;

import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.magicenergy.MagicEnergy;
import project.studio.manametalmod.tileentity.TileEntityInventoryBase;

/** Effect Water: a tank that works a weapon's strengthening; one slot and its energy. */
public class TileEntityEffectWater extends TileEntityInventoryBase {

    public MagicEnergy energy = new MagicEnergy(0);

    public TileEntityEffectWater() {
        super(1);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.energy.readFromNBT(nbt);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        this.energy.writeToNBT(nbt);
    }
}
