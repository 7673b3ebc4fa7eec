package project.studio.manametalmod.Lapuda;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.magicenergy.MagicEnergy;
import project.studio.manametalmod.tileentity.TileEntityInventoryBase;

/** Fly magic altar: slot 0 holds the flying stone, slot 1 the accessory to enchant; it keeps its energy. */
public class TileEntityFlyMagic extends TileEntityInventoryBase {

    /** The tag an accessory carries once it has the fly magic. */
    public static final String FLY_MAGIC = "FlyMagic";

    public MagicEnergy energy = new MagicEnergy(0);

    public TileEntityFlyMagic() {
        super(2);
    }

    /** An accessory can take the fly magic once: not when it already has it. */
    public static boolean canFlyMagic(ItemStack item) {
        return !(item.func_77942_o() && item.func_77978_p().func_74767_n(FLY_MAGIC));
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
