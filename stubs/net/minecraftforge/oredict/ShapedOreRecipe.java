package net.minecraftforge.oredict;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

/**
 * Stand-in for Forge's shaped ore recipe: rows of keys, then each key with its input; an input is a
 * stack, or the live list of stacks of an ore name. A space is an empty cell.
 */
public class ShapedOreRecipe implements IRecipe {
    private final ItemStack output;
    private final Object[] input;
    public final int width;
    public final int height;

    public ShapedOreRecipe(ItemStack result, Object... recipe) {
        output = result.func_77946_l();
        StringBuilder shape = new StringBuilder();
        int index = 0;
        int rows = 0;
        int columns = 0;
        for (; index < recipe.length && recipe[index] instanceof String; index++, rows++) {
            String row = (String) recipe[index];
            columns = row.length();
            shape.append(row);
        }
        // Forge rejects any row whose length differs from the first; this stub checks only the
        // total against the last row's length, so rows "abc", "a", "ab" pass.
        if (rows == 0 || shape.length() != rows * columns) throw new RuntimeException("Invalid shaped ore recipe shape");
        Map<Character, Object> keys = new HashMap<Character, Object>();
        for (; index + 1 < recipe.length; index += 2) {
            Object in = recipe[index + 1];
            Object value;
            if (in instanceof ItemStack) value = ((ItemStack) in).func_77946_l();
            else if (in instanceof Item) value = new ItemStack((Item) in);
            else if (in instanceof Block) value = new ItemStack((Block) in, 1, OreDictionary.WILDCARD_VALUE);
            else if (in instanceof String) value = OreDictionary.getOres((String) in);
            else throw new RuntimeException("Invalid shaped ore recipe input: " + in);
            keys.put((Character) recipe[index], value);
        }
        input = new Object[shape.length()];
        for (int i = 0; i < input.length; i++) {
            char key = shape.charAt(i);
            // Forge stores null for a key with no entry; this stub throws instead.
            if (key != ' ' && !keys.containsKey(key)) throw new RuntimeException("Shaped ore recipe has no input for " + key);
            input[i] = keys.get(key);
        }
        width = columns;
        height = rows;
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }

    public Object[] getInput() {
        return input;
    }
}
