package project.studio.manametalmod.itemAndBlockCraft;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;

import project.studio.manametalmod.blocks.BlockBase;
import project.studio.manametalmod.items.ItemBaseSub;
import project.studio.manametalmod.items.ItemCloaks;

/** Items and blocks of the tenth set: cloaks, effect medals, the machine upgrade, the gift-box chest and materials. */
public class ItemCraft10 {
	public static final ItemCloaks ItemCloaks = new ItemCloaks();
	/** The effect medals, metadata 0 to 399. */
	public static final Item MagicItemMedalFXS = new ItemBaseSub(400, "MagicItemMedalFXS");
	public static final Block BlockChestGiftBox = new BlockBase(Material.field_151575_d, "BlockChestGiftBox");
	/** A machine's upgrade: damage 0 speed, 1 power (a tower's attack and range), 2 mana saving. */
	public static final Item ItemPowercrystalUP = new ItemBaseSub(3, "ItemPowercrystalUP");
	public static final Item ArtifactPiece = new Item().func_77655_b("ArtifactPiece");
	public static final Item ingotTrueAncientThulium = new Item().func_77655_b("ingotTrueAncientThulium");

	public static void init() {
		GameRegistry.registerItem(ItemCloaks, "ItemCloaks");
		GameRegistry.registerItem(MagicItemMedalFXS, "MagicItemMedalFXS");
		GameRegistry.registerBlock(BlockChestGiftBox, "BlockChestGiftBox");
		GameRegistry.registerItem(ItemPowercrystalUP, "ItemPowercrystalUP");
		GameRegistry.registerItem(ArtifactPiece, "ArtifactPiece");
		GameRegistry.registerItem(ingotTrueAncientThulium, "ingotTrueAncientThulium");
	}
}
