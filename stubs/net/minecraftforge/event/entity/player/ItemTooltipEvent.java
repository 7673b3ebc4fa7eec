package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import cpw.mods.fml.common.eventhandler.Event;

/** Stand-in for Forge's event when an item's tooltip lines are made. */
public class ItemTooltipEvent extends Event {
    /**
     * The event extends Event here, unlike Forge, where it is a PlayerEvent.
     */
    public final boolean showAdvancedItemTooltips;
    public final ItemStack itemStack;
    public final List<String> toolTip;
    public final EntityPlayer entityPlayer;

    public ItemTooltipEvent(ItemStack itemStack, EntityPlayer entityPlayer, List<String> toolTip, boolean showAdvancedItemTooltips) {
        this.itemStack = itemStack;
        this.entityPlayer = entityPlayer;
        this.toolTip = toolTip;
        this.showAdvancedItemTooltips = showAdvancedItemTooltips;
    }
}
