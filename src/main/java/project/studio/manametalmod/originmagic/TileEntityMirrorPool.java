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
        ItemStack output = null;
        if (items[0] != null) {
            output = items[0].func_77946_l();
            // The output is two of the input: the one taken from slot 0 comes back with its mirror
            // image.
            output.field_77994_a = 2;
        }
        // With slot 0 empty the output stays null, so process resets progress to 0. A full round
        // costs 100 ticks at 2 energy, 200 energy in all.
        progress = process(progress, 0, output, 1, MAX_PROGRESS, ENERGY_PER_TICK);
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
