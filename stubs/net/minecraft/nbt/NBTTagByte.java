package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's byte tag (id 1). */
public class NBTTagByte extends NBTBase.NBTPrimitive {
    public NBTTagByte() {
        this((byte) 0);
    }

    public NBTTagByte(byte data) {
        super(data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(value.byteValue());
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        value = in.readByte();
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 1;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        return new NBTTagByte(value.byteValue());
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
