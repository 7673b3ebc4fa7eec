package net.minecraftforge.common.util;

/** Stand-in for Forge's constants: the NBT tag type ids. */
public class Constants {
    public static class NBT {
        public static final int TAG_STRING = 8;
    }
}
