/*
 * Keeps the eternal anvil recipes in a static list that is filled when the class loads, and checks
 * and takes their ingredients from an inventory array. Each recipe has a name key, exactly nine
 * ingredient stacks and a result, all copied on the way in and out so callers cannot change the
 * stored stacks. matches and consume both build the same per-slot plan through
 * createConsumptionPlan. matches only tests that plan, while consume also subtracts it, so a
 * matching inventory loses exactly the planned amounts.
 */
package project.studio.manametalmod.originmagic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.Lapuda.LapudaCore;
import project.studio.manametalmod.atlantis.AtlantisCore;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft2;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

public class EternalAnvilRecipe
{

    /**
     * Shared by all callers; registerRecipe appends, so getRecipe indices follow registration
     * order.
     */
    private static final List<EternalAnvilRecipe> RECIPES = new ArrayList<EternalAnvilRecipe>();

    private final String nameKey;
    private final ItemStack[] ingredients;
    private final ItemStack result;

    /**
     * The two built-in recipes become indices 0 and 1; the item fields they use are read when this
     * class first loads.
     */
    static
    {
        registerRecipe(new EternalAnvilRecipe(
                "GuiEternalAnvil.recipe.primal",
                new ItemStack[]
                { new ItemStack(ThuliumEmpireCore.ingotHolySoul, 32), new ItemStack(LapudaCore.ingotSkyPower, 64),
                        new ItemStack(AtlantisCore.CertificationBadge, 1),
                        new ItemStack(OriginMagic.ItemArtifactMaterials, 1, 0),
                        new ItemStack(OriginMagic.ItemArtifactMaterials, 1, 1),
                        new ItemStack(OriginMagic.ItemArtifactMaterials, 1, 2),
                        new ItemStack(OriginMagic.ItemArtifactMaterials, 10, 3),
                        new ItemStack(LapudaCore.Aethercrystal, 64), new ItemStack(ItemCraft10.ArtifactPiece, 3) },
                new ItemStack(OriginMagic.ItemArtifactMaterials, 1, 4)));

        registerRecipe(new EternalAnvilRecipe(
                "GuiEternalAnvil.recipe.material",
                new ItemStack[]
                { new ItemStack(ThuliumEmpireCore.ingotHolySoul, 10), new ItemStack(LapudaCore.ingotSkyPower, 32),
                        new ItemStack(ThuliumEmpireCore.EvilFragments, 3),
                        new ItemStack(ThuliumEmpireCore.SpaceTimeShards, 3),
                        new ItemStack(AtlantisCore.CertificationBadge, 1), new ItemStack(Items.field_151045_i, 64),
                        new ItemStack(ItemCraft10.ingotTrueAncientThulium),
                        new ItemStack(LapudaCore.ingotBlackhole, 10), new ItemStack(ItemCraft10.ArtifactPiece, 1) },
                new ItemStack(ItemCraft2.ChangeableCrystal)));
    }

    public EternalAnvilRecipe(String nameKey, ItemStack[] ingredients, ItemStack result)
    {
        // A null or wrong-length array throws, so every stored recipe has exactly nine ingredient
        // entries.
        if (ingredients == null || ingredients.length != 9)
        {
            throw new IllegalArgumentException("Eternal Anvil recipes require exactly 9 ingredients");
        }
        if (result == null)
        {
            throw new IllegalArgumentException("Eternal Anvil recipe result cannot be null");
        }
        this.nameKey = nameKey;
        this.ingredients = copyStacks(ingredients);
        this.result = result.func_77946_l();
    }

    public String getNameKey()
    {
        return nameKey;
    }

    public ItemStack[] getIngredients()
    {
        return copyStacks(ingredients);
    }

    public ItemStack getResult()
    {
        return result.func_77946_l();
    }

    /**
     * Builds the plan only, leaving the inventory unchanged.
     */
    public boolean matches(ItemStack[] inventory, int inputSlotCount)
    {
        return createConsumptionPlan(inventory, inputSlotCount) != null;
    }

