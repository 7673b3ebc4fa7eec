package project.studio.manametalmod.core;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import project.studio.manametalmod.MMM;

/** Recipe helpers: ore-dictionary recipes registered with the game. */
public class Craft {
    public static void addShapelessOreRecipe(ItemStack output, Object... inputs) {
        // Inputs take the ore-dictionary form: stacks, items, blocks or ore names.
        GameRegistry.addRecipe(new ShapelessOreRecipe(output, inputs));
    }

    /** A shaped ore recipe; the output may be a block, an item or a stack. */
    public static void addShapedOreRecipe(Object output, Object... recipe) {
        // The recipe is the shaped rows followed by key and ingredient pairs, as ShapedOreRecipe
        // expects.
        GameRegistry.addRecipe(new ShapedOreRecipe(MMM.item(output), recipe));
    }
}
