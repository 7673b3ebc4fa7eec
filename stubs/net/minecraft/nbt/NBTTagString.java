package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's string tag (id 8); written as modified UTF-8 (at most 65535 bytes). */
public class NBTTagString extends NBTBase {
    private String data;

    NBTTagString() {
        this("");
    }

    public NBTTagString(String data) {
        if (data == null) throw new IllegalArgumentException("Empty string not allowed");
        this.data = data;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeUTF(data);
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        data = in.readUTF();
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 8;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        return new NBTTagString(data);
    }

    /** getString */
    public String func_150285_a_() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && ((NBTTagString) o).data.equals(data);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ data.hashCode();
    }

    @Override
    public String toString() {
        return "\"" + data + "\"";
    }
}
