package net.minecraft.item;

/** Stand-in for Minecraft's food item. */
public class ItemFood extends Item {
    private final int healAmount;

    public ItemFood(int healAmount, boolean wolfFood) {
        this.healAmount = healAmount;
    }

    /** getHealAmount */
    public int func_150905_g(ItemStack stack) {
        return healAmount;
    }
}
