package project.studio.manametalmod.api.weapon;

import net.minecraft.item.ItemStack;

import project.studio.manametalmod.magic.magicItem.MagicItemType;

/** An item worn for its magic; the stack says which kind it is. */
public interface IMagicItem {
    /**
     * The kind is asked per stack, so one item can cover several kinds.
     */
    public MagicItemType getType(ItemStack item);
}
