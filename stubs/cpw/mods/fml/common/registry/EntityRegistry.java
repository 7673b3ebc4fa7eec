package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/**
 * Stand-in for FML's entity registry: each mod entity class under its name, as it is saved ("modid.Name"),
 * so a server entity can be made again on the client, with its spawn data, as the spawn packet does.
 */
public class EntityRegistry {
    private static final Map<String, Class<? extends Entity>> classes = new HashMap<String, Class<? extends Entity>>();
    private static final Map<Class<? extends Entity>, String> names = new HashMap<Class<? extends Entity>, String>();

    public static void registerModEntity(Class<? extends Entity> type, String name, int id, Object mod,
        int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // The mod object, id, tracking range, update frequency and velocity flag are ignored here;
        // FML takes the name's prefix from the mod's id instead of a fixed one.
        String saved = "manametalmod." + name;
        if (classes.containsKey(saved)) throw new IllegalArgumentException("Duplicate entity name " + saved);
        classes.put(saved, type);
        names.put(type, name);
    }

    public static boolean isRegistered(Class<? extends Entity> type) {
        return names.containsKey(type);
    }

    /** The client's copy of a registered server entity: same id, place and motion, and its spawn data. */
    public static Entity copyForClient(Entity entity, World client) {
        try {
            Entity copy = entity.getClass().getConstructor(World.class).newInstance(client);
            copy.field_145783_c = entity.field_145783_c;
            copy.func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z,
                entity.field_70125_A);
            copy.field_70159_w = entity.field_70159_w;
            copy.field_70181_x = entity.field_70181_x;
            copy.field_70179_y = entity.field_70179_y;
            if (entity instanceof IEntityAdditionalSpawnData) {
                ByteBuf buffer = Unpooled.buffer();
                ((IEntityAdditionalSpawnData) entity).writeSpawnData(buffer);
                ((IEntityAdditionalSpawnData) copy).readSpawnData(buffer);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + names.get(entity.getClass()) + " on the client", e);
        }
    }

    /** The class saved under the name, or null. */
    public static Class<? extends Entity> classOf(String savedName) {
        return classes.get(savedName);
    }

    /** The name the class is saved under, or null when it is not registered. */
    public static String savedNameOf(Class<? extends Entity> type) {
        return names.containsKey(type) ? "manametalmod." + names.get(type) : null;
    }
}