    public boolean consume(ItemStack[] inventory, int inputSlotCount)
    {
        int[] plan = createConsumptionPlan(inventory, inputSlotCount);
        if (plan == null)
        {
            return false;
        }
        // The plan has one entry per checked slot, so slots at or beyond inputSlotCount are never
        // touched.
        for (int slot = 0; slot < plan.length; slot++)
        {
            if (plan[slot] > 0)
            {
                // The planned amount never exceeds the stack size, because the plan was built from
                // these same stacks' sizes.
                inventory[slot].field_77994_a -= plan[slot];
                if (inventory[slot].field_77994_a <= 0)
                {
                    // An emptied slot is set to null rather than left as a zero-size stack.
                    inventory[slot] = null;
                }
            }
        }
        return true;
    }

    private int[] createConsumptionPlan(ItemStack[] inventory, int inputSlotCount)
    {
        // A null inventory or fewer than one input slot never matches.
        if (inventory == null || inputSlotCount < 1)
        {
            return null;
        }

        // Only the first min(inputSlotCount, inventory.length) slots count as inputs.
        int limit = Math.min(inputSlotCount, inventory.length);
        // remaining starts at each slot's size and drops as ingredients claim from it, so two
        // ingredients asking for the same item cannot both count the same items.
        int[] remaining = new int[limit];
        int[] consumed = new int[limit];
        for (int slot = 0; slot < limit; slot++)
        {
            remaining[slot] = inventory[slot] == null ? 0 : inventory[slot].field_77994_a;
        }

        for (int ingredientIndex = 0; ingredientIndex < ingredients.length; ingredientIndex++)
        {
            ItemStack ingredient = ingredients[ingredientIndex];
            int needed = ingredient.field_77994_a;
            // Slots are drained greedily in index order: needing 64 with 40 matching in slot 0 and
            // 30 in slot 3 takes 40, then 24, and leaves remaining[3] at 6 for later ingredients.
            for (int slot = 0; slot < limit && needed > 0; slot++)
            {
                ItemStack available = inventory[slot];
                if (available == null || remaining[slot] <= 0 || !stacksMatch(available, ingredient))
                {
                    continue;
                }
                int take = Math.min(needed, remaining[slot]);
                remaining[slot] -= take;
                consumed[slot] += take;
                needed -= take;
            }
            // One short ingredient makes the whole recipe fail with null, even if the others were
            // found.
            if (needed > 0)
            {
                return null;
            }
        }
        return consumed;
    }

    private static boolean stacksMatch(ItemStack available, ItemStack ingredient)
    {
        // Item, damage value and ItemStack.func_77970_a must all agree; stack size plays no part
        // here.
        return available.func_77973_b() == ingredient.func_77973_b()
                && available.func_77960_j() == ingredient.func_77960_j()
                && ItemStack.func_77970_a(available, ingredient);
    }

    public static void registerRecipe(EternalAnvilRecipe recipe)
    {
        // A null recipe is ignored.
        if (recipe != null)
        {
            RECIPES.add(recipe);
        }
    }

    public static EternalAnvilRecipe getRecipe(int index)
    {
        // An out-of-range index gives null, not an exception.
        return index >= 0 && index < RECIPES.size() ? RECIPES.get(index) : null;
    }

    public static int getRecipeCount()
    {
        return RECIPES.size();
    }

    public static List<EternalAnvilRecipe> getRecipes()
    {
        // A read-only view of the live list, so later registrations show up in it.
        return Collections.unmodifiableList(RECIPES);
    }

    private static ItemStack[] copyStacks(ItemStack[] stacks)
    {
        ItemStack[] copy = new ItemStack[stacks.length];
        for (int i = 0; i < stacks.length; i++)
        {
            // Null entries stay null; the others are copied one by one.
            copy[i] = stacks[i] == null ? null : stacks[i].func_77946_l();
        }
        return copy;
    }
}
