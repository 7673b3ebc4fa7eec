package project.studio.manametalmod.core;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.ShapelessOreRecipe;

/** Recipe helpers: ore-dictionary recipes registered with the game. */
public class Craft {
    public static void addShapelessOreRecipe(ItemStack output, Object... inputs) {
        GameRegistry.addRecipe(new ShapelessOreRecipe(output, inputs));
    }
}
