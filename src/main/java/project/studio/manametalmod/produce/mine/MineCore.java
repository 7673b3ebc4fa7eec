/*
 * Declares the white-gold metal furnace as a plain rock-material block and registers it under the
 * same name when init() runs.
 */
package project.studio.manametalmod.produce.mine;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import project.studio.manametalmod.blocks.BlockBase;

/** Mining and smelting blocks: the white-gold metal furnace. */
public class MineCore {
	public static final Block MetalFurnace1WhiteGold = new BlockBase(Material.field_151576_e, "MetalFurnace1WhiteGold");

	public static void init() {
		GameRegistry.registerBlock(MetalFurnace1WhiteGold, "MetalFurnace1WhiteGold");
	}
}
