/*
 * Extends the six-slot inventory with a work-time counter, which is saved under "time" next to the
 * items.
 */
package project.studio.manametalmod.tileentity;

import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.core.NBTHelp;

/** Wand-making machine: six slots and the time its work has run. */
public class TileEntityMagicUpdate extends TileEntityInventoryBase {

    public int time;

    public TileEntityMagicUpdate() {
        super(6);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // The items are restored first by the base class; the 0 passed in is the fallback for
        // time.
        this.time = NBTHelp.getIntSafe("time", nbt, 0);
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        nbt.func_74768_a("time", this.time);
    }
}
