package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;

import cpw.mods.fml.common.eventhandler.Event;

/** Stand-in for Forge's entity events. */
public class EntityEvent extends Event {
    public final Entity entity;

    public EntityEvent(Entity entity) {
        this.entity = entity;
    }

    /** Asked whether an entity whose surroundings are not loaded may still update. */
    public static class CanUpdate extends EntityEvent {
        public boolean canUpdate;

        public CanUpdate(Entity entity) {
            super(entity);
        }
    }

    /** Posted as an entity is built, after entityInit: extended properties registered here get its saved data. */
    public static class EntityConstructing extends EntityEvent {
        public EntityConstructing(Entity entity) {
            super(entity);
        }
    }
}
