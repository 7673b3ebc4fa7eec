package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's registry of objects by name and by numeric id. */
public class RegistryNamespaced {
    private final Map<String, Object> byName = new HashMap<String, Object>();
    private final Map<Object, String> nameOf = new HashMap<Object, String>();
    private final Map<Integer, Object> byId = new HashMap<Integer, Object>();
    private final Map<Object, Integer> idOf = new HashMap<Object, Integer>();

    /** addObject */
    public void func_148756_a(int id, String name, Object value) {
        byName.put(name, value);
        nameOf.put(value, name);
        byId.put(id, value);
        idOf.put(value, id);
    }

    /** getObject: by name, "minecraft:" when no domain is given */
    public Object func_82594_a(String name) {
        return name == null ? null : byName.get(name.indexOf(':') < 0 ? "minecraft:" + name : name);
    }

    /** getNameForObject */
    public String func_148750_c(Object value) {
        return nameOf.get(value);
    }

    /** getIDForObject: -1 when unknown */
    public int func_148757_b(Object value) {
        Integer id = idOf.get(value);
        return id != null ? id : -1;
    }

    /** getObjectById */
    public Object func_148754_a(int id) {
        return byId.get(id);
    }

    /** containsKey */
    public boolean func_148741_d(String name) {
        return byName.containsKey(name);
    }
}
