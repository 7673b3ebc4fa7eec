package project.studio.manametalmod.itemAndBlockCraft;

import net.minecraft.item.Item;

import cpw.mods.fml.common.registry.GameRegistry;

import project.studio.manametalmod.items.ItemBaseSub;

/** Crafting items of the tenth set. */
public class ItemCraft10 {
    /** A machine's upgrade: damage 0 speed, 1 power (a tower's attack and range), 2 mana saving. */
    public static Item ItemPowercrystalUP;

    public static void init() {
        ItemPowercrystalUP = new ItemBaseSub(3, "ItemPowercrystalUP");
        GameRegistry.registerItem(ItemPowercrystalUP, "ItemPowercrystalUP");
    }
}
