package net.minecraft.util;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/** Stand-in for Minecraft's namespaced registry: objects by "modid:name" and by numeric id. */
public class RegistryNamespaced {
    private final Map<String, Object> byName = new HashMap<String, Object>();
    private final Map<Object, String> names = new IdentityHashMap<Object, String>();
    private final Map<Integer, Object> byId = new HashMap<Integer, Object>();
    private final Map<Object, Integer> ids = new IdentityHashMap<Object, Integer>();

    /** addObject */
    public void func_148756_a(int id, String name, Object value) {
        byName.put(name, value);
        names.put(value, name);
        byId.put(id, value);
        ids.put(value, id);
    }

    /** getObject: a name without a domain is looked up under "minecraft:" */
    public Object func_82594_a(String name) {
        return byName.get(name.indexOf(':') < 0 ? "minecraft:" + name : name);
    }

    /** getNameForObject */
    public String func_148750_c(Object value) {
        return names.get(value);
    }

    /** getIDForObject: -1 when absent */
    public int func_148757_b(Object value) {
        Integer id = ids.get(value);
        return id == null ? -1 : id;
    }

    /** getObjectById */
    public Object func_148754_a(int id) {
        return byId.get(id);
    }
}
