package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's float tag (id 5). */
public class NBTTagFloat extends NBTBase.NBTPrimitive {
    public NBTTagFloat() {
        this(0.0F);
    }

    public NBTTagFloat(float data) {
        super(data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeFloat(value.floatValue());
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        value = in.readFloat();
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 5;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        return new NBTTagFloat(value.floatValue());
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
