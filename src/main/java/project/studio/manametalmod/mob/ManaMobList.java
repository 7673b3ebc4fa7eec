package project.studio.manametalmod.mob;

import net.minecraft.entity.Entity;

import cpw.mods.fml.common.registry.EntityRegistry;

import project.studio.manametalmod.ManaMetalMod;

/**
 * Registers the mod's entities.
 */
public class ManaMobList {
    /**
     * Ids start at 0 and rise by one per call, so the order of registration decides each id.
     */
    private static int nextID;

    /** Registers the entity under the next free id of the mod, tracked by clients within the range. */
    public static void addEntityUseRandomID(String name, Class<? extends Entity> entityClass, int trackingRange) {
        // Position updates go out every tick, with velocity.
        EntityRegistry.registerModEntity(entityClass, name, nextID++, ManaMetalMod.instance, trackingRange, 1, true);
    }
}
