package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's long tag (id 4). */
public class NBTTagLong extends NBTBase.NBTPrimitive {
    public NBTTagLong() {
        this(0L);
    }

    public NBTTagLong(long data) {
        super(data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeLong(value.longValue());
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        value = in.readLong();
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 4;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        return new NBTTagLong(value.longValue());
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
