/*
 * Runs one job at a time on the eternal anvil. startCraft and startReforge refuse while a job
 * runs, take their inputs out of the slots at once, and call start, which keeps what was taken in
 * pending and the output in result. Each server tick then spends energy for one step of progress.
 * When progress is full, the result moves into slot 27 once it fits, and endJob clears the job.
 * progress, jobType, the selected recipe, pending and result are all saved with the tile, so a
 * running job survives a reload.
 */
package project.studio.manametalmod.originmagic;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * The eternal anvil: slots 0..26 hold ingredients and slot 27 the work piece. A craft takes the
 * selected recipe's ingredients, a reforge takes a worn piece from slot 27; either job then runs
 * 200 ticks on mysterious energy and puts its result into slot 27.
 */
public class TileEntityEternalAnvil extends TileEntityOriginMachine {

    public static final int INPUT_SLOTS = 27;
    public static final int OUTPUT_SLOT = 27;
    /**
     * A full job costs MAX_PROGRESS × ENERGY_PER_TICK = 200 × 10 = 2000 energy, spent one tick at
     * a time.
     */
    public static final int MAX_PROGRESS = 200;
    public static final int ENERGY_PER_TICK = 10;
    public static final int JOB_NONE = 0;
    public static final int JOB_CRAFT = 1;
    public static final int JOB_REFORGE = 2;

    public int progress;
    public int jobType = JOB_NONE;
    /**
     * Index into EternalAnvilRecipe. selectRecipe only sets it while idle and only to an index
     * that yields a recipe. startCraft still checks for null, since a loaded value is used as
     * read.
     */
    public int selectedRecipe;
    /** What the running job took in, given back if the anvil is broken before it ends. */
    private ItemStack[] pending = new ItemStack[0];
    /** What the running job yields. */
    private ItemStack result;

    public TileEntityEternalAnvil() {
        super(28, 20000);
    }

    public boolean isWorking() {
        return jobType != JOB_NONE;
    }

    public EternalAnvilRecipe getSelectedRecipe() {
        return EternalAnvilRecipe.getRecipe(selectedRecipe);
    }

    public void selectRecipe(int index) {
        if (!isWorking() && EternalAnvilRecipe.getRecipe(index) != null) {
            selectedRecipe = index;
            func_70296_d();
        }
    }

    public void startCraft() {
        EternalAnvilRecipe recipe = getSelectedRecipe();
        if (isWorking() || recipe == null || !isMultipleBlock()) {
            return;
        }
        ItemStack output = recipe.getResult();
        // Room in slot 27 is checked first, and && keeps consume from running when there is none,
        // so ingredients are only taken when the result can be placed.
        if (hasRoom(output, OUTPUT_SLOT, OUTPUT_SLOT + 1) && recipe.consume(items, INPUT_SLOTS)) {
            // What is kept for a give-back is the recipe's ingredient list.
            start(JOB_CRAFT, recipe.getIngredients(), output);
        }
    }

    /** Reforging makes a worn piece in slot 27 whole again. */
    public void startReforge() {
        ItemStack piece = items[OUTPUT_SLOT];
        // Skips an empty slot, a piece with damage 0, and items whose func_77614_k() is true, so
        // damage is treated as wear only on items where it is false.
        if (isWorking() || piece == null || piece.func_77960_j() <= 0 || piece.func_77973_b().func_77614_k() || !isMultipleBlock()) {
            return;
        }
        // The piece leaves slot 27 at once and goes to pending. Its copy with damage set to 0
        // becomes the result, so a piece at damage 57 comes back at 0.
        items[OUTPUT_SLOT] = null;
        ItemStack reforged = piece.func_77946_l();
        reforged.func_77964_b(0);
        start(JOB_REFORGE, new ItemStack[] { piece }, reforged);
    }

    private void start(int job, ItemStack[] taken, ItemStack output) {
        jobType = job;
        pending = taken;
        result = output;
        progress = 0;
        func_70296_d();
    }

    /**
     * Returns what the job took and resets the job, dropping the result. A second call therefore
     * returns an empty array.
     */
    public ItemStack[] removePendingItemsForDrop() {
        ItemStack[] taken = pending;
        endJob();
        return taken;
    }

    private void endJob() {
        pending = new ItemStack[0];
        result = null;
        jobType = JOB_NONE;
        progress = 0;
    }

    @Override
    public void func_145845_h() {
        if (field_145850_b.field_72995_K || !isWorking()) {
            return;
        }
        // Without enough energy, the tick returns with no progress and without marking the tile
        // changed. The job goes on once energy is available.
        if (progress < MAX_PROGRESS) {
            if (!useEnergy(ENERGY_PER_TICK)) {
                return;
            }
            progress++;
        }
        // A finished job waits until the work piece slot has room for its result.
        if (progress >= MAX_PROGRESS && hasRoom(result, OUTPUT_SLOT, OUTPUT_SLOT + 1)) {
            // Placing the result and ending the job in the same tick keeps the result from being
            // added twice.
            addToSlots(result, OUTPUT_SLOT, OUTPUT_SLOT + 1);
            endJob();
        }
        // Reached on every tick that made progress or waited with full progress, so the saved
        // state keeps up.
        func_70296_d();
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        // A tile saved with no job reads 0 for each int, which is JOB_NONE with no progress.
        progress = tag.func_74762_e("progress");
        jobType = tag.func_74762_e("jobType");
        selectedRecipe = tag.func_74762_e("selectedRecipe");
        // Type 10 asks for compound tags. A missing list reads as empty, which gives an empty
        // pending array.
        NBTTagList list = tag.func_150295_c("pending", 10);
        pending = new ItemStack[list.func_74745_c()];
        for (int i = 0; i < pending.length; i++) {
            pending[i] = ItemStack.func_77949_a(list.func_150305_b(i));
        }
        result = tag.func_150297_b("result", 10) ? ItemStack.func_77949_a(tag.func_74775_l("result")) : null;
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74768_a("progress", progress);
        tag.func_74768_a("jobType", jobType);
        tag.func_74768_a("selectedRecipe", selectedRecipe);
        NBTTagList list = new NBTTagList();
        for (ItemStack stack : pending) {
            list.func_74742_a(stack.func_77955_b(new NBTTagCompound()));
        }
        tag.func_74782_a("pending", list);
        if (result != null) {
            tag.func_74782_a("result", result.func_77955_b(new NBTTagCompound()));
        }
    }
}
