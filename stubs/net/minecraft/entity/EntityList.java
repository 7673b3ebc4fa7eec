package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import cpw.mods.fml.common.registry.EntityRegistry;

/** Stand-in for Minecraft's entity list: entities made again from the names they are saved under. */
public class EntityList {
    /** createEntityByName */
    public static Entity func_75620_a(String name, World world) {
        Class<? extends Entity> type = EntityRegistry.classOf(name);
        if (type == null) return null;
        try {
            return type.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            // A failed constructor throws here, unlike Minecraft, which prints the error and
            // returns null.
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
        return EntityRegistry.savedNameOf(entity.getClass());
    }
}
