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
    /** bedrock, command_block, mob_spawner, portal, end_portal, end_portal_frame, fire */
    public static final Block field_150357_h = GameRegistry.vanilla("bedrock", new Block(Material.field_151576_e).func_149711_c(-1.0F).func_149663_c("bedrock"));
    public static final Block field_150483_bI = GameRegistry.vanilla("command_block", new Block(Material.field_151573_f).func_149711_c(-1.0F).func_149663_c("commandBlock"));
    public static final Block field_150474_ac = GameRegistry.vanilla("mob_spawner", new Block(Material.field_151576_e).func_149711_c(5.0F).func_149663_c("mobSpawner"));
    public static final Block field_150427_aO = GameRegistry.vanilla("portal", new Block(Material.field_151567_E).func_149711_c(-1.0F).func_149663_c("portal"));
    public static final Block field_150384_bq = GameRegistry.vanilla("end_portal", new Block(Material.field_151567_E).func_149711_c(-1.0F).func_149663_c("endPortal"));
    public static final Block field_150378_br = GameRegistry.vanilla("end_portal_frame", new Block(Material.field_151576_e).func_149711_c(-1.0F).func_149663_c("endPortalFrame"));
    public static final Block field_150480_ab = GameRegistry.vanilla("fire", new Block(Material.field_151581_o).func_149663_c("fire"));
    /** flowing_water, water, flowing_lava, lava */
    public static final Block field_150358_i = GameRegistry.vanilla("flowing_water", new Block(Material.field_151586_h).func_149711_c(100.0F).func_149663_c("water"));
    public static final Block field_150355_j = GameRegistry.vanilla("water", new Block(Material.field_151586_h).func_149711_c(100.0F).func_149663_c("water"));
    public static final Block field_150356_k = GameRegistry.vanilla("flowing_lava", new Block(Material.field_151587_i).func_149711_c(100.0F).func_149663_c("lava"));
    public static final Block field_150353_l = GameRegistry.vanilla("lava", new Block(Material.field_151587_i).func_149711_c(100.0F).func_149663_c("lava"));
    /** piston_extension, piston_head */
    public static final Block field_150326_M = GameRegistry.vanilla("piston_extension", new Block(Material.field_151576_e).func_149711_c(-1.0F).func_149663_c("pistonExtension"));
    public static final Block field_150332_K = GameRegistry.vanilla("piston_head", new Block(Material.field_151576_e).func_149711_c(0.5F).func_149663_c("pistonHead"));
}
