package net.minecraftforge.oredict;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

/**
 * Stand-in for Forge's shapeless ore recipe: each input becomes a stack, or the live list of stacks
 * of an ore name.
 */
public class ShapelessOreRecipe implements IRecipe {
    private final ItemStack output;
    private final ArrayList<Object> input = new ArrayList<Object>();

    public ShapelessOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        for (Object in : recipe) {
            if (in instanceof ItemStack) input.add(((ItemStack) in).func_77946_l());
            else if (in instanceof Item) input.add(new ItemStack((Item) in));
            else if (in instanceof Block) input.add(new ItemStack((Block) in, 1, OreDictionary.WILDCARD_VALUE));
            else if (in instanceof String) input.add(OreDictionary.getOres((String) in));
            else throw new RuntimeException("Invalid shapeless ore recipe input: " + in);
        }
    }

    /**
     * Forge also implements matching, the crafting result and the recipe size; this stub gives
     * only the output.
     */
    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    public ArrayList<Object> getInput() {
        return input;
    }
}
