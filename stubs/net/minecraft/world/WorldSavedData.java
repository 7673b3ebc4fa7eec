package net.minecraft.world;

import net.minecraft.nbt.NBTTagCompound;

/** Stand-in for Minecraft's saved data: a named record kept by a world's MapStorage. */
public abstract class WorldSavedData {
    /** mapName */
    public final String field_76190_i;
    private boolean dirty;

    public WorldSavedData(String name) {
        this.field_76190_i = name;
    }

    /** readFromNBT */
    public abstract void func_76184_a(NBTTagCompound tag);

    /** writeToNBT */
    public abstract void func_76187_b(NBTTagCompound tag);

    /** markDirty */
    public void func_76185_a() {
        dirty = true;
    }

    /** setDirty */
    public void func_76186_a(boolean value) {
        dirty = value;
    }

    /** isDirty */
    public boolean func_76188_b() {
        return dirty;
    }
}
