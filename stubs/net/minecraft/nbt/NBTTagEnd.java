package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;

/** Stand-in for Minecraft's end tag (id 0): marks the end of a compound. */
public class NBTTagEnd extends NBTBase {
    @Override
    void write(DataOutput out) {
    }

    @Override
    void load(DataInput in, int depth) {
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 0;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        return new NBTTagEnd();
    }

    @Override
    public String toString() {
        return "END";
    }
}
