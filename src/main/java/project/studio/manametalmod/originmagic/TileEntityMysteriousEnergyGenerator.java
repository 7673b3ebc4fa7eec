package project.studio.manametalmod.originmagic;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

import project.studio.manametalmod.ManaMetalAPI;

/**
 * Burns the fuels of ManaMetalAPI.MysteriousEnergyItemList into mysterious energy, one energy a
 * tick for as many ticks as the fuel's value, and hands energy on to the machines beside it.
 */
public class TileEntityMysteriousEnergyGenerator extends TileEntityOriginMachine implements IMysteriousEnergyMaker {

    /** Energy handed to each machine beside it per tick. */
    public static final int MAX_OUT = 20;
    private static final int[][] SIDES = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };

    /** The stored energy as the screen shows it. */
    public int mana;
    /** Ticks the burning fuel still lasts, and what it lasted when lit. */
    public int time;
    public int timeMAX;

    public TileEntityMysteriousEnergyGenerator() {
        super(1, 10000);
    }

    @Override
    public boolean canImport() {
        return false;
    }

    @Override
    public boolean canOut() {
        return energy.getEnergy() > 0;
    }

    @Override
    public int MaxOut(TileEntity tile) {
        return MAX_OUT;
    }

    @Override
    public void func_145845_h() {
        if (field_145850_b.field_72995_K) {
            return;
        }
        // A new fuel is lit only when the last one has burnt out and the store has room. One item
        // is taken from the stack and lasts as many ticks as its listed value.
        if (time <= 0 && needEnergy() && items[0] != null) {
            Integer fuel = ManaMetalAPI.MysteriousEnergyItemList.get(items[0].func_77973_b());
            if (fuel != null && fuel > 0) {
                time = timeMAX = fuel;
                func_70298_a(0, 1);
            }
        }
        if (time > 0) {
            time--;
            // At a full store the burning tick passes but adds nothing.
            if (needEnergy()) {
                energy.addEnergy(1);
            }
        }
        // The six neighbours: below, above, then both along z and both along x.
        for (int[] side : SIDES) {
            TileEntity tile = field_145850_b.func_147438_o(field_145851_c + side[0], field_145848_d + side[1], field_145849_e + side[2]);
            // canOut is checked again for each side, since earlier sides may have drained the
            // store. Each side takes up to MAX_OUT, so up to 120 a tick leave the generator.
            if (canOut() && tile instanceof IMysteriousEnergyUse) {
                IMysteriousEnergyUse use = (IMysteriousEnergyUse) tile;
                if (use.canImport() && use.needEnergy()) {
                    use.getEnergy().moveEnergy(energy, use, MaxOut(tile));
                    use.onImportEnergy();
                }
            }
        }
        // Read after the moves, so the screen shows what is left.
        mana = energy.getEnergy();
        func_70296_d();
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        time = tag.func_74762_e("time");
        timeMAX = tag.func_74762_e("timeMAX");
        // super has already read the energy, so mana matches the loaded store.
        mana = energy.getEnergy();
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74768_a("time", time);
        tag.func_74768_a("timeMAX", timeMAX);
    }
}
