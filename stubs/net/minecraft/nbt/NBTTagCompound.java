package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Minecraft's compound tag (id 10): named tags, no key order.
 * Missing keys or wrong types read as the zero value; numeric getters accept any numeric tag.
 */
public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> tagMap = new HashMap<String, NBTBase>();

    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            NBTBase tag = e.getValue();
            // An end tag stored under a key is left out here; Minecraft writes its id byte, which
            // ends the compound early when it is read back.
            if (tag.func_74732_a() == 0) continue;
            out.writeByte(tag.func_74732_a());
            out.writeUTF(e.getKey());
            tag.write(out);
        }
        out.writeByte(0);
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        checkDepth(depth);
        tagMap.clear();
        byte id;
        while ((id = in.readByte()) != 0) {
            String key = in.readUTF();
            NBTBase tag = func_150284_a(id);
            if (tag == null) throw new IOException("Unknown NBT tag id " + id);
            tag.load(in, depth + 1);
            tagMap.put(key, tag);
        }
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 10;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) c.tagMap.put(e.getKey(), e.getValue().func_74737_b());
        return c;
    }

    /** getKeySet */
    public Set<String> func_150296_c() {
        return tagMap.keySet();
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase value) {
        tagMap.put(key, value);
    }

    /** setByte */
    public void func_74774_a(String key, byte value) {
        tagMap.put(key, new NBTTagByte(value));
    }

    /** setShort */
    public void func_74777_a(String key, short value) {
        tagMap.put(key, new NBTTagShort(value));
    }

    /** setInteger */
    public void func_74768_a(String key, int value) {
        tagMap.put(key, new NBTTagInt(value));
    }

    /** setLong */
    public void func_74772_a(String key, long value) {
        tagMap.put(key, new NBTTagLong(value));
    }

    /** setFloat */
    public void func_74776_a(String key, float value) {
        tagMap.put(key, new NBTTagFloat(value));
    }

    /** setDouble */
    public void func_74780_a(String key, double value) {
        tagMap.put(key, new NBTTagDouble(value));
    }

    /** setString */
    public void func_74778_a(String key, String value) {
        tagMap.put(key, new NBTTagString(value));
    }

    /** setByteArray */
    public void func_74773_a(String key, byte[] value) {
        tagMap.put(key, new NBTTagByteArray(value));
    }

    /** setIntArray */
    public void func_74783_a(String key, int[] value) {
        tagMap.put(key, new NBTTagIntArray(value));
    }

    /** setBoolean */
    public void func_74757_a(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    /** getTagId; 0 if absent */
    public byte func_150299_b(String key) {
        NBTBase tag = tagMap.get(key);
        return tag == null ? 0 : tag.func_74732_a();
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tagMap.containsKey(key);
    }

    /** hasKey of a type; 99 means any numeric type (1-6) */
    public boolean func_150297_b(String key, int type) {
        byte id = func_150299_b(key);
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    private NBTBase.NBTPrimitive primitive(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTBase.NBTPrimitive ? (NBTBase.NBTPrimitive) tag : null;
    }

    /** getByte */
    public byte func_74771_c(String key) {
        NBTBase.NBTPrimitive p = primitive(key);
        return p == null ? 0 : p.func_150290_f();
    }

    /** getShort */
    public short func_74765_d(String key) {
        NBTBase.NBTPrimitive p = primitive(key);
        return p == null ? 0 : p.func_150289_e();
    }

    /** getInteger */
    public int func_74762_e(String key) {
        NBTBase.NBTPrimitive p = primitive(key);
        return p == null ? 0 : p.func_150287_d();
    }

    /** getLong */
    public long func_74763_f(String key) {
        NBTBase.NBTPrimitive p = primitive(key);
        return p == null ? 0L : p.func_150291_c();
    }

    /** getFloat */
    public float func_74760_g(String key) {
        NBTBase.NBTPrimitive p = primitive(key);
        return p == null ? 0F : p.func_150288_h();
    }

    /** getDouble */
    public double func_74769_h(String key) {
        NBTBase.NBTPrimitive p = primitive(key);
        return p == null ? 0D : p.func_150286_g();
    }

    /** getString */
    public String func_74779_i(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).func_150285_a_() : "";
    }

    /** getByteArray */
    public byte[] func_74770_j(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagByteArray ? ((NBTTagByteArray) tag).func_150292_c() : new byte[0];
    }

    /** getIntArray */
    public int[] func_74759_k(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagIntArray ? ((NBTTagIntArray) tag).func_150302_c() : new int[0];
    }

    /** getCompoundTag; the stored compound itself, or a new empty one (not stored) */
    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** getTagList; the stored list itself if its elements are of the type (or it is empty), else a new empty one */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tagMap.get(key);
        if (!(tag instanceof NBTTagList)) return new NBTTagList();
        NBTTagList list = (NBTTagList) tag;
        return list.func_74745_c() > 0 && list.func_150303_d() != type ? new NBTTagList() : list;
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    /** removeTag */
    public void func_82580_o(String key) {
        tagMap.remove(key);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && ((NBTTagCompound) o).tagMap.equals(tagMap);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ tagMap.hashCode();
    }

    @Override
    public String toString() {
        // Entries print as key=value joined by commas and spaces; Minecraft's compound prints
        // key:value with a comma after each entry.
        return tagMap.toString();
    }
}
