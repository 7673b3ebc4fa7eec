package project.studio.manametalmod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;

import project.studio.manametalmod.Lapuda.BlueSkyRecipe;

/** What other modules register with the mod. */
public class ManaMetalAPI {
	/** Items that rot like food (besides every ItemFood). */
	public static final Map<Item, Integer> FoodRootItemList = new HashMap<Item, Integer>();

	/** The Blue Sky stele's recipes, by index. */
	public static final List<BlueSkyRecipe> BlueSkyRecipeList = new ArrayList<BlueSkyRecipe>();

	/** The fuels of the mysterious energy generator, each with the energy it burns into. */
	public static final Map<Item, Integer> MysteriousEnergyItemList = new HashMap<Item, Integer>();
}
