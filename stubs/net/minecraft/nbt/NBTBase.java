package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's NBT tag base: one tag of the NBT file format. */
public abstract class NBTBase {
    /** Writes the payload only (no id, no name). */
    abstract void write(DataOutput out) throws IOException;

    /** Reads the payload only; depth guards against absurdly nested data. */
    abstract void load(DataInput in, int depth) throws IOException;

    /** getId */
    public abstract byte func_74732_a();

    /** copy */
    public abstract NBTBase func_74737_b();

    /** createNewByType; null for an unknown id. */
    public static NBTBase func_150284_a(byte id) {
        switch (id) {
            case 0: return new NBTTagEnd();
            case 1: return new NBTTagByte();
            case 2: return new NBTTagShort();
            case 3: return new NBTTagInt();
            case 4: return new NBTTagLong();
            case 5: return new NBTTagFloat();
            case 6: return new NBTTagDouble();
            case 7: return new NBTTagByteArray();
            case 8: return new NBTTagString();
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            case 11: return new NBTTagIntArray();
            default: return null;
        }
    }

    static void checkDepth(int depth) {
        if (depth > 512) throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTBase && ((NBTBase) o).func_74732_a() == func_74732_a();
    }

    @Override
    public int hashCode() {
        return func_74732_a();
    }

    /**
     * Stand-in for Minecraft's numeric tag base (ids 1-6). The value is kept boxed as the tag's own
     * type, so each getter converts it as a Java cast does, and equal tags hold equal values.
     */
    public abstract static class NBTPrimitive extends NBTBase {
        Number value;

        NBTPrimitive(Number value) {
            this.value = value;
        }

        /** getLong */
        public long func_150291_c() {
            return value.longValue();
        }

        /** getInt */
        public int func_150287_d() {
            // Float and double values truncate toward zero here; Minecraft floors them.
            return value.intValue();
        }

        /** getShort */
        public short func_150289_e() {
            return value.shortValue();
        }

        /** getByte */
        public byte func_150290_f() {
            return value.byteValue();
        }

        /** getDouble */
        public double func_150286_g() {
            return value.doubleValue();
        }

        /** getFloat */
        public float func_150288_h() {
            return value.floatValue();
        }

        @Override
        public boolean equals(Object o) {
            // Boxed equals makes NaN match NaN and 0.0 differ from -0.0; Minecraft compares
            // floating values with ==.
            return super.equals(o) && ((NBTPrimitive) o).value.equals(value);
        }

        @Override
        public int hashCode() {
            return super.hashCode() ^ value.hashCode();
        }
    }
}
