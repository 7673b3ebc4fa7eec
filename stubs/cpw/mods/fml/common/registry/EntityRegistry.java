package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

import cpw.mods.fml.common.Mod;

/**
 * Stand-in for FML's entity registry: a mod's entity is saved under "modid.name" and tracked to
 * clients within its range.
 */
public class EntityRegistry {
    private static final EntityRegistry INSTANCE = new EntityRegistry();
    private final Map<Class<? extends Entity>, EntityRegistration> registrations = new HashMap<Class<? extends Entity>, EntityRegistration>();

    public static EntityRegistry instance() {
        return INSTANCE;
    }

    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        String name = mod.getClass().getAnnotation(Mod.class).modid() + "." + entityName;
        if (INSTANCE.registrations.containsKey(entityClass)) throw new IllegalArgumentException(entityClass + " is already registered");
        INSTANCE.registrations.put(entityClass, new EntityRegistration(name, trackingRange, updateFrequency, sendsVelocityUpdates));
        EntityList.func_75618_a(entityClass, name, id);
    }

    /** The registration of the class, or of the nearest registered superclass when asked to keep looking. */
    public EntityRegistration lookupModSpawn(Class<? extends Entity> type, boolean keepLooking) {
        for (Class<?> current = type; current != null; current = keepLooking ? current.getSuperclass() : null) {
            EntityRegistration registration = registrations.get(current);
            if (registration != null) return registration;
        }
        return null;
    }

    public static class EntityRegistration {
        private final String name;
        private final int trackingRange;
        private final int updateFrequency;
        private final boolean sendsVelocityUpdates;

        EntityRegistration(String name, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
            this.name = name;
            this.trackingRange = trackingRange;
            this.updateFrequency = updateFrequency;
            this.sendsVelocityUpdates = sendsVelocityUpdates;
        }

        public int getTrackingRange() {
            return trackingRange;
        }
    }
}
