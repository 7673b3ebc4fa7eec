package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

import cpw.mods.fml.common.IWorldGenerator;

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
        Block.field_149771_c.func_148756_a(blockId(name), name, block);
        blockItems.put(block, item);
        items.put(name, item);
        itemNames.put(item, name);
    }

    /** Vanilla block ids by name; the mod's blocks are numbered from 256 on. */
    private static final String VANILLA_IDS = " air 0 stone 1 grass 2 dirt 3 cobblestone 4 sand 12 leaves 18 glass 20"
        + " lapis_block 22 sandstone 24 tallgrass 31 gold_block 41 iron_block 42 double_stone_slab 43 stone_slab 44"
        + " mossy_cobblestone 48 crafting_table 58 stone_stairs 67 stonebrick 98 stone_brick_stairs 109"
        + " sandstone_stairs 128 emerald_block 133 cobblestone_wall 139 quartz_stairs 156 leaves2 161 ";
    private static int nextBlockId = 256;
    private static final List<IWorldGenerator> worldGenerators = new ArrayList<IWorldGenerator>();
    private static final Map<IWorldGenerator, Integer> generatorWeights = new HashMap<IWorldGenerator, Integer>();

    private static int blockId(String name) {
        int at = name.startsWith("minecraft:") ? VANILLA_IDS.indexOf(" " + name.substring(10) + " ") : -1;
        if (at < 0) return nextBlockId++;
        String rest = VANILLA_IDS.substring(at + name.length() - 8);
        return Integer.parseInt(rest.substring(0, rest.indexOf(' ')));
    }

    /** Generators run lightest weight first when a chunk is populated. */
    public static void registerWorldGenerator(IWorldGenerator generator, int weight) {
        worldGenerators.add(generator);
        generatorWeights.put(generator, weight);
        Collections.sort(worldGenerators, new Comparator<IWorldGenerator>() {
            @Override
            public int compare(IWorldGenerator a, IWorldGenerator b) {
                return generatorWeights.get(a) - generatorWeights.get(b);
            }
        });
    }

    /** Runs each registered generator on a populated chunk, each with a random seeded from the chunk. */
    public static void generateWorld(int chunkX, int chunkZ, World world, IChunkProvider generator, IChunkProvider provider) {
        long seed = world.func_72905_C();
        Random random = new Random(seed);
        long xSeed = random.nextLong() >> 2 + 1L;
        long zSeed = random.nextLong() >> 2 + 1L;
        for (IWorldGenerator worldGenerator : worldGenerators) {
            random.setSeed((xSeed * chunkX + zSeed * chunkZ) ^ seed);
            worldGenerator.generate(random, chunkX, chunkZ, world, generator, provider);
        }
    }
}
