/*
 * Item form of the mahjong table block, where the damage value picks one of three variants: 0 is
 * the base name, 1 and 2 add the ".ai" and ".aiAdvanced" suffixes.
 */
package project.studio.manametalmod.mahjong;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public final class ItemBlockMahjongTable extends ItemBlock {

    public ItemBlockMahjongTable(Block block) {
        super(block);
        func_77627_a(true);
    }

    @Override
    public int func_77647_b(int damage) {
        // Any damage outside 1..2, such as 5 or -1, maps to 0, so it falls back to the base
        // variant.
        return damage >= 1 && damage <= 2 ? damage : 0;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        if (stack.func_77960_j() == 1) return super.func_77658_a() + ".ai";
        if (stack.func_77960_j() == 2) return super.func_77658_a() + ".aiAdvanced";
        return super.func_77658_a();
    }
}
