/*
 * Registers the mahjong table block with its item form and its tile entity. It also registers the
 * server action queue instance with the FML event bus and adds three shapeless recipes.
 */
package project.studio.manametalmod.mahjong;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.core.Craft;

public final class MahjongModIntegration {
    public static final BlockMahjongTable table = new BlockMahjongTable();

    public static void init() {
        // The block is registered before the recipes that produce it.
        GameRegistry.registerBlock(table, ItemBlockMahjongTable.class, "BlockMahjongTable");
        GameRegistry.registerTileEntity(TileEntityMahjongTable.class, "TileEntityMahjongTableM3");
        FMLCommonHandler.instance().bus().register(MahjongServerActionQueue.INSTANCE);
        // Each recipe makes the table with a different damage value, 0, 1 or 2. All three share
        // the same base ingredients, and the second and third add one more each. Quoted names are
        // ore dictionary entries, so any item registered under them fits.
        Craft.addShapelessOreRecipe(new ItemStack(table, 1, 0), Items.field_151128_bU, Items.field_151128_bU,
            new ItemStack(Items.field_151100_aR, 1, 4), new ItemStack(Items.field_151100_aR, 1, 4), "ingotManaS",
            "ingotManaS", Blocks.field_150462_ai);
        Craft.addShapelessOreRecipe(new ItemStack(table, 1, 1), Items.field_151128_bU, Items.field_151128_bU,
            new ItemStack(Items.field_151100_aR, 1, 4), new ItemStack(Items.field_151100_aR, 1, 4), "ingotManaS",
            "ingotManaS", "gemDiamond", Blocks.field_150462_ai);
        Craft.addShapelessOreRecipe(new ItemStack(table, 1, 2), Items.field_151128_bU, Items.field_151128_bU,
            new ItemStack(Items.field_151100_aR, 1, 4), new ItemStack(Items.field_151100_aR, 1, 4), "ingotManaS",
            "ingotManaS", Items.field_151156_bN, Blocks.field_150462_ai);
    }
}
