package project.studio.manametalmod.survivalfactor;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;

/** Thirst: the salt water a bottle is filled with when water is salt (M3Config.SaltWater). */
public class SurvivalFactorCore {
	/**
	 * Stacks only to one; "waterBottle" is its registry name.
	 */
	public static final Item waterBottle = new Item().func_77655_b("waterBottle").func_111206_d("manametalmod:waterBottle")
			.func_77625_d(1);

	public static void init() {
		GameRegistry.registerItem(waterBottle, "waterBottle");
	}
}
