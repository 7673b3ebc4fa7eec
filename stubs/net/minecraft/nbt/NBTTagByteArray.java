package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/** Stand-in for Minecraft's byte array tag (id 7). */
public class NBTTagByteArray extends NBTBase {
    private byte[] data;

    NBTTagByteArray() {
        this(new byte[0]);
    }

    public NBTTagByteArray(byte[] data) {
        this.data = data;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        out.write(data);
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        data = new byte[in.readInt()];
        in.readFully(data);
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 7;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        return new NBTTagByteArray(data.clone());
    }

    /** getByteArray */
    public byte[] func_150292_c() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Arrays.equals(((NBTTagByteArray) o).data, data);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "[" + data.length + " bytes]";
    }
}
