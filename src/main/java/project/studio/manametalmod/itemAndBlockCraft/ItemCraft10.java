package project.studio.manametalmod.itemAndBlockCraft;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;

import project.studio.manametalmod.ManaMetalMod;

/** Items and blocks of the Astrid dungeon and the four-portal dungeon doors. */
public class ItemCraft10 {
	/** The spear heads and cannonballs picked up from the Astrid dungeon's racks. */
	public static final Item ItemAstridWeaponSpear = new Item().func_77655_b("ItemAstridWeaponSpear")
			.func_111206_d("manametalmod:ItemAstridWeaponSpear").func_77637_a(ManaMetalMod.tab_Tools);
	public static final Item ItemAstridWeaponCannonball = new Item().func_77655_b("ItemAstridWeaponCannonball")
			.func_111206_d("manametalmod:ItemAstridWeaponCannonball").func_77637_a(ManaMetalMod.tab_Tools);
	/** The centre stone of a four-portal dungeon door. */
	public static final Block DungeonFourTimes = new Block(Material.field_151576_e) {
	}.func_149663_c("DungeonFourTimes").func_149647_a(ManaMetalMod.tab_Decorate).func_149711_c(-1.0F)
			.func_149752_b(6000000.0F);

	public static void init() {
		GameRegistry.registerItem(ItemAstridWeaponSpear, "ItemAstridWeaponSpear");
		GameRegistry.registerItem(ItemAstridWeaponCannonball, "ItemAstridWeaponCannonball");
		GameRegistry.registerBlock(DungeonFourTimes, "DungeonFourTimes");
	}
}
