package net.minecraft.util;

/** Stand-in for Minecraft's chat colours: each prints as its formatting code. */
public enum EnumChatFormatting {
    AQUA('b'), GRAY('7'), GREEN('a'), RED('c'), WHITE('f');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
