package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldSavedData;

/**
 * Stand-in for Minecraft's saved-data storage of a world: records by name. Saving writes each dirty
 * record to its tag, which loadData reads back into a new instance after the live one is dropped.
 */
public class MapStorage {
    private final Map<String, WorldSavedData> loaded = new HashMap<String, WorldSavedData>();
    private final Map<String, NBTTagCompound> saved = new HashMap<String, NBTTagCompound>();

    /** loadData: the live record, else one read from its saved tag, else null */
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        WorldSavedData data = loaded.get(name);
        if (data != null || !saved.containsKey(name)) return data;
        try {
            data = type.getConstructor(String.class).newInstance(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create saved data " + type.getName(), e);
        }
        data.func_76184_a((NBTTagCompound) saved.get(name).func_74737_b());
        loaded.put(name, data);
        return data;
    }

    /** setData */
    public void func_75745_a(String name, WorldSavedData data) {
        loaded.put(name, data);
    }

    /** saveAllData: writes each dirty record */
    public void func_75744_a() {
        for (WorldSavedData data : loaded.values()) {
            if (!data.func_76188_b()) continue;
            NBTTagCompound tag = new NBTTagCompound();
            data.func_76187_b(tag);
            saved.put(data.field_76190_i, tag);
            data.func_76186_a(false);
        }
    }

    /** Saves, then drops the live records, as a world that unloads and loads again. */
    public void reload() {
        func_75744_a();
        loaded.clear();
    }
}
