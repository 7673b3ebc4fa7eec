package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import cpw.mods.fml.common.registry.GameRegistry;

/** Stand-in for Minecraft's vanilla blocks that the mod names, each registered under its name. */
public class Blocks {
    /** air, stone, crafting_table */
    public static final Block field_150350_a = GameRegistry.vanilla("air", new Block(Material.field_151579_a).func_149663_c("air"));
    public static final Block field_150348_b = GameRegistry.vanilla("stone", new Block(Material.field_151576_e).func_149663_c("stone"));
    public static final Block field_150462_ai = GameRegistry.vanilla("crafting_table", new Block(Material.field_151575_d).func_149663_c("workbench"));

    /** gold_block, torch, furnace, anvil, ender_chest */
    public static final Block field_150340_R = GameRegistry.vanilla("gold_block", new Block(Material.field_151573_f).func_149663_c("blockGold").func_149658_d("gold_block"));
    public static final Block field_150478_aa = GameRegistry.vanilla("torch", new Block(Material.field_151594_q).func_149663_c("torch"));
    public static final Block field_150460_al = GameRegistry.vanilla("furnace", new Block(Material.field_151576_e).func_149663_c("furnace"));
    public static final Block field_150467_bQ = GameRegistry.vanilla("anvil", new Block(Material.field_151573_f).func_149663_c("anvil"));
    public static final Block field_150477_bB = GameRegistry.vanilla("ender_chest", new Block(Material.field_151576_e).func_149663_c("enderChest"));
    /** grass, dirt, iron_ore, log, leaves, quartz_block */
    public static final Block field_150349_c = GameRegistry.vanilla("grass", new Block(Material.field_151578_c).func_149663_c("grass"));
    public static final Block field_150346_d = GameRegistry.vanilla("dirt", new Block(Material.field_151578_c).func_149663_c("dirt"));
    public static final Block field_150366_p = GameRegistry.vanilla("iron_ore", new Block(Material.field_151576_e).func_149663_c("oreIron"));
    public static final Block field_150364_r = GameRegistry.vanilla("log", new Block(Material.field_151575_d).func_149663_c("log"));
    public static final Block field_150362_t = GameRegistry.vanilla("leaves", new Block(Material.field_151584_j).func_149663_c("leaves"));
    public static final Block field_150371_ca = GameRegistry.vanilla("quartz_block", new Block(Material.field_151576_e).func_149663_c("quartzBlock"));
}
