package net.minecraft.util;

/** Stand-in for Minecraft's string helpers. */
public class StringUtils {
    /** isNullOrEmpty */
    public static boolean func_151246_b(String text) {
        return text == null || text.isEmpty();
    }
}
