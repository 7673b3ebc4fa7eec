package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.material.Material;

import cpw.mods.fml.common.registry.GameRegistry;

/** Stand-in for Minecraft's vanilla blocks that the mod names, each registered under its name. */
public class Blocks {
    /** air, stone, crafting_table */
    public static final Block field_150350_a = GameRegistry.vanilla("air", new Block(Material.field_151579_a).func_149663_c("air"));
    public static final Block field_150348_b = GameRegistry.vanilla("stone", new Block(Material.field_151576_e).func_149663_c("stone"));
    public static final Block field_150462_ai = GameRegistry.vanilla("crafting_table", new Block(Material.field_151575_d).func_149663_c("workbench"));
    /** cobblestone, stonebrick, stone_stairs, standing_sign, wall_sign, dropper */
    public static final Block field_150347_e = GameRegistry.vanilla("cobblestone", new Block(Material.field_151576_e).func_149663_c("stonebrick"));
    public static final Block field_150417_aV = GameRegistry.vanilla("stonebrick", new Block(Material.field_151576_e).func_149663_c("stonebricksmooth"));
    public static final Block field_150446_ar = GameRegistry.vanilla("stone_stairs", new BlockStairs(field_150347_e, 0).func_149663_c("stairsStone"));
    public static final Block field_150472_an = GameRegistry.vanilla("standing_sign", new Block(Material.field_151575_d).func_149663_c("sign"));
    public static final Block field_150444_as = GameRegistry.vanilla("wall_sign", new Block(Material.field_151575_d).func_149663_c("sign"));
    public static final Block field_150326_M = GameRegistry.vanilla("dropper", new BlockDispenser().func_149663_c("dropper"));
}
