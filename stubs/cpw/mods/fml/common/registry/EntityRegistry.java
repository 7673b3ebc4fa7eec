package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

/** Stand-in for FML's entity registry: each mod entity class under its name, as it is saved ("modid.Name"). */
public class EntityRegistry {
    private static final Map<String, Class<? extends Entity>> classes = new HashMap<String, Class<? extends Entity>>();

    public static void registerModEntity(Class<? extends Entity> type, String name, int id, Object mod,
        int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        String saved = "manametalmod." + name;
        if (classes.containsKey(saved)) throw new IllegalArgumentException("Duplicate entity name " + saved);
        classes.put(saved, type);
    }
}
