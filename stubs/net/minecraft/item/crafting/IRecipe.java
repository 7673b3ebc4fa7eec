package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

/** Stand-in for Minecraft's crafting recipe. */
public interface IRecipe {
    /** getRecipeSize */
    int func_77570_a();

    /** getRecipeOutput */
    ItemStack func_77571_b();
}
