package project.studio.manametalmod.airship;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import project.studio.manametalmod.core.NBTHelp;

/**
 * The item list both airship chests save: the chest block's tile entity and a chest carried on a
 * flying ship, so a chest keeps its items through assembly and docking.
 */
final class AirshipChestData {
    /**
     * Holds static helpers only and has no instances.
     */
    private AirshipChestData() {
    }

    /**
     * Empties the slots, then fills them from the tag's "Items" list of slot-tagged stacks. A null
     * tag, a missing list and slots out of range leave slots empty.
     */
    static void readItems(NBTTagCompound tag, ItemStack[] items) {
        // An empty tag stands in for null, so NBTHelp always gets a tag and leaves every slot
        // empty.
        NBTHelp.readItems(tag != null ? tag : new NBTTagCompound(), items);
    }

    /** Writes the filled slots as the tag's "Items" list, replacing any list there. */
    static void writeItems(NBTTagCompound tag, ItemStack[] items) {
        NBTHelp.writeItems(tag, items);
    }
}
