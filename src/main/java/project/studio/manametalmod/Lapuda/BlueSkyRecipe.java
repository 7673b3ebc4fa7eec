package project.studio.manametalmod.Lapuda;

import net.minecraft.item.ItemStack;

/** A Blue Sky stele recipe: what it makes, the items it takes (tags left out) and the levels it costs. */
public class BlueSkyRecipe {
    public final ItemStack out;
    public final ItemStack[] need;
    public final int needXP;

    public BlueSkyRecipe(ItemStack out, int needXP, ItemStack... need) {
        this.out = out;
        this.needXP = needXP;
        // need keeps the array passed in; changing that array later changes the recipe.
        this.need = need;
    }
}
