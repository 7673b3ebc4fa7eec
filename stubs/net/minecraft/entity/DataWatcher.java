package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's data watcher: values by slot 0-31, each slot added once. */
public class DataWatcher {
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    /** addObject */
    public void func_75682_a(int id, Object value) {
        // Any value type is taken here; Minecraft rejects types outside its fixed set of watchable
        // types.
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

    /** getWatchableObjectByte */
    public byte func_75683_a(int id) {
        return (Byte) values.get(id);
    }

    /** getWatchableObjectFloat */
    public float func_111145_d(int id) {
        return (Float) values.get(id);
    }

    /** getWatchableObjectString */
    public String func_75681_e(int id) {
        return (String) values.get(id);
    }

    /** A watched value and its slot, as the server sends it. */
    public static class WatchableObject {
        final int id;
        final Object value;

        WatchableObject(int id, Object value) {
            this.id = id;
            this.value = value;
        }
    }

    /** getAllWatched */
    public List<WatchableObject> func_75685_c() {
        // An empty list comes back here when no slot is set, where Minecraft returns null.
        List<WatchableObject> all = new ArrayList<WatchableObject>();
        for (Map.Entry<Integer, Object> entry : values.entrySet()) all.add(new WatchableObject(entry.getKey(), entry.getValue()));
        return all;
    }

    /** updateWatchedObjectsFromList: a client's copy takes the server's values */
    public void func_75687_a(List<WatchableObject> watched) {
        for (WatchableObject object : watched) {
            if (values.containsKey(object.id)) values.put(object.id, object.value);
        }
    }
}
