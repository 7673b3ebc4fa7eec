package project.studio.manametalmod.originmagic;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Crafting in the repaired crystal core: a started craft runs its progress up to 100, then puts its
 * output into slot 0. The block's metadata, not this tile, holds the repair stage.
 */
public class TileEntityOriginCrystalCore extends TileEntityOriginMachine {

    public static final int MAX_PROGRESS = 100;

    public int progress;
    public int selectedRecipe = -1;
    public boolean working;
    /** The output of the running craft; saved, so a reload still finishes it. */
    private ItemStack output;

    public TileEntityOriginCrystalCore() {
        // With a store of 0, needEnergy stays false, so generators do not feed it; crafting here
        // costs no energy.
        super(1, 0);
    }

    public boolean canStartCraft(int recipeIndex, ItemStack output) {
        // Slot 0 must be empty at start, since the finished output is put straight into it.
        return !working && items[0] == null && output != null && OriginCrystalRecipe.getRecipe(recipeIndex) != null;
    }

    public void startCraft(int recipeIndex, ItemStack output) {
        selectedRecipe = recipeIndex;
        // A copy, so later changes to the caller's stack do not alter what the craft gives.
        this.output = output.func_77946_l();
        progress = 0;
        working = true;
        func_70296_d();
    }

    @Override
    public void func_145845_h() {
        if (field_145850_b.field_72995_K || !working) {
            return;
        }
        // One step a tick: 100 ticks, five seconds at 20 ticks a second.
        if (++progress >= MAX_PROGRESS) {
            items[0] = output;
            output = null;
            working = false;
            progress = 0;
            func_70296_d();
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        progress = tag.func_74762_e("progress");
        selectedRecipe = tag.func_74762_e("selectedRecipe");
        working = tag.func_74767_n("working");
        // Type 10 is a compound. A missing tag gives a null output.
        output = tag.func_150297_b("output", 10) ? ItemStack.func_77949_a(tag.func_74775_l("output")) : null;
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74768_a("progress", progress);
        tag.func_74768_a("selectedRecipe", selectedRecipe);
        tag.func_74757_a("working", working);
        // An idle core writes no output tag, which reads back as null.
        if (output != null) {
            tag.func_74782_a("output", output.func_77955_b(new NBTTagCompound()));
        }
    }
}
