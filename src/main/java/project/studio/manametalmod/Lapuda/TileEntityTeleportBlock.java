package project.studio.manametalmod.Lapuda;

import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.magicenergy.MagicEnergy;
import project.studio.manametalmod.tileentity.TileEntityInventoryBase;

/** Teleport block: its slot takes a teleport pearl or a super ender pearl; it keeps its energy. */
public class TileEntityTeleportBlock extends TileEntityInventoryBase {

    public MagicEnergy energy = new MagicEnergy(0);

    public TileEntityTeleportBlock() {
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
