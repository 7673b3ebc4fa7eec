package project.studio.manametalmod.itemAndBlockCraft;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

/** Crafting materials of the tenth set that other modules name. */
public class ItemCraft10 {
    public static final Item ArtifactPiece = new Item().func_77655_b("ArtifactPiece");
    public static final Item ingotTrueAncientThulium = new Item().func_77655_b("ingotTrueAncientThulium");

    public static void init() {
        GameRegistry.registerItem(ArtifactPiece, "ArtifactPiece");
        GameRegistry.registerItem(ingotTrueAncientThulium, "ingotTrueAncientThulium");
    }
}
