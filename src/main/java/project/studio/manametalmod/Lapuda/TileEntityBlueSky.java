package project.studio.manametalmod.Lapuda;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.core.NBTHelp;
import project.studio.manametalmod.tileentity.TileEntityInventoryBase;

/**
 * The Blue Sky stele. A craft runs time from 1 to 100, one a tick; then what it makes is put into
 * the output slot 0. time is 0 while the stele is idle.
 */
public class TileEntityBlueSky extends TileEntityInventoryBase {

    public int time;
    /** What the running craft makes; the block drops it if broken mid-craft. */
    ItemStack crafting;

    public TileEntityBlueSky() {
        super(1);
    }

    /** A craft can start while the stele is idle and its output slot is empty. */
    public boolean canStartCraft() {
        // Needing slot 0 empty keeps a finished craft from replacing an output not yet taken.
        return this.time <= 0 && this.items[0] == null;
    }

    public void startCraft(ItemStack output) {
        this.crafting = output;
        // Starts at 1 so that a time above 0 marks a running craft.
        this.time = 1;
        this.func_70296_d();
    }

    @Override
    public void func_145845_h() {
        // Only the server counts; the client's time comes through the container.
        if (this.field_145850_b.field_72995_K || this.time <= 0) return;
        // From 1, the 99th tick brings time to 100 and finishes the craft.
        if (++this.time >= 100) {
            this.items[0] = this.crafting;
            this.crafting = null;
            this.time = 0;
            this.func_70296_d();
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.time = NBTHelp.getIntSafe("time", nbt, 0);
        // Tag type 10 is a compound; without it crafting stays null.
        this.crafting = nbt.func_150297_b("crafting", 10) ? ItemStack.func_77949_a(nbt.func_74775_l("crafting")) : null;
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        nbt.func_74768_a("time", this.time);
        if (this.crafting != null) nbt.func_74782_a("crafting", this.crafting.func_77955_b(new NBTTagCompound()));
    }
}
