package project.studio.manametalmod.airship;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * The item list both airship chests save: the chest block's tile entity and a chest carried on a
 * flying ship, so a chest keeps its items through assembly and docking.
 */
final class AirshipChestData {
    private AirshipChestData() {
    }

    /**
     * Empties the slots, then fills them from the tag's "Items" list of slot-tagged stacks. A null
     * tag, a missing list and slots out of range leave slots empty.
     */
    static void readItems(NBTTagCompound tag, ItemStack[] items) {
        for (int slot = 0; slot < items.length; slot++) {
            items[slot] = null;
        }
        if (tag == null) {
            return;
        }
        NBTTagList list = tag.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            int slot = entry.func_74771_c("Slot") & 255;
            if (slot < items.length) {
                items[slot] = ItemStack.func_77949_a(entry);
            }
        }
    }

    /** Writes the filled slots as the tag's "Items" list, replacing any list there. */
    static void writeItems(NBTTagCompound tag, ItemStack[] items) {
        NBTTagList list = new NBTTagList();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                NBTTagCompound entry = new NBTTagCompound();
                entry.func_74774_a("Slot", (byte) slot);
                items[slot].func_77955_b(entry);
                list.func_74742_a(entry);
            }
        }
        tag.func_74782_a("Items", list);
    }
}
