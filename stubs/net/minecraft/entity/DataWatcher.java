package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's data watcher: values by slot 0-31, each slot added once. */
public class DataWatcher {
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    /** addObject */
    public void func_75682_a(int id, Object value) {
        if (id < 0 || id > 31) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 31)");
        if (values.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        values.put(id, value);
    }

    /** getWatchableObjectInt */
    public int func_75679_c(int id) {
        return (Integer) values.get(id);
    }

    /** updateObject */
    public void func_75692_b(int id, Object value) {
        if (!values.containsKey(id)) throw new NullPointerException("No data value " + id);
        values.put(id, value);
    }
}
