package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;

/**
 * Stand-in for FML's registry: blocks and items by name (vanilla ones under "minecraft:", the
 * mod's under "manametalmod:"), tile entity ids and classes, and the recipes in a list.
 */
public class GameRegistry {
    private static final Map<String, Item> items = new LinkedHashMap<String, Item>();
    private static final Map<Item, String> itemNames = new HashMap<Item, String>();
    private static final Map<String, Block> blocks = new LinkedHashMap<String, Block>();
    private static final Map<Block, Item> blockItems = new HashMap<Block, Item>();
    public static final List<IRecipe> recipes = new ArrayList<IRecipe>();

    public static Block registerBlock(Block block, String name) {
        return registerBlock(block, ItemBlock.class, name);
    }

    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name) {
        try {
            ItemBlock item = itemClass.getConstructor(Block.class).newInstance(block);
            register("manametalmod:" + name, block, item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create the item of block " + name, e);
        }
        return block;
    }

    public static void registerItem(Item item, String name) {
        items.put("manametalmod:" + name, item);
        itemNames.put(item, "manametalmod:" + name);
    }

    public static void registerTileEntity(Class<? extends TileEntity> type, String id) {
        TileEntity.register(type, id);
    }

    public static void addRecipe(IRecipe recipe) {
        recipes.add(recipe);
    }

    public static Block findBlock(String modId, String name) {
        return blocks.get(modId + ":" + name);
    }

    public static Item findItem(String modId, String name) {
        return items.get(modId + ":" + name);
    }

    public static Item findItemByName(String name) {
        return items.get(name.indexOf(':') < 0 ? "minecraft:" + name : name);
    }

    public static String nameOf(Item item) {
        return itemNames.get(item);
    }

    public static Item itemForBlock(Block block) {
        return blockItems.get(block);
    }

    public static int count() {
        return items.size();
    }

    public static Item vanilla(String name, Item item) {
        items.put("minecraft:" + name, item);
        itemNames.put(item, "minecraft:" + name);
        return item;
    }

    public static Block vanilla(String name, Block block) {
        register("minecraft:" + name, block, new ItemBlock(block));
        return block;
    }

    private static void register(String name, Block block, Item item) {
        blocks.put(name, block);
        blockItems.put(block, item);
        items.put(name, item);
        itemNames.put(item, name);
    }
}
