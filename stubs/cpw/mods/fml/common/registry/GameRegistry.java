/*
 * Keeps blocks, items, recipes and world generators in static maps and lists shared by the whole
 * process. Unlike FML, which files each object under the id of the mod being loaded, every mod
 * object here is named under the fixed prefix manametalmod.
 */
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
            // The prefix is fixed here, where FML takes the id of the mod that is loading.
            register("manametalmod:" + name, block, item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create the item of block " + name, e);
        }
        return block;
    }

    public static void registerItem(Item item, String name) {
        // Unlike FML, which also gives the item a numeric id in the game's item registry, the item
        // goes only into these two maps.
        items.put("manametalmod:" + name, item);
        itemNames.put(item, "manametalmod:" + name);
    }

    public static void registerTileEntity(Class<? extends TileEntity> type, String id) {
        TileEntity.register(type, id);
    }

    public static void addRecipe(IRecipe recipe) {
        // FML adds the recipe to the crafting manager's list that crafting searches; here it only
        // joins this list.
        recipes.add(recipe);
    }

    public static Block findBlock(String modId, String name) {
        return blocks.get(modId + ":" + name);
    }

    /**
     * Finds only what registerItem, registerBlock or vanilla put here, where FML searches the
     * game's whole item registry.
     */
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
        Block.field_149771_c.func_148756_a(blockId(name), name, block);
        blocks.put(name, block);
        blockItems.put(block, item);
        items.put(name, item);
        itemNames.put(item, name);
    }

    /** The game's block ids 0-175 in order; "-" marks an id the game leaves unused. */
    private static final java.util.List<String> VANILLA_IDS = java.util.Arrays.asList((
        "air stone grass dirt cobblestone planks sapling bedrock flowing_water water flowing_lava lava sand gravel"
        + " gold_ore iron_ore coal_ore log leaves sponge glass lapis_ore lapis_block dispenser sandstone noteblock bed"
        + " golden_rail detector_rail sticky_piston web tallgrass deadbush piston piston_head wool piston_extension"
        + " yellow_flower red_flower brown_mushroom red_mushroom gold_block iron_block double_stone_slab stone_slab"
        + " brick_block tnt bookshelf mossy_cobblestone obsidian torch fire mob_spawner oak_stairs chest redstone_wire"
        + " diamond_ore diamond_block crafting_table wheat farmland furnace lit_furnace standing_sign wooden_door ladder"
        + " rail stone_stairs wall_sign lever stone_pressure_plate iron_door wooden_pressure_plate redstone_ore"
        + " lit_redstone_ore unlit_redstone_torch redstone_torch stone_button snow_layer ice snow cactus clay reeds"
        + " jukebox fence pumpkin netherrack soul_sand glowstone portal lit_pumpkin cake unpowered_repeater"
        + " powered_repeater stained_glass trapdoor monster_egg stonebrick brown_mushroom_block red_mushroom_block"
        + " iron_bars glass_pane melon_block pumpkin_stem melon_stem vine fence_gate brick_stairs stone_brick_stairs"
        + " mycelium waterlily nether_brick nether_brick_fence nether_brick_stairs nether_wart enchanting_table"
        + " brewing_stand cauldron end_portal end_portal_frame end_stone dragon_egg redstone_lamp lit_redstone_lamp"
        + " double_wooden_slab wooden_slab cocoa sandstone_stairs emerald_ore ender_chest tripwire_hook tripwire"
        + " emerald_block spruce_stairs birch_stairs jungle_stairs command_block beacon cobblestone_wall flower_pot"
        + " carrots potatoes wooden_button skull anvil trapped_chest light_weighted_pressure_plate"
        + " heavy_weighted_pressure_plate unpowered_comparator powered_comparator daylight_detector redstone_block"
        + " quartz_ore hopper quartz_block quartz_stairs activator_rail dropper stained_hardened_clay stained_glass_pane"
        + " leaves2 log2 acacia_stairs dark_oak_stairs - - - - - hay_block carpet hardened_clay coal_block packed_ice"
        + " double_plant").split(" "));

    /** A vanilla block keeps its game id; a mod block takes the lowest id that is neither vanilla nor taken, as FML gives. */
    private static int blockId(String name) {
        if (name.startsWith("minecraft:")) {
            int id = VANILLA_IDS.indexOf(name.substring("minecraft:".length()));
            if (id < 0) throw new IllegalArgumentException("No game id for " + name);
            return id;
        }
        int id = 0;
        while (id < VANILLA_IDS.size() && !VANILLA_IDS.get(id).equals("-") || Block.field_149771_c.func_148754_a(id) != null) id++;
        return id;
    }

    private static final List<IWorldGenerator> worldGenerators = new ArrayList<IWorldGenerator>();
    private static final Map<IWorldGenerator, Integer> generatorWeights = new HashMap<IWorldGenerator, Integer>();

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

    /** Runs each registered generator on a populated chunk, each with a random seeded from the chunk, as FML does. */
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
