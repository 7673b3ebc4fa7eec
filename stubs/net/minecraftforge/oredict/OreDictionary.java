package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/**
 * Stand-in for Forge's ore dictionary: stacks by ore name, starting with Forge's vanilla entries
 * for the vanilla blocks and items the stand-in holds.
 */
public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;
    private static final Map<String, ArrayList<ItemStack>> ores = new HashMap<String, ArrayList<ItemStack>>();

    static {
        registerOre("logWood", new ItemStack(Blocks.field_150364_r, 1, WILDCARD_VALUE));
        registerOre("logWood", new ItemStack(Blocks.field_150363_s, 1, WILDCARD_VALUE));
        registerOre("treeSapling", new ItemStack(Blocks.field_150345_g, 1, WILDCARD_VALUE));
        registerOre("treeLeaves", new ItemStack(Blocks.field_150362_t, 1, WILDCARD_VALUE));
        registerOre("treeLeaves", new ItemStack(Blocks.field_150361_u, 1, WILDCARD_VALUE));
        registerOre("oreIron", new ItemStack(Blocks.field_150366_p));
        registerOre("blockGold", new ItemStack(Blocks.field_150340_R));
        registerOre("blockIron", new ItemStack(Blocks.field_150339_S));
        registerOre("blockLapis", new ItemStack(Blocks.field_150368_y));
        registerOre("blockEmerald", new ItemStack(Blocks.field_150475_bE));
        registerOre("blockQuartz", new ItemStack(Blocks.field_150371_ca));
        registerOre("ingotIron", new ItemStack(Items.field_151042_j));
        registerOre("ingotGold", new ItemStack(Items.field_151043_k));
        registerOre("gemDiamond", new ItemStack(Items.field_151045_i));
        registerOre("gemEmerald", new ItemStack(Items.field_151166_bC));
        registerOre("gemQuartz", new ItemStack(Items.field_151128_bU));
        registerOre("gemLapis", new ItemStack(Items.field_151100_aR, 1, 4));
        registerOre("stone", new ItemStack(Blocks.field_150348_b));
        registerOre("cobblestone", new ItemStack(Blocks.field_150347_e));
        registerOre("sandstone", new ItemStack(Blocks.field_150322_A, 1, WILDCARD_VALUE));
        registerOre("dye", new ItemStack(Items.field_151100_aR, 1, WILDCARD_VALUE));
        registerOre("chestEnder", new ItemStack(Blocks.field_150477_bB));
        String[] dyes = {"Black", "Red", "Green", "Brown", "Blue", "Purple", "Cyan", "LightGray", "Gray", "Pink", "Lime",
            "Yellow", "LightBlue", "Magenta", "Orange", "White"};
        for (int i = 0; i < dyes.length; i++) registerOre("dye" + dyes[i], new ItemStack(Items.field_151100_aR, 1, i));
    }

    /**
     * No event is posted here; Forge posts an OreRegisterEvent for each registered stack.
     */
    public static void registerOre(String name, ItemStack stack) {
        getOres(name).add(stack.func_77946_l());
    }

    public static ArrayList<ItemStack> getOres(String name) {
        ArrayList<ItemStack> list = ores.get(name);
        if (list == null) ores.put(name, list = new ArrayList<ItemStack>());
        return list;
    }
}
