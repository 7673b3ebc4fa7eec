package net.minecraft.util;

/** Stand-in for Minecraft's translations: there is no language file here, so a key is its own text. */
public class StatCollector {
    /** translateToLocal */
    public static String func_74838_a(String key) {
        return key;
    }

    /** translateToLocalFormatted */
    public static String func_74837_a(String key, Object... args) {
        return args.length == 0 ? key : key + " " + java.util.Arrays.toString(args);
    }

    /** canTranslate */
    public static boolean func_94522_b(String key) {
        // Minecraft answers true for keys its language files hold.
        return false;
    }
}
