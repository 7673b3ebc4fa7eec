package project.studio.manametalmod.itemAndBlockCraft;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

/** Crafting materials of the second set that other modules name. */
public class ItemCraft2 {
    public static final Item ChangeableCrystal = new Item().func_77655_b("ChangeableCrystal");

    public static void init() {
        GameRegistry.registerItem(ChangeableCrystal, "ChangeableCrystal");
    }
}
