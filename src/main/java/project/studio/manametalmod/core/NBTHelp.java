package project.studio.manametalmod.core;

import java.util.Arrays;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** Reads a tag's value, or a default when the key is missing or of another type. */
public class NBTHelp {
    public static int getIntSafe(String key, NBTTagCompound tag, int def) {
        // Type 99 matches any number tag, so a byte or short stored under the key reads here too.
        return tag.func_150297_b(key, 99) ? tag.func_74762_e(key) : def;
    }

    public static long getLongSafe(String key, NBTTagCompound tag, long def) {
        return tag.func_150297_b(key, 99) ? tag.func_74763_f(key) : def;
    }

    public static boolean getBooleanSafe(String key, NBTTagCompound tag, boolean def) {
        return tag.func_150297_b(key, 99) ? tag.func_74767_n(key) : def;
    }

    public static String getStringSafe(String key, NBTTagCompound tag, String def) {
        // 8 is the string tag type; 11 below is the int array tag type.
        return tag.func_150297_b(key, 8) ? tag.func_74779_i(key) : def;
    }

    public static int[] getIntArraySafe(String key, NBTTagCompound tag, int[] def) {
        return tag.func_150297_b(key, 11) ? tag.func_74759_k(key) : def;
    }

    /** The int array under key, always of the given size: a shorter one is padded from def, a longer one cut. */
    public static int[] getIntArraySafeDefSize(String key, NBTTagCompound tag, int[] def, int size) {
        // A missing key returns def itself, at its own length, not at size.
        if (!tag.func_150297_b(key, 11)) return def;
        int[] saved = tag.func_74759_k(key);
        int[] result = new int[size];
        // E.g. saved {1,2}, def {0,0,9,9} and size 3 give {1,2,9}; slots past both arrays are 0.
        for (int i = 0; i < size; i++) result[i] = i < saved.length ? saved[i] : i < def.length ? def[i] : 0;
        return result;
    }

    /** The list under key (of elements of the type), or def when the key holds no list. */
    public static NBTTagList getNBTTagListSafe(String key, NBTTagCompound tag, int type, NBTTagList def) {
        // 9 is the list tag type.
        return tag.func_150297_b(key, 9) ? tag.func_150295_c(key, type) : def;
    }

    /** Empties the slots, then fills them from the tag's "Items" list of slot-tagged stacks; slots out of range are skipped. */
    public static void readItems(NBTTagCompound tag, ItemStack[] items) {
        // Slots the tag does not name end up empty rather than keeping their old stacks.
        Arrays.fill(items, null);
        NBTTagList list = tag.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            // The slot byte is read unsigned, 0 to 255, so it is never negative.
            int slot = entry.func_74771_c("Slot") & 255;
            if (slot < items.length) items[slot] = ItemStack.func_77949_a(entry);
        }
    }

    /** Writes the filled slots as the tag's "Items" list, each stack with its "Slot". */
    public static void writeItems(NBTTagCompound tag, ItemStack[] items) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) continue;
            NBTTagCompound entry = new NBTTagCompound();
            // Only slots 0 to 255 fit in the byte.
            entry.func_74774_a("Slot", (byte) i);
            items[i].func_77955_b(entry);
            list.func_74742_a(entry);
        }
        tag.func_74782_a("Items", list);
    }
}
