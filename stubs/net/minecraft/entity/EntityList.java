package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** Stand-in for Minecraft's entity list: entity classes by the names they are saved under. */
public class EntityList {
    private static final Map<String, Class<? extends Entity>> classes = new HashMap<String, Class<? extends Entity>>();
    private static final Map<Class<? extends Entity>, String> names = new HashMap<Class<? extends Entity>, String>();

    /** addMapping */
    public static void func_75618_a(Class<? extends Entity> type, String name, int id) {
        classes.put(name, type);
        names.put(type, name);
    }

    /** createEntityByName */
    public static Entity func_75620_a(String name, World world) {
        Class<? extends Entity> type = classes.get(name);
        if (type == null) return null;
        try {
            return type.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entity " + name, e);
        }
    }

    /** createEntityFromNBT */
    public static Entity func_75615_a(NBTTagCompound tag, World world) {
        Entity entity = func_75620_a(tag.func_74779_i("id"), world);
        if (entity != null) entity.func_70020_e(tag);
        return entity;
    }

    /** getEntityString */
    public static String func_75621_b(Entity entity) {
        return names.get(entity.getClass());
    }
}
