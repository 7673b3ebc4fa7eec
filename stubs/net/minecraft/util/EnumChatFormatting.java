package net.minecraft.util;

import java.util.regex.Pattern;

/** Stand-in for Minecraft's chat colours and styles, each a section sign and its code. */
public enum EnumChatFormatting {
    GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), RESET('r');

    private static final Pattern CODES = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
    private final String code;

    EnumChatFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    /** getTextWithoutFormattingCodes */
    public static String func_110646_a(String text) {
        return text == null ? null : CODES.matcher(text).replaceAll("");
    }

    @Override
    public String toString() {
        return code;
    }
}
