/*
 * Keeps a global list of recipes, in registration order, that turn up to nine ingredient stacks
 * and an experience level into one output stack. registerRecipe converts each argument through
 * MMM.item, builds a checked recipe and appends it, and getRecipe finds a recipe by its position
 * in the list. The constructor rejects bad input with IllegalArgumentException and copies every
 * stack, so later changes to the caller's stacks do not alter a stored recipe.
 */
package project.studio.manametalmod.originmagic;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

import project.studio.manametalmod.MMM;

public class OriginCrystalRecipe {

    public static final List<OriginCrystalRecipe> recipes = new ArrayList<>();

    public final ItemStack output;
    public final int needExperienceLevel;
    public final ItemStack[] ingredients;

    public OriginCrystalRecipe(ItemStack output, int needExperienceLevel, ItemStack[] ingredients) {
        if (output == null || output.field_77994_a <= 0) {
            throw new IllegalArgumentException("Origin crystal recipe output cannot be empty");
        }
        // The output must fit in one slot: a count above 64 or above the item's own stack limit
        // fails, for example 20 of an item that stacks to 16.
        if (output.field_77994_a > Math.min(64, output.func_77976_d())) {
            throw new IllegalArgumentException("Origin crystal recipe output must fit in one slot");
        }
        if (ingredients == null || ingredients.length > 9) {
            throw new IllegalArgumentException("Origin crystal recipe must contain 0 to 9 ingredients");
        }
        this.output = output.func_77946_l();
        // Negative levels are stored as 0.
        this.needExperienceLevel = Math.max(0, needExperienceLevel);
        this.ingredients = new ItemStack[ingredients.length];
        for (int i = 0; i < ingredients.length; i++) {
            if (ingredients[i] == null || ingredients[i].field_77994_a <= 0) {
                throw new IllegalArgumentException("Origin crystal recipe ingredient cannot be empty");
            }
            this.ingredients[i] = ingredients[i].func_77946_l();
        }
    }

    public static void registerRecipe(Object output, int needExperienceLevel, Object... ingredients) {
        ItemStack[] data = new ItemStack[ingredients.length];
        for (int s = 0; s < data.length; s++)
            data[s] = MMM.item(ingredients[s]);
        // The list grows only after the constructor returns, so a rejected recipe leaves it
        // unchanged.
        recipes.add(new OriginCrystalRecipe(MMM.item(output), needExperienceLevel, data));
    }

    public static OriginCrystalRecipe getRecipe(int index) {
        // An index out of range returns null instead of throwing.
        return index >= 0 && index < recipes.size() ? recipes.get(index) : null;
    }
}
