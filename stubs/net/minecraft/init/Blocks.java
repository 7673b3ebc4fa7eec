/*
 * Minecraft gives most of these blocks their own classes, among them the furnace, anvil, signs,
 * fire and the liquids. Here each is a plain Block with only a material and a name, unless it uses
 * one of the torch, leaves, stairs, wall, bush or dispenser classes.
 */
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockLeavesBase;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.BlockWall;
import net.minecraft.block.material.Material;

import cpw.mods.fml.common.registry.GameRegistry;

/** Stand-in for Minecraft's vanilla blocks that the mod names, each registered under its name. */
public class Blocks {
    /** air, stone, crafting_table */
    public static final Block field_150350_a = GameRegistry.vanilla("air", new Block(Material.field_151579_a).func_149663_c("air"));
    /**
     * Stone sets no hardness here, though Minecraft's stone has 1.5. Only the blocks further down
     * that call the hardness setter carry a hardness.
     */
    public static final Block field_150348_b = GameRegistry.vanilla("stone", new Block(Material.field_151576_e).func_149663_c("stone"));
    public static final Block field_150462_ai = GameRegistry.vanilla("crafting_table", new Block(Material.field_151575_d).func_149663_c("workbench"));

    /** gold_block, torch, furnace, anvil, ender_chest */
    public static final Block field_150340_R = GameRegistry.vanilla("gold_block", new Block(Material.field_151573_f).func_149663_c("blockGold").func_149658_d("gold_block"));
    public static final Block field_150478_aa = GameRegistry.vanilla("torch", new BlockTorch().func_149663_c("torch"));
    public static final Block field_150460_al = GameRegistry.vanilla("furnace", new Block(Material.field_151576_e).func_149663_c("furnace"));
    public static final Block field_150467_bQ = GameRegistry.vanilla("anvil", new Block(Material.field_151573_f).func_149663_c("anvil"));
    public static final Block field_150477_bB = GameRegistry.vanilla("ender_chest", new Block(Material.field_151576_e).func_149663_c("enderChest"));
    /** grass, dirt, iron_ore, log, leaves, quartz_block */
    public static final Block field_150349_c = GameRegistry.vanilla("grass", new Block(Material.field_151577_b).func_149663_c("grass"));
    public static final Block field_150346_d = GameRegistry.vanilla("dirt", new Block(Material.field_151578_c).func_149663_c("dirt"));
    public static final Block field_150366_p = GameRegistry.vanilla("iron_ore", new Block(Material.field_151576_e).func_149663_c("oreIron"));
    public static final Block field_150364_r = GameRegistry.vanilla("log", new Block(Material.field_151575_d).func_149663_c("log"));
    public static final Block field_150362_t = GameRegistry.vanilla("leaves", new BlockLeavesBase(Material.field_151584_j, false) {}.func_149663_c("leaves"));
    public static final Block field_150371_ca = GameRegistry.vanilla("quartz_block", new Block(Material.field_151576_e).func_149663_c("quartzBlock"));
    /** mycelium, sand, gravel, cobblestone, sandstone, log2, leaves2, water, tallgrass, yellow_flower, red_flower, sapling */
    public static final Block field_150391_bh = GameRegistry.vanilla("mycelium", new Block(Material.field_151577_b).func_149663_c("mycel"));
    public static final Block field_150354_m = GameRegistry.vanilla("sand", new Block(Material.field_151595_p).func_149663_c("sand"));
    public static final Block field_150351_n = GameRegistry.vanilla("gravel", new Block(Material.field_151595_p).func_149663_c("gravel"));
    public static final Block field_150347_e = GameRegistry.vanilla("cobblestone", new Block(Material.field_151576_e).func_149663_c("stonebrick"));
    public static final Block field_150322_A = GameRegistry.vanilla("sandstone", new Block(Material.field_151576_e).func_149663_c("sandStone"));
    public static final Block field_150363_s = GameRegistry.vanilla("log2", new Block(Material.field_151575_d).func_149663_c("log"));
    public static final Block field_150361_u = GameRegistry.vanilla("leaves2", new BlockLeavesBase(Material.field_151584_j, false) {}.func_149663_c("leaves"));
    /**
     * Still water gets no hardness here, though Minecraft gives still and flowing water 100 alike,
     * as flowing_water has below.
     */
    public static final Block field_150355_j = GameRegistry.vanilla("water", new Block(Material.field_151586_h).func_149663_c("water"));
    public static final Block field_150329_H = GameRegistry.vanilla("tallgrass", new BlockBush(Material.field_151585_k) {}.func_149663_c("tallgrass"));
    /**
     * Flowers and the sapling are plain Blocks here, so unlike Minecraft, where their classes
     * extend the bush block, only tallgrass passes a BlockBush check.
     */
    public static final Block field_150327_N = GameRegistry.vanilla("yellow_flower", new Block(Material.field_151585_k).func_149663_c("flower1"));
    public static final Block field_150328_O = GameRegistry.vanilla("red_flower", new Block(Material.field_151585_k).func_149663_c("flower2"));
    public static final Block field_150345_g = GameRegistry.vanilla("sapling", new Block(Material.field_151585_k).func_149663_c("sapling"));
    /** stonebrick, stone_stairs, standing_sign, wall_sign, dropper, lapis_block, iron_block, slabs, mossy_cobblestone, stairs, emerald_block, cobblestone_wall */
    public static final Block field_150417_aV = GameRegistry.vanilla("stonebrick", new Block(Material.field_151576_e).func_149663_c("stonebricksmooth"));
    public static final Block field_150446_ar = GameRegistry.vanilla("stone_stairs", new BlockStairs(field_150347_e, 0).func_149663_c("stairsStone"));
    public static final Block field_150472_an = GameRegistry.vanilla("standing_sign", new Block(Material.field_151575_d).func_149663_c("sign"));
    public static final Block field_150444_as = GameRegistry.vanilla("wall_sign", new Block(Material.field_151575_d).func_149663_c("sign"));
    /**
     * Minecraft's dropper has its own subclass of the dispenser block; here it is a plain
     * BlockDispenser.
     */
    public static final Block field_150409_cd = GameRegistry.vanilla("dropper", new BlockDispenser().func_149663_c("dropper"));
    public static final Block field_150368_y = GameRegistry.vanilla("lapis_block", new Block(Material.field_151573_f).func_149663_c("blockLapis"));
    public static final Block field_150339_S = GameRegistry.vanilla("iron_block", new Block(Material.field_151573_f).func_149663_c("blockIron"));
    public static final Block field_150334_T = GameRegistry.vanilla("double_stone_slab", new Block(Material.field_151576_e).func_149663_c("stoneSlab"));
    public static final Block field_150333_U = GameRegistry.vanilla("stone_slab", new Block(Material.field_151576_e).func_149663_c("stoneSlab"));
    public static final Block field_150341_Y = GameRegistry.vanilla("mossy_cobblestone", new Block(Material.field_151576_e).func_149663_c("stoneMoss"));
    public static final Block field_150390_bg = GameRegistry.vanilla("stone_brick_stairs", new BlockStairs(field_150417_aV, 0).func_149663_c("stairsStoneBrickSmooth"));
    public static final Block field_150372_bz = GameRegistry.vanilla("sandstone_stairs", new BlockStairs(field_150322_A, 0).func_149663_c("stairsSandStone"));
    public static final Block field_150475_bE = GameRegistry.vanilla("emerald_block", new Block(Material.field_151573_f).func_149663_c("blockEmerald"));
    public static final Block field_150463_bK = GameRegistry.vanilla("cobblestone_wall", new BlockWall(field_150347_e).func_149663_c("cobbleWall"));
    public static final Block field_150370_cb = GameRegistry.vanilla("quartz_stairs", new BlockStairs(field_150371_ca, 0).func_149663_c("stairsQuartz"));
    /** bedrock, command_block, mob_spawner, portal, end_portal, end_portal_frame, fire */
    public static final Block field_150357_h = GameRegistry.vanilla("bedrock", new Block(Material.field_151576_e).func_149711_c(-1.0F).func_149663_c("bedrock"));
    public static final Block field_150483_bI = GameRegistry.vanilla("command_block", new Block(Material.field_151573_f).func_149711_c(-1.0F).func_149663_c("commandBlock"));
    public static final Block field_150474_ac = GameRegistry.vanilla("mob_spawner", new Block(Material.field_151576_e).func_149711_c(5.0F).func_149663_c("mobSpawner"));
    public static final Block field_150427_aO = GameRegistry.vanilla("portal", new Block(Material.field_151567_E).func_149711_c(-1.0F).func_149663_c("portal"));
    public static final Block field_150384_bq = GameRegistry.vanilla("end_portal", new Block(Material.field_151567_E).func_149711_c(-1.0F).func_149663_c("endPortal"));
    public static final Block field_150378_br = GameRegistry.vanilla("end_portal_frame", new Block(Material.field_151576_e).func_149711_c(-1.0F).func_149663_c("endPortalFrame"));
    public static final Block field_150480_ab = GameRegistry.vanilla("fire", new Block(Material.field_151581_o).func_149663_c("fire"));
    /** flowing_water, flowing_lava, lava */
    public static final Block field_150358_i = GameRegistry.vanilla("flowing_water", new Block(Material.field_151586_h).func_149711_c(100.0F).func_149663_c("water"));
    public static final Block field_150356_k = GameRegistry.vanilla("flowing_lava", new Block(Material.field_151587_i).func_149711_c(100.0F).func_149663_c("lava"));
    public static final Block field_150353_l = GameRegistry.vanilla("lava", new Block(Material.field_151587_i).func_149711_c(100.0F).func_149663_c("lava"));
    /** piston_extension, piston_head */
    public static final Block field_150326_M = GameRegistry.vanilla("piston_extension", new Block(Material.field_151576_e).func_149711_c(-1.0F).func_149663_c("pistonExtension"));
    public static final Block field_150332_K = GameRegistry.vanilla("piston_head", new Block(Material.field_151576_e).func_149711_c(0.5F).func_149663_c("pistonHead"));
}
