package project.studio.manametalmod.core;

import net.minecraft.nbt.NBTTagCompound;

/** Reads a tag's value, or a default when the key is missing or of another type. */
public class NBTHelp {
    public static int getIntSafe(String key, NBTTagCompound tag, int def) {
        return tag.func_150297_b(key, 99) ? tag.func_74762_e(key) : def;
    }

    public static long getLongSafe(String key, NBTTagCompound tag, long def) {
        return tag.func_150297_b(key, 99) ? tag.func_74763_f(key) : def;
    }

    public static boolean getBooleanSafe(String key, NBTTagCompound tag, boolean def) {
        return tag.func_150297_b(key, 99) ? tag.func_74767_n(key) : def;
    }

    public static String getStringSafe(String key, NBTTagCompound tag, String def) {
        return tag.func_150297_b(key, 8) ? tag.func_74779_i(key) : def;
    }

    public static int[] getIntArraySafe(String key, NBTTagCompound tag, int[] def) {
        return tag.func_150297_b(key, 11) ? tag.func_74759_k(key) : def;
    }

    /** The int array under key, always of the given size: a shorter one is padded from def, a longer one cut. */
    public static int[] getIntArraySafeDefSize(String key, NBTTagCompound tag, int[] def, int size) {
        if (!tag.func_150297_b(key, 11)) return def;
        int[] saved = tag.func_74759_k(key);
        int[] result = new int[size];
        for (int i = 0; i < size; i++) result[i] = i < saved.length ? saved[i] : i < def.length ? def[i] : 0;
        return result;
    }
}
