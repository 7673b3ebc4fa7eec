package net.minecraft.nbt;

/** Stand-in for Minecraft's NBT size limit: reading more bytes than allowed fails. */
public class NBTSizeTracker {
    private final long max;
    private long read;

    public NBTSizeTracker(long max) {
        this.max = max;
    }

    /** func_152450_a: counts bits read */
    public void func_152450_a(long bits) {
        read += bits / 8L;
        if (read > max) throw new RuntimeException("Tried to read NBT tag that was too big; tried to allocate: " + read + "bytes where max allowed: " + max);
    }
}
