/*
 * Builds the module's blocks and items as static fields, so they exist as soon as the class loads.
 * init then registers them under fixed names, along with the toy creeper entity. The seven plain
 * fashion blocks share one helper that makes a BlockBase in the fashion tab. Their registry names
 * are taken back from their unlocalized names rather than written twice.
 */
package project.studio.manametalmod.fashion;

import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.blocks.BlockBase;
import project.studio.manametalmod.fashion.weapon.ItemFashionWeaponCore;

/**
 * The fashion module: the player statue, the unpalatable stamp, the toy creeper, the weapon
 * fashion cores, the damage-number fashions, and the fashion blocks FashionBlockType pairs with
 * their targets.
 */
public class FashionCore {
	public static final Block BlockPlayerStatues = new BlockPlayerStatue();
	public static final Block BlockUnpalatableStamps = new BlockUnpalatableStamp();
	public static final Item ItemFashionWeaponCores = new ItemFashionWeaponCore();
	public static final Item ItemDamageNumbers = new ItemDamageNumber();

	public static final Block BlockTorchGoldens = fashionBlock(Material.field_151594_q, "BlockTorchGolden");
	public static final Block BlockTorchDiamond = fashionBlock(Material.field_151594_q, "BlockTorchDiamond");
	public static final Block BlockTorchSilver = fashionBlock(Material.field_151594_q, "BlockTorchSilver");
	public static final Block BlockGoldCrafttables = fashionBlock(Material.field_151575_d, "BlockGoldCrafttable");
	public static final Block BlockAnvilGolds = fashionBlock(Material.field_151573_f, "BlockAnvilGold");
	public static final Block BlockEnderChestM3s = fashionBlock(Material.field_151576_e, "BlockEnderChestM3");
	public static final Block OriginRuneSteelCabinet = fashionBlock(Material.field_151573_f, "OriginRuneSteelCabinet");

	/** Mod entity id of the toy creeper. */
	public static final int TOY_CREEPER_ID = 80;

	/**
	 * Only sets the material, the name passed to BlockBase and the creative tab; the block has no
	 * behaviour of its own beyond BlockBase.
	 */
	private static Block fashionBlock(Material material, String name) {
		return new BlockBase(material, name).func_149647_a(ManaMetalMod.tab_Fashion);
	}

	public static void init() {
		// Registry names are the keys that worlds store blocks and items under, so each string
		// here must stay fixed.
		GameRegistry.registerBlock(BlockPlayerStatues, "BlockPlayerStatue");
		// Saved in worlds: renaming the id orphans the statues already placed.
		GameRegistry.registerTileEntity(TileEntityPlayerStatue.class, "TileEntityPlayerStatueM3");
		GameRegistry.registerBlock(BlockUnpalatableStamps, "BlockUnpalatableStamp");
		GameRegistry.registerItem(ItemFashionWeaponCores, "ItemFashionWeaponCore");
		GameRegistry.registerItem(ItemDamageNumbers, "ItemDamageNumber");
		for (Block block : new Block[] { BlockTorchGoldens, BlockTorchDiamond, BlockTorchSilver, BlockGoldCrafttables,
				BlockAnvilGolds, BlockEnderChestM3s, OriginRuneSteelCabinet }) {
			// Strips the "tile." prefix from the unlocalized name. For example,
			// "tile.BlockTorchGolden" is registered as "BlockTorchGolden".
			GameRegistry.registerBlock(block, block.func_149739_a().substring("tile.".length()));
		}
		// The toy creeper is tracked within 64 blocks, gets position updates every 3 ticks and no
		// velocity updates. Its id must differ from this mod's other entity ids.
		EntityRegistry.registerModEntity(EntityToyCreeper.class, "EntityToyCreeper", TOY_CREEPER_ID,
				ManaMetalMod.instance, 64, 3, false);
	}
}
