package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/** Stand-in for Minecraft's int array tag (id 11). */
public class NBTTagIntArray extends NBTBase {
    private int[] data;

    NBTTagIntArray() {
        // In Minecraft this constructor leaves the array null, while here it starts empty.
        this(new int[0]);
    }

    public NBTTagIntArray(int[] data) {
        this.data = data;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (int v : data) out.writeInt(v);
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        data = new int[in.readInt()];
        for (int i = 0; i < data.length; i++) data[i] = in.readInt();
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 11;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        return new NBTTagIntArray(data.clone());
    }

    /** getIntArray */
    public int[] func_150302_c() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Arrays.equals(((NBTTagIntArray) o).data, data);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // Minecraft prints each value followed by a comma and no spaces, as in [1,2,], whereas
        // Arrays.toString gives [1, 2].
        return Arrays.toString(data);
    }
}
