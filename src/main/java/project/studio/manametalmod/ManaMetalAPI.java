package project.studio.manametalmod;

import java.util.ArrayList;
import java.util.List;

import project.studio.manametalmod.Lapuda.BlueSkyRecipe;

/** What the mod and its add-ons fill in: recipe lists and the like. */
public class ManaMetalAPI {
    /** The Blue Sky stele's recipes, by index. */
    public static final List<BlueSkyRecipe> BlueSkyRecipeList = new ArrayList<BlueSkyRecipe>();
}
