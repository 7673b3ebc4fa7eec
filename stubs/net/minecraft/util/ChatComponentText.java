package net.minecraft.util;

/** Stand-in for Minecraft's plain chat line. */
public class ChatComponentText implements IChatComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String func_150260_c() {
        return text;
    }

    @Override
    public String toString() {
        // Minecraft's toString also lists siblings and style; here only the text.
        return text;
    }
}
