package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

/** Stand-in for Forge's ore dictionary: stacks by ore name. */
public class OreDictionary {
    public static final int WILDCARD_VALUE = Short.MAX_VALUE;
    private static final Map<String, ArrayList<ItemStack>> ores = new HashMap<String, ArrayList<ItemStack>>();

    public static void registerOre(String name, ItemStack stack) {
        getOres(name).add(stack.func_77946_l());
    }

    public static ArrayList<ItemStack> getOres(String name) {
        ArrayList<ItemStack> list = ores.get(name);
        if (list == null) ores.put(name, list = new ArrayList<ItemStack>());
        return list;
    }
}
