package net.minecraft.creativetab;

import net.minecraft.item.Item;

/** Stand-in for Minecraft's creative inventory tab. */
public abstract class CreativeTabs {
    /**
     * The label is dropped; Minecraft keeps it.
     */
    public CreativeTabs(String label) {
    }

    /** getTabIconItem */
    public abstract Item func_78016_d();
}
