package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's int tag (id 3). */
public class NBTTagInt extends NBTBase.NBTPrimitive {
    private int data;

    public NBTTagInt() {
    }

    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt(data);
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        data = in.readInt();
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 3;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        return new NBTTagInt(data);
    }

    /** getLong */
    @Override
    public long func_150291_c() {
        return (long) data;
    }

    /** getInt */
    @Override
    public int func_150287_d() {
        return data;
    }

    /** getShort */
    @Override
    public short func_150289_e() {
        return (short) data;
    }

    /** getByte */
    @Override
    public byte func_150290_f() {
        return (byte) data;
    }

    /** getDouble */
    @Override
    public double func_150286_g() {
        return data;
    }

    /** getFloat */
    @Override
    public float func_150288_h() {
        return (float) data;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && ((NBTTagInt) o).data == data;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ data;
    }

    @Override
    public String toString() {
        return data + "";
    }
}
