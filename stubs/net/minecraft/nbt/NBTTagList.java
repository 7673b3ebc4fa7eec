package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's list tag (id 9): elements all of one type, set by the first one appended.
 * Tags of another type are ignored; out-of-range indexes or wrong types read as the zero value.
 */
public class NBTTagList extends NBTBase {
    private final List<NBTBase> tagList = new ArrayList<NBTBase>();
    private byte tagType = 0;

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(tagList.isEmpty() ? 0 : tagType);
        out.writeInt(tagList.size());
        for (NBTBase tag : tagList) tag.write(out);
    }

    @Override
    void load(DataInput in, int depth) throws IOException {
        checkDepth(depth);
        tagType = in.readByte();
        int count = in.readInt();
        tagList.clear();
        if (count > 0 && tagType == 0) throw new IOException("Missing type on NBT list");
        for (int i = 0; i < count; i++) {
            NBTBase tag = func_150284_a(tagType);
            if (tag == null) throw new IOException("Unknown NBT tag id " + tagType);
            tag.load(in, depth + 1);
            tagList.add(tag);
        }
    }

    /** getId */
    @Override
    public byte func_74732_a() {
        return 9;
    }

    /** copy */
    @Override
    public NBTBase func_74737_b() {
        NBTTagList l = new NBTTagList();
        l.tagType = tagType;
        for (NBTBase tag : tagList) l.tagList.add(tag.func_74737_b());
        return l;
    }

    private boolean accepts(NBTBase tag) {
        if (tag == null || tag.func_74732_a() == 0) return false;
        if (tagList.isEmpty()) tagType = tag.func_74732_a();
        return tag.func_74732_a() == tagType;
    }

    /** appendTag; ignored if the tag's type differs from the list's */
    public void func_74742_a(NBTBase tag) {
        // Minecraft warns when a tag's type differs from the list's, and keeps a list's type after
        // its tags are removed. Here a mismatched tag is dropped silently, and an emptied list
        // takes the type of the next tag added.
        if (accepts(tag)) tagList.add(tag);
    }

    /** removeTag; returns the removed tag, or null if out of range */
    public NBTBase func_74744_a(int index) {
        // Minecraft throws when the index is out of range; this stub gives null instead.
        return index >= 0 && index < tagList.size() ? tagList.remove(index) : null;
    }

    private NBTBase at(int index) {
        return index >= 0 && index < tagList.size() ? tagList.get(index) : null;
    }

    /** getCompoundTagAt */
    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = at(index);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** getDoubleAt */
    public double func_150309_d(int index) {
        NBTBase tag = at(index);
        return tag instanceof NBTTagDouble ? ((NBTTagDouble) tag).func_150286_g() : 0D;
    }

    /** getFloatAt */
    public float func_150308_e(int index) {
        NBTBase tag = at(index);
        return tag instanceof NBTTagFloat ? ((NBTTagFloat) tag).func_150288_h() : 0F;
    }

    /** getStringTagAt */
    public String func_150307_f(int index) {
        NBTBase tag = at(index);
        // For a tag of another type, Minecraft gives that tag's toString text; this stub gives an
        // empty string.
        return tag instanceof NBTTagString ? ((NBTTagString) tag).func_150285_a_() : "";
    }

    /** tagCount */
    public int func_74745_c() {
        return tagList.size();
    }

    /** getTagType */
    public int func_150303_d() {
        return tagType;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        NBTTagList l = (NBTTagList) o;
        return l.tagList.equals(tagList) && (tagList.isEmpty() || l.tagType == tagType);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ tagList.hashCode();
    }

    @Override
    public String toString() {
        return tagList.toString();
    }
}
