package project.studio.manametalmod.originmagic;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * The mirror pool: on mysterious energy it takes one item from its input slot 0 and, when progress
 * reaches 100, gives back that item and its mirror image into the output slots 1..45.
 */
public class TileEntityMirrorPool extends TileEntityOriginMachine {

    public static final int MAX_PROGRESS = 100;
    public static final int ENERGY_PER_TICK = 2;

    public int progress;

    public TileEntityMirrorPool() {
        super(46, 10000);
    }

    @Override
    public void func_145845_h() {
        if (field_145850_b.field_72995_K) {
            return;
        }
        ItemStack input = items[0];
        ItemStack output = null;
        if (input != null) {
            output = input.func_77946_l();
            output.field_77994_a = 2;
        }
        if (output == null || !hasRoom(output, 1, items.length)) {
            progress = 0;
            return;
        }
        if (!useEnergy(ENERGY_PER_TICK)) {
            return;
        }
        if (++progress >= MAX_PROGRESS) {
            progress = 0;
            func_70298_a(0, 1);
            addToSlots(output, 1, items.length);
        }
        func_70296_d();
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        progress = tag.func_74762_e("progress");
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74768_a("progress", progress);
    }
}
