package net.minecraftforge.common.util;

/** Stand-in for Forge's constants: the NBT tag type ids. */
public class Constants {
    public static class NBT {
        public static final int TAG_STRING = 8;
        public static final int TAG_COMPOUND = 10;
        public static final int TAG_INT_ARRAY = 11;
    }
}
