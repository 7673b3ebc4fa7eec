package net.minecraft.item;

/** Stand-in for Minecraft's food item. */
public class ItemFood extends Item {
    /**
     * Both arguments are ignored here; Minecraft stores them.
     */
    public ItemFood(int healAmount, boolean wolfFood) {
    }
}
