/*
 * Maps blueprint block ids of the form "modid:name" to registered blocks and works out the one
 * item needed to place a block with a given metadata. It also keeps a case-insensitive set of ids
 * that must be placed by hand. Blocks with no matching item also count as hand-placed, and matches
 * compares a supplied stack with a required one.
 */
package project.studio.manametalmod.blueprint;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

/** Resolves stable blueprint block ids back to placeable blocks and item materials. */
public final class BlueprintMaterialResolver {
    private static final Set<String> MANUAL_BLOCKS = new HashSet<>();

    static {
        // Vanilla water and lava start in the hand-placed set; CrystalBuilderCore adds more at
        // init.
        registerManualBlock("minecraft:water");
        registerManualBlock("minecraft:flowing_water");
        registerManualBlock("minecraft:lava");
        registerManualBlock("minecraft:flowing_lava");
    }

    private BlueprintMaterialResolver() {
    }

    public static Block findBlock(String registryName) {
        if (registryName == null || registryName.length() == 0) {
            return null;
        }
        int separator = registryName.indexOf(':');
        // The id is split at the first colon, so "minecraft:stone" becomes "minecraft" and
        // "stone". A missing colon, a leading colon or a trailing one such as "minecraft:" gives
        // null.
        if (separator <= 0 || separator == registryName.length() - 1) {
            return null;
        }
        return GameRegistry.findBlock(registryName.substring(0, separator), registryName.substring(separator + 1));
    }

    public static ItemStack getRequiredItem(Block block, int metadata) {
        if (block == null || block == Blocks.field_150350_a) {
            return null;
        }
        Item item = Item.func_150898_a(block);
        // The item must be an ItemBlock that maps back to this same block, or no required item
        // exists.
        if (!(item instanceof ItemBlock) || Block.func_149634_a(item) != block) {
            return null;
        }
        // The item damage comes from the block's func_149692_a for this metadata, not from the raw
        // metadata.
        return new ItemStack(item, 1, block.func_149692_a(metadata));
    }

    public static synchronized void registerManualBlock(String registryName) {
        if (registryName != null && registryName.indexOf(':') > 0) {
            // Ids are lower-cased with Locale.ROOT on add, remove and lookup, so "MINECRAFT:Water"
            // matches "minecraft:water". Ids with no colon, or a colon first, are not added.
            MANUAL_BLOCKS.add(registryName.toLowerCase(Locale.ROOT));
        }
    }

    public static synchronized void removeManualBlock(String registryName) {
        if (registryName != null) {
            MANUAL_BLOCKS.remove(registryName.toLowerCase(Locale.ROOT));
        }
    }

    public static synchronized boolean isManualBlock(String registryName) {
        return registryName != null && MANUAL_BLOCKS.contains(registryName.toLowerCase(Locale.ROOT));
    }

    public static boolean requiresManualPlacement(String registryName, Block block, int metadata) {
        return isManualBlock(registryName) || getRequiredItem(block, metadata) == null;
    }

    public static boolean matches(ItemStack stack, ItemStack required) {
        // Stacks match only when item, damage and func_77970_a all agree; a null on either side
        // gives false.
        return stack != null && required != null && stack.func_77973_b() == required.func_77973_b()
                && stack.func_77960_j() == required.func_77960_j() && ItemStack.func_77970_a(stack, required);
    }
}
