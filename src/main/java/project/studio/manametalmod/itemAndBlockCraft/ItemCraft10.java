package project.studio.manametalmod.itemAndBlockCraft;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.blocks.BlockBase;
import project.studio.manametalmod.items.ItemBaseSub;
import project.studio.manametalmod.items.ItemCloaks;

/**
 * Items and blocks of the tenth set: cloaks, effect medals, the machine upgrade, the gift-box chest, materials, and the
 * Astrid dungeon's and the four-portal dungeon doors' pieces.
 */
public class ItemCraft10 {
	/**
	 * 95 subtypes, stacking to 1.
	 */
	public static final ItemCloaks ItemCloaks = new ItemCloaks();
	/** The effect medals, metadata 0 to 399. */
	public static final Item MagicItemMedalFXS = new ItemBaseSub(400, "MagicItemMedalFXS");
	public static final Block BlockChestGiftBox = new BlockBase(Material.field_151575_d, "BlockChestGiftBox");
	/** A machine's upgrade: damage 0 speed, 1 power (a tower's attack and range), 2 mana saving. */
	public static final Item ItemPowercrystalUP = new ItemBaseSub(3, "ItemPowercrystalUP");
	/**
	 * These two get no texture name or creative tab here.
	 */
	public static final Item ArtifactPiece = new Item().func_77655_b("ArtifactPiece");
	public static final Item ingotTrueAncientThulium = new Item().func_77655_b("ingotTrueAncientThulium");
	/** The spear heads and cannonballs picked up from the Astrid dungeon's racks. */
	public static final Item ItemAstridWeaponSpear = new Item().func_77655_b("ItemAstridWeaponSpear")
			.func_111206_d("manametalmod:ItemAstridWeaponSpear").func_77637_a(ManaMetalMod.tab_Tools);
	/**
	 * Shares the Tools tab with the spear heads. Its texture is named after the item.
	 */
	public static final Item ItemAstridWeaponCannonball = new Item().func_77655_b("ItemAstridWeaponCannonball")
			.func_111206_d("manametalmod:ItemAstridWeaponCannonball").func_77637_a(ManaMetalMod.tab_Tools);
	/** The centre stone of a four-portal dungeon door. */
	public static final Block DungeonFourTimes = new Block(Material.field_151576_e) {
	}.func_149663_c("DungeonFourTimes").func_149647_a(ManaMetalMod.tab_Decorate).func_149711_c(-1.0F)
			.func_149752_b(6000000.0F);

	/**
	 * Runs once at startup. The names given here are saved in worlds, so renaming one loses the
	 * item or block in existing saves.
	 */
	public static void init() {
		GameRegistry.registerItem(ItemCloaks, "ItemCloaks");
		GameRegistry.registerItem(MagicItemMedalFXS, "MagicItemMedalFXS");
		GameRegistry.registerBlock(BlockChestGiftBox, "BlockChestGiftBox");
		GameRegistry.registerItem(ItemPowercrystalUP, "ItemPowercrystalUP");
		GameRegistry.registerItem(ArtifactPiece, "ArtifactPiece");
		GameRegistry.registerItem(ingotTrueAncientThulium, "ingotTrueAncientThulium");
		GameRegistry.registerItem(ItemAstridWeaponSpear, "ItemAstridWeaponSpear");
		GameRegistry.registerItem(ItemAstridWeaponCannonball, "ItemAstridWeaponCannonball");
		GameRegistry.registerBlock(DungeonFourTimes, "DungeonFourTimes");
	}
}
