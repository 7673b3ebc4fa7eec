package net.minecraft.util;

import java.util.Arrays;

/**
 * Stand-in for Minecraft's translatable chat line. There is no language file here, so its text is
 * the key followed by its arguments.
 */
public class ChatComponentTranslation implements IChatComponent {
    private final String key;
    private final Object[] args;

    public ChatComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String func_150268_i() {
        return key;
    }

    @Override
    public String func_150260_c() {
        return args.length == 0 ? key : key + " " + Arrays.toString(args);
    }

    @Override
    public String toString() {
        return func_150260_c();
    }
}
