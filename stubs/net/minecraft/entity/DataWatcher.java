package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Minecraft's data watcher: an entity's values by id (0-31) that the server keeps its
 * clients' copies of the entity in step with.
 */
public class DataWatcher {
    private final Entity owner;
    private final Map<Integer, WatchableObject> watched = new TreeMap<Integer, WatchableObject>();

    public DataWatcher(Entity owner) {
        this.owner = owner;
    }

    /** A watched value and its id. */
    public static class WatchableObject {
        private final int id;
        private Object value;

        public WatchableObject(int id, Object value) {
            this.id = id;
            this.value = value;
        }
    }

    /** addObject */
    public void func_75682_a(int id, Object value) {
        if (id > 31) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 31)");
        if (watched.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        watched.put(id, new WatchableObject(id, value));
    }

    private Object get(int id) {
        WatchableObject object = watched.get(id);
        if (object == null) throw new IllegalArgumentException("No data value " + id + " watched for " + owner);
        return object.value;
    }

    /** getWatchableObjectByte */
    public byte func_75683_a(int id) {
        return (Byte) get(id);
    }

    /** getWatchableObjectInt */
    public int func_75679_c(int id) {
        return (Integer) get(id);
    }

    /** getWatchableObjectFloat */
    public float func_111145_d(int id) {
        return (Float) get(id);
    }

    /** getWatchableObjectString */
    public String func_75681_e(int id) {
        return (String) get(id);
    }

    /** updateObject */
    public void func_75692_b(int id, Object value) {
        get(id);
        watched.get(id).value = value;
    }

    /** getAllWatched */
    public List<WatchableObject> func_75685_c() {
        List<WatchableObject> result = new ArrayList<WatchableObject>();
        for (WatchableObject object : watched.values()) result.add(new WatchableObject(object.id, object.value));
        return result;
    }

    /** updateWatchedObjectsFromList: a client takes the server's values */
    public void func_75687_a(List<WatchableObject> values) {
        for (WatchableObject value : values) {
            WatchableObject object = watched.get(value.id);
            if (object != null) object.value = value.value;
        }
    }
}
