package project.studio.manametalmod.totem;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.core.NBTHelp;

/** The spring totems within 10 blocks link to; it gathers the mana they pour into it. */
public class TileEntityTotemSpring extends TileEntity {
    public int mana;

    @Override
    public boolean canUpdate() {
        // Not ticked: its mana rises when a linked totem pours into it.
        return false;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // A save without "mana" loads it as 0.
        this.mana = NBTHelp.getIntSafe("mana", nbt, 0);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        nbt.func_74768_a("mana", this.mana);
    }
}
