package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's double tag (id 6). */
public class NBTTagDouble extends NBTBase.NBTPrimitive {
    public NBTTagDouble() {
        this(0.0D);
    }

    public NBTTagDouble(double data) {
        super(data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeDouble(value.doubleValue());
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        value = in.readDouble();
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 6;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        return new NBTTagDouble(value.doubleValue());
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
