package project.studio.manametalmod.originmagic;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.nbt.NBTTagCompound;

/**
 * The primal forge smelts on mysterious energy instead of fuel: it takes the first of its inputs
 * (slots 0..44) that smelts into something the outputs (slots 45..53) have room for, and after 200
 * ticks puts the smelting result out.
 */
public class TileEntityPrimalForge extends TileEntityOriginMachine {

    public static final int INPUT_SLOTS = 45;
    public static final int MAX_PROCESS_TIME = 200;
    public static final int ENERGY_PER_TICK = 1;

    public int processTime;

    public TileEntityPrimalForge() {
        super(54, 10000);
    }

    @Override
    public void func_145845_h() {
        if (field_145850_b.field_72995_K) {
            return;
        }
        int input = -1;
        ItemStack result = null;
        // Scans the inputs in order every tick and stops at the first one whose result fits the
        // outputs.
        for (int slot = 0; slot < INPUT_SLOTS && input < 0; slot++) {
            if (items[slot] != null) {
                result = FurnaceRecipes.func_77602_a().func_151395_a(items[slot]);
                if (result != null && hasRoom(result, INPUT_SLOTS, items.length)) {
                    input = slot;
                }
            }
        }
        // If no slot qualifies, input stays -1 and process resets the time. One item costs 200
        // ticks and 200 energy.
        processTime = process(processTime, input, result, INPUT_SLOTS, MAX_PROCESS_TIME, ENERGY_PER_TICK);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        processTime = tag.func_74762_e("processTime");
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74768_a("processTime", processTime);
    }
}
