package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's short tag (id 2). */
public class NBTTagShort extends NBTBase.NBTPrimitive {
    public NBTTagShort() {
        this((short) 0);
    }

    public NBTTagShort(short data) {
        super(data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeShort(value.shortValue());
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        value = in.readShort();
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 2;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        return new NBTTagShort(value.shortValue());
    }

    @Override
    public String toString() {
        return value + "s";
    }
}
