package net.minecraft.item.crafting;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's smelting table, with the game's smelting of the ores it names. */
public class FurnaceRecipes {
    private static final FurnaceRecipes instance = new FurnaceRecipes();
    private final Map<Item, ItemStack> results = new HashMap<Item, ItemStack>();

    private FurnaceRecipes() {
        func_151393_a(Blocks.field_150366_p, new ItemStack(Items.field_151042_j), 0.7F);
    }

    /** smelting */
    public static FurnaceRecipes func_77602_a() {
        return instance;
    }

    /** addSmeltingRecipeForBlock */
    public void func_151393_a(Block input, ItemStack output, float experience) {
        func_151396_a(Item.func_150898_a(input), output, experience);
    }

    /** addSmelting */
    public void func_151396_a(Item input, ItemStack output, float experience) {
        // The experience is not kept here; Minecraft stores it for each result.
        results.put(input, output);
    }

    /** getSmeltingResult: null when the stack does not smelt */
    public ItemStack func_151395_a(ItemStack stack) {
        return stack == null ? null : results.get(stack.func_77973_b());
    }
}
