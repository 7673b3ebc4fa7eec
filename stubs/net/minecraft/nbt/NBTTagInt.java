package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's int tag (id 3). */
public class NBTTagInt extends NBTBase.NBTPrimitive {
    public NBTTagInt() {
        this(0);
    }

    public NBTTagInt(int data) {
        super(data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt(value.intValue());
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        value = in.readInt();
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 3;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        return new NBTTagInt(value.intValue());
    }

    @Override
    public String toString() {
        return value + "";
    }
}
